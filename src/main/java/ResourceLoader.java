/*
 * Loads documents. jar, res and local URLs go to the superclass, file URLs are opened directly,
 * and other URLs are queued as LoadTasks on the shared TaskQueue. With a listener the result
 * arrives through the callback. Without one, the caller blocks until the task stores a stream or
 * an error.
 */
import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader extends LocalResourceLoader {
	protected static final Object lock = new Object();

	private InputStream openStream(DocumentSource source, final ResourceCallback listener) {
		try {
			String url = source.getUrl();
			if (url.startsWith("file://")) {
				int anchorIndex = url.indexOf('#');
				if (anchorIndex != -1) {
					url = url.substring(0, anchorIndex);
				}
				listener.streamReady(ResourceLoader2.getResourceStream(url),source);
				return null;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		final Object[] cachedStream = new Object[1];
		LoadTask task = createLoadTask(source, listener, cachedStream);
		task.setPost(source.isPostRequest());
		// A POST sends getUrl with a request body, while a GET uses getFullUrl.
		if (source.isPostRequest()) {
			task.setUrl(source.getUrl());
			task.setWriteRequest(true);
		} else {
			task.setUrl(source.getFullUrl());
		}

		TaskQueue.getInstance().add(task);
		if (listener == null) {
			synchronized (lock) {
				// Polls every 50 ms until the task fills cachedStream; a stored error yields null.
				while (cachedStream[0] == null) {
					try {
						lock.wait(50);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				if (cachedStream[0] instanceof InputStream) {
					return (InputStream) cachedStream[0];
				} else {
					if (cachedStream[0] instanceof Throwable) {
						((Throwable) cachedStream[0]).printStackTrace();
					}
					return null;
				}
			}

		}
		return null;
	}

	protected LoadTask createLoadTask(final DocumentSource source, final ResourceCallback listener,
			Object[] cachedStream) {
		return new StreamLoadTask(this,source, listener, cachedStream);
	}

	public final void loadResource(DocumentSource source, ResourceCallback listener) {
		String url = source.getUrl();
		if (url.startsWith("jar://") || url.startsWith("res://")
				|| url.startsWith("local://")) {
			super.loadResource(source, listener);
		} else {
			setCurrentUrl(url);
			openStream(source, listener);
		}
	}
}
