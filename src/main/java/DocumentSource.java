/** What to load: a URL, its parameters (query or POST body) and the request method. */
public class DocumentSource {
	private final String url;
	private final String parameters;
	/**
	 * Whether the parameters go as a POST body; getFullUrl does not look at it.
	 */
	private final boolean post;

	public DocumentSource(String url) {
		this(url, null, false);
	}

	public DocumentSource(String url, String parameters, boolean post) {
		this.url = url;
		this.parameters = parameters;
		this.post = post;
	}

	public String getUrl() {
		return url;
	}

	public String getParameters() {
		return parameters;
	}

	/** The URL with the parameters appended as its query. */
	public String getFullUrl() {
		if (parameters == null || parameters.length() == 0) {
			return url;
		}
		// Uses & when the URL already has a query: "a.php?x=1" with "y=2" gives "a.php?x=1&y=2",
		// and "a.php" gives "a.php?y=2"; parameters are not encoded here.
		return url + (url.indexOf('?') < 0 ? '?' : '&') + parameters;
	}

	public boolean isPostRequest() {
		return post;
	}
}
