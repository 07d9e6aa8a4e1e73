/*
 * Runs one HTTP request when run is called. It opens the URL, sets GET or POST, writes a
 * form-encoded body when writeRequest is set, and requires a 200 answer. On success the connection
 * and its open stream go to onResponse, which then owns both. Any Throwable, including one from
 * onResponse, closes the connection and goes to onError. The setters only take effect if called
 * before run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/** An HTTP request run on the TaskQueue; the subclass takes the answer or the failure. */
public abstract class LoadTask implements Runnable {
	private String url;
	private boolean post, writeRequest;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPost(boolean post) {
		this.post = post;
	}

	/** Whether the request has a body, given by getRequestBody(). */
	public void setWriteRequest(boolean write) {
		writeRequest = write;
	}

	protected abstract String getRequestBody();

	/** The answer of a successful request; the stream's owner closes the connection. */
	protected abstract void onResponse(HttpConnection connection, InputStream in) throws IOException;

	protected abstract void onError(Throwable error);

	public void run() {
		HttpConnection c = null;
		try {
			c = (HttpConnection) Connector.open(url);
			c.setRequestMethod(post ? HttpConnection.POST : HttpConnection.GET);
			// Whether a body is written does not depend on the post flag.
			if (writeRequest) {
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = c.openOutputStream();
				// The body is sent as UTF-8.
				out.write(getRequestBody().getBytes("UTF-8"));
				out.close();
			}
			if (c.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
			}
			onResponse(c, c.openInputStream());
		} catch (Throwable t) {
			try {
				// c is null when Connector.open itself failed.
				if (c != null) {
					c.close();
				}
			} catch (IOException e) {
				// already failed
			}
			onError(t);
		}
	}
}
