/*
 * Reads characters one at a time, returning a single pushed-back character first when pushedBack
 * holds one.
 */
import java.io.IOException;
import java.io.Reader;

final class PushbackCharReader {
  /**
   * 0xFFFF means empty; the (char) cast of read()'s -1 at end of input yields this same value.
   */
  char pushedBack = '\uFFFF';
  private Reader reader;
  PushbackCharReader(final ParseContext tokenReader, final Reader reader) {
    super();
    this.reader = reader;
  }
  final char readChar() throws IOException {
    if (this.pushedBack != 0xffff) {
      final char result = this.pushedBack;
      this.pushedBack = 0xffff;
      return result;
    }
    return (char)this.reader.read();
  }
}
