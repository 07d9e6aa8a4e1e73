import java.io.IOException;

/** Loads jar://, res:// and local:// URLs from the class path; remembers the URL loaded last. */
public class LocalResourceLoader {
	private String currentUrl;

	public void setCurrentUrl(String url) {
		currentUrl = url;
	}

	/** Hands the resource's stream, or null when there is none, to the listener. */
	public void loadResource(DocumentSource source, ResourceCallback listener) {
		String url = source.getUrl();
		setCurrentUrl(url);
		String path = url.substring(url.indexOf("://") + 3);
		int end = path.indexOf('#');
		path = end < 0 ? path : path.substring(0, end);
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		try {
			listener.streamReady(getClass().getResourceAsStream("/" + path), source);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
