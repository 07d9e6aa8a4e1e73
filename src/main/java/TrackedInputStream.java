/*
 * Wraps a source stream with its own growable buffer supporting mark and reset, and keeps the last
 * access time, a byte count reported to an optional ProgressListener, and optional throttling by
 * sleeping. Construction and the first close update a class-wide open count under the class lock
 * and report it to StreamRegistry. close() nulls the buffer and source, after which reads, skips
 * and resets fail with "Stream closed".
 */
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that optionally tracks its life-time; exposes method to
 * get last read time.
 *
 */
public final class TrackedInputStream extends InputStream {
	/**
	 * Streams constructed but not yet closed; changed only under the class lock so concurrent
	 * opens and closes stay consistent.
	 */
	private static int openCount = 0;
	/**
	 * Non-negative until the source returns a negative count, then -1; once negative, fill() stops
	 * reading and safeAvailable() reports 0.
	 */
	private int status = defaultBufferSize;
	private Object tag;
	private InputStream in;
	private static int defaultBufferSize = 0x2000;
	private byte[] buffer;
	private ProgressListener listener;
	private boolean closed;
	private int bufferLength;
	private long lastAccessTime;
	private int bytesRead;
	private String name;
	/**
	 * Throttle pause in milliseconds; negative disables throttling, the default until setDelay is
	 * called.
	 */
	private int delay = -1;
	private long lastThrottleTime;
	private int pos;
	private int markPos = -1;
	private int markLimit;

	private InputStream requireStream() throws IOException {
		InputStream res;
		if ((res = this.in) == null) {
			throw new IOException("Stream closed");
		}
		return res;
	}

	private byte[] requireBuffer() throws IOException {
		byte[] res;
		if ((res = this.buffer) == null) {
			throw new IOException("Stream closed");
		}
		return res;
	}

	public TrackedInputStream(final InputStream inputstream, final String svcName) {
		this(inputstream, defaultBufferSize, svcName);
	}

	private TrackedInputStream(final InputStream inputstream, final int bufferSize, final String svcName) {
		this.in = inputstream;
		if (bufferSize <= 0) throw new IllegalArgumentException("Buffer size <= 0");
		this.buffer = new byte[bufferSize];
		this.name = svcName;
		synchronized (TrackedInputStream.class) {
			openCount++;
			StreamRegistry.getInstance().register(svcName, true, openCount);
		}
	}

	/**
	 * Makes room, then reads once from the source into the free tail, leaving bufferLength equal
	 * to pos when nothing arrives; without a mark the buffer is reused from index 0.
	 */
	private void fill() throws IOException {
		byte[] buf = requireBuffer();
		if (this.markPos < 0) {
			this.pos = 0; // no mark: throw away the buffer
		} else if (this.pos >= buf.length) {
			// no room left in the buffer
			if (this.markPos > 0) {
				// Can throw away early part of the buffer
				final int size = this.pos - this.markPos;
				// With an 8192-byte buffer, pos 8192 and markPos 100, the 8092 marked bytes move
				// to the front, pos becomes 8092 and markPos 0.
				System.arraycopy(buf, this.markPos, buf, 0, size);
				this.pos = size;
				this.markPos = 0;
			} else if (buf.length >= this.markLimit) {
				this.markPos = -1; // buffer got too big, invalidate
				this.pos = 0; // drop content
			} else {
				// Doubles the buffer but never past markLimit: pos 8192 with markLimit 20000 gives
				// 16384 bytes, with markLimit 10000 gives 10000.
				int nsz = this.pos << 1;
				if (nsz > this.markLimit) {
					nsz = this.markLimit;
				}
				final byte[] nbuf = new byte[nsz];
				System.arraycopy(buf, 0, nbuf, 0, this.pos);
				// close() takes no lock on this object, so this detects that it nulled the buffer
				// during the copy instead of reviving it.
				if (this.buffer != buf) {
					throw new IOException("Stream closed");
				}
				buf = nbuf;
				this.buffer = nbuf;
			}
		}
		this.bufferLength = this.pos; // Initial buffer data
		if (this.status >= 0) {
			int result;
			final int free = buf.length - this.pos; // free space in the buffer
			if ((result = requireStream().read(buf, this.pos, free)) > 0) {
				this.bufferLength = result + this.pos;
			} else if (result < 0) {
				this.status = -1;
			}
		}
	}

	/**
	 * Returns the next byte as 0 to 255, or -1 when a refill yields nothing; each byte bumps
	 * bytesRead and notifies the listener.
	 */
	@Override
	public final synchronized int read() throws IOException {
		this.lastAccessTime = System.currentTimeMillis();
		if (this.pos >= this.bufferLength) {
			fill();
			if (this.pos >= this.bufferLength) return -1;
		}

		++this.bytesRead;
		notifyListener();
		return requireBuffer()[this.pos++] & 0xff;
	}

	private void notifyListener() {
		if (listener != null)
			listener.onProgress(this.bytesRead);
	}

