/*
 * Opens local files read-only through the optional FileConnection API, with one shared instance
 * serving all callers.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/** Opens file:// URLs through FileConnection. */
final class ResourceManager {
	private static final ResourceManager instance = new ResourceManager();

	static ResourceManager getInstance() {
		return instance;
	}

	/** The file's stream, which closes the file with it; null when it can't be read. */
	InputStream openStream(String url) {
		try {
			FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
			// A missing file yields null, and its connection is closed first.
			if (!file.exists()) {
				file.close();
				return null;
			}
			TrackedInputStream in = new TrackedInputStream(file.openInputStream(), url);
			in.setTag(file);
			return in;
		} catch (Exception e) {
			// Any failure, such as a bad URL or refused access, is printed and also gives null.
			e.printStackTrace();
			return null;
		}
	}
}
