/** The program's settings: the HTTP proxy in force, from the JVM's http.proxyHost and http.proxyPort. */
final class Settings {
	private static final Settings instance = new Settings();

	static Settings getInstance() {
		return instance;
	}

	/** The proxy, or null when none is set. */
	Proxy getProxy() {
		// Read at each call, so a proxy set or changed later takes effect on the next call.
		String host = System.getProperty("http.proxyHost");
		if (host == null || host.length() == 0) {
			return null;
		}
		String port = System.getProperty("http.proxyPort");
		// A missing port property means 80. A port that is not a number throws
		// NumberFormatException.
		return new Proxy(host, port == null ? 80 : Integer.parseInt(port.trim()));
	}

	/**
	 * Immutable host and port pair.
	 */
	static final class Proxy {
		private final String host;
		private final int port;

		Proxy(String host, int port) {
			this.host = host;
			this.port = port;
		}

		String getHost() {
			return host;
		}

		int getPort() {
			return port;
		}
	}
}
