/*
 * Carries one DocumentSource request over HTTP. getRequestBody supplies the parameters, and both
 * outcome hooks end in deliver. Whether callback is null decides the route: the callback, or the
 * slot written while holding ResourceLoader.lock.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

/**
 * Loads a DocumentSource over HTTP and hands the answer, as a TrackedInputStream that closes the
 * connection with it, to the callback; without a callback it goes into cachedStream[0] (the
 * Throwable on failure) for the thread waiting on ResourceLoader.lock.
 */
final class StreamLoadTask extends LoadTask {
	private final ResourceLoader loader;
	private final DocumentSource source;
	private final ResourceCallback callback;
	private final Object[] cachedStream;

	StreamLoadTask(ResourceLoader loader, DocumentSource source, ResourceCallback callback, Object[] cachedStream) {
		this.loader = loader;
		this.source = source;
		this.callback = callback;
		this.cachedStream = cachedStream;
	}

	/**
	 * Null parameters become an empty body.
	 */
	protected String getRequestBody() {
		return source.getParameters() == null ? "" : source.getParameters();
	}

	protected void onResponse(HttpConnection connection, InputStream in) throws IOException {
		loader.setCurrentUrl(connection.getURL());
		// Named by the source URL, so StreamRegistry counts it under that name.
		TrackedInputStream stream = new TrackedInputStream(in, source.getUrl());
		stream.setTag(connection);
		deliver(stream);
	}

	protected void onError(Throwable error) {
		// A callback gets null on failure, as ResourceCallback promises. A waiter gets the
		// Throwable so it can tell failure from a stream.
		deliver(callback == null ? (Object) error : null);
	}

	private void deliver(Object result) {
		if (callback != null) {
			try {
				callback.streamReady((InputStream) result, source);
			} catch (IOException e) {
				// An IOException from the callback is only printed.
				e.printStackTrace();
			}
			return;
		}
		// The slot is set and the lock notified under one lock, so a waiter that checked the slot
		// while holding it cannot miss the wake-up.
		synchronized (ResourceLoader.lock) {
			cachedStream[0] = result;
			ResourceLoader.lock.notifyAll();
		}
	}
}
