import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * Stand-in for the Olympic data server behind http://apps.example/olympics/ and
 * http://medals.example/data/olympics/. The program reaches it as its HTTP proxy, so each request
 * line holds the full URL. It answers the pages from the data files in stubs/data (one record a
 * line, fields split by '|'), stores the feedback that insert.php receives in the feedback file,
 * and answers 404 for anything else.
 */
public final class DataServer implements Runnable {
	private final ServerSocket socket;
	private final File data;
	private final File feedback;

	public DataServer(int port, File data, File feedback) throws IOException {
		this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.data = data;
		this.feedback = feedback;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	/** Usage: DataServer port [feedback file]; serves stubs/data from the working folder. */
	public static void main(String[] args) throws IOException {
		File store = new File(args.length > 1 ? args[1] : "target/feedback.txt");
		DataServer server = new DataServer(Integer.parseInt(args[0]), new File("stubs/data"), store);
		System.out.println("data server on 127.0.0.1:" + server.getPort() + ", feedback in " + store);
		server.run();
	}

	public void run() {
		while (true) {
			try {
				Socket client = socket.accept();
				try {
					answer(client);
				} finally {
					client.close();
				}
			} catch (IOException e) {
				if (socket.isClosed()) {
					return;
				}
				e.printStackTrace();
			}
		}
	}

	private void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
		String line = in.readLine();
		for (String header = line; header != null && header.length() > 0; header = in.readLine()) {
		}
		// The URL stands between the method and the protocol; query values come percent-encoded.
		String url = line == null ? "" : line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
		int query = url.indexOf('?');
		String page = query < 0 ? url : url.substring(0, query);
		String name = page.substring(page.lastIndexOf('/') + 1);
		File file = new File(data, name.replaceAll("\\.php$", ".txt"));
		boolean known = page.equals("http://medals.example/data/olympics/london.php")
				|| (page.startsWith("http://apps.example/olympics/") && !name.equals("london.php"));
		if (known && name.equals("insert.php")) {
			respond(client, 200, insert(query < 0 ? "" : url.substring(query + 1)));
		} else if (known && name.endsWith(".php") && file.isFile()) {
			byte[] body = new byte[(int) file.length()];
			InputStream stream = new FileInputStream(file);
			try {
				for (int n = 0; n < body.length;) {
					n += stream.read(body, n, body.length - n);
				}
			} finally {
				stream.close();
			}
			respond(client, 200, new String(body, "UTF-8"));
		} else {
			respond(client, 404, "not found: " + url);
		}
	}

	/** Stores date, time, title and details as one line; "1", or "0" when title or details is empty. */
	private synchronized String insert(String query) throws IOException {
		String[] names = { "date", "time", "title", "details" };
		StringBuffer record = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			String value = parameter(query, names[i]);
			if (i >= 2 && value.length() == 0) {
				return "0";
			}
			record.append(i == 0 ? "" : "|").append(value);
		}
		feedback.getAbsoluteFile().getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(feedback, true);
		try {
			out.write((record + "\n").getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return "1";
	}

	private static String parameter(String query, String name) throws IOException {
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].startsWith(name + "=")) {
				return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
			}
		}
		return "";
	}

	private static void respond(Socket client, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		OutputStream out = client.getOutputStream();
		out.write(("HTTP/1.0 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: text/plain; charset=utf-8\r\n"
				+ "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		out.write(bytes);
		out.flush();
	}
}