	/**
	 * Sleeps delay milliseconds at most once per 300 ms, measured from the start of the previous
	 * pause; an interrupt is re-flagged rather than thrown.
	 */
	private void throttle() {
		final long current = System.currentTimeMillis();
		if (current - this.lastThrottleTime > 300L) {
			try {
				Thread.sleep(delay);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			this.lastThrottleTime = current;
		}
	}

	/**
	 * Copies up to len bytes, looping until len is reached, the source reports none available, or
	 * input ends; returns -1 only when nothing was read.
	 */
	@Override
	public final synchronized int read(byte[] b, int off, int len) throws IOException {
		// throttle unless disabled or the display is idle
		if (delay >= 0 && !Display.getDisplay().isIdle()) {
			throttle();
		}
		// record the access time
		this.lastAccessTime = System.currentTimeMillis();

		// fails with "Stream closed" once the stream is closed
		requireBuffer();

		// out of range .
		if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
			// The OR is negative if any term is, catching a negative off or len, an overflowing
			// off + len, or a range past b.length.
			throw new IndexOutOfBoundsException();
		}

		// return the empty data
		if (len == 0) {
			return 0;
		}

		int bytesRead = 0;
		while (true) {
			// if the last time has been long, need to reset it.
			this.lastAccessTime = System.currentTimeMillis();

			int nr;
			int avail;
			// With an empty buffer, no mark and at least a buffer's worth still wanted, reading
			// straight into b skips a needless copy.
			if ((avail = this.bufferLength - this.pos) <= 0
					&& (len - bytesRead) >= requireBuffer().length && this.markPos < 0) {
				// read straight from the original stream.
				if ((nr = requireStream().read(b, off + bytesRead, len - bytesRead)) < 0) {
					this.status = -1;
				}
			} else {
				if (avail <= 0) {
					fill();
					avail = this.bufferLength - this.pos;
				}
				if (avail <= 0) {
					nr = -1;
				} else {
					// copy the data from the buffer
					nr = avail < (len - bytesRead) ? avail : (len - bytesRead);
					System.arraycopy(requireBuffer(), this.pos, b, off + bytesRead, nr);
					this.pos += nr;
				}
			}
			// A zero or negative count ends the loop and becomes the result only if nothing was
			// copied, so partial data comes back before -1.
			if (nr <= 0) {
				if (bytesRead == 0) {
					bytesRead = nr;
				}
				break;
			}
			bytesRead += nr;
			if (bytesRead >= len) {
				break;
			}
			final InputStream stream = this.in;
			if (stream != null && safeAvailable() <= 0) {
				break; // No more input
			}
			if (delay >= 0 && !Display.getDisplay().isIdle()) {
				throttle();
			}
		}
		if (bytesRead > 0) {
			this.bytesRead += bytesRead;
		}
		notifyListener();
		// record the access time
		this.lastAccessTime = System.currentTimeMillis();

		return bytesRead;

	}

	/**
	 * Skips only within buffered bytes, so it may skip fewer than n; with an empty buffer and no
	 * mark it hands the skip to the source, uncounted in bytesRead.
	 */
	@Override
	public final synchronized long skip(final long n) throws IOException {
		requireBuffer();
		if (n <= 0) return 0;
		long avail;
		if ((avail = this.bufferLength - this.pos) <= 0) {
			if (this.markPos < 0)
				return requireStream().skip(n);
			fill();
			if ((avail = this.bufferLength - this.pos) <= 0)
				return 0;
		}
		final long ln = avail < n ? avail : n;
		this.pos += ln;

		this.bytesRead += (int)ln;
		notifyListener();
		this.lastAccessTime = System.currentTimeMillis();
		return ln;
	}

	@Override
	public final synchronized int available() {
		return safeAvailable() + (this.bufferLength - this.pos);
	}

	@Override
	public final synchronized void mark(final int readlimit) {
		this.markLimit = readlimit;
		this.markPos = this.pos;
	}

	@Override
	public final synchronized void reset() throws IOException {
		requireBuffer();
		if (this.markPos < 0)
			throw new IOException("Resetting to invalid mark");
		this.pos = this.markPos;
	}

	@Override
	public final boolean markSupported() {
		return true;
	}

	/**
	 * Returns 0 after end of stream. If the source throws, it returns the current status.
	 */
	private int safeAvailable() {
		try {
			return (this.status < 0) ? 0 : this.in.available();
		} catch (final IOException e) {
			return this.status;
		}
	}

	/**
	 * The first call decrements the open count, unregisters, releases any tag, then drops the
	 * buffer and closes the source; later calls only touch the registry entry.
	 */
	@Override
	public final void close() throws IOException {
		if (this.closed) {
			StreamRegistry.getInstance().touch(name, true);
			return;
		}
		this.closed = true;
		synchronized (TrackedInputStream.class) {
			openCount--;
			StreamRegistry.getInstance().unregister(this.name, true, openCount);
		}
		if (this.tag != null) {
			StreamRegistry.getInstance().release(this.tag);
		}

		byte[] buf;
		{
			do {
				buf = this.buffer;
				if (buf == null)
					break;
				if (this.buffer != buf)
					continue;
				this.buffer = null;
				final InputStream stream = this.in;
				this.in = null;
				if (stream != null)
					stream.close();
				break;
			} while (true);
		}
	}

	public final long getLastAccessTime() {
		return this.lastAccessTime;
	}

	public final void setListener(final ProgressListener progresslistener) {
		this.listener = progresslistener;
	}

	@Override
	public final int read(final byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public final void setTag(final Object obj) {
		this.tag = obj;
	}

	public final void setDelay(final int delay) {
		this.delay = delay;
	}
}
