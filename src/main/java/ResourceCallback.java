/*
 * Lets a loader hand over a resource together with the DocumentSource that asked for it.
 */
import java.io.IOException;
import java.io.InputStream;

/** Receives a loaded resource; the stream is null when it could not be loaded. */
public interface ResourceCallback {
	public void streamReady(InputStream stream, DocumentSource source) throws IOException;
}
