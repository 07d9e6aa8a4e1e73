/** Turns the data server's line-break marks (a backslash and an n) back into line breaks. */
public final class TextFormatter {
	public static String format(String text) {
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			// A backslash followed by n becomes one newline. A backslash before anything else, or
			// at the end, is copied unchanged.
			if (text.charAt(i) == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'n') {
				out.append('\n');
				i++;
			} else {
				out.append(text.charAt(i));
			}
		}
		return out.toString();
	}
}
