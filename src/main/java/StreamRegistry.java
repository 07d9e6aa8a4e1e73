/*
 * register and unregister keep a per-name count and remove the key when it reaches zero, so
 * openStreams answers 0 for a name never opened or fully closed. touch reads that count to warn.
 * The counting methods share the instance lock; release takes none.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.Connection;

/** Counts the open tracked streams by name and closes what a stream holds (its tag) when it closes. */
final class StreamRegistry {
	private static final StreamRegistry instance = new StreamRegistry();
	/**
	 * Maps a name to an Integer count; an absent key means zero.
	 */
	private final Hashtable counts = new Hashtable();

	static StreamRegistry getInstance() {
		return instance;
	}

	/** A stream of this name opened; openCount, the number of all open streams, is not needed here. */
	synchronized void register(String name, boolean tracked, int openCount) {
		if (tracked && name != null) {
			counts.put(name, new Integer(openStreams(name) + 1));
		}
	}

	synchronized void unregister(String name, boolean tracked, int openCount) {
		// A count already at 0 gives -1 here and the key is removed, so counts never go below
		// zero. Untracked streams leave counts alone.
		int n = name == null ? 0 : openStreams(name) - 1;
		if (tracked && n > 0) {
			counts.put(name, new Integer(n));
		} else if (tracked && name != null) {
			counts.remove(name);
		}
	}

	/** A stream of this name was used again, e.g. closed twice: warns when none of that name is open. */
	synchronized void touch(String name, boolean tracked) {
		if (tracked && name != null && openStreams(name) == 0) {
			System.out.println("Warning: stream " + name + " used after it was closed");
		}
	}

	synchronized int openStreams(String name) {
		Integer n = (Integer) counts.get(name);
		return n == null ? 0 : n.intValue();
	}

	/** Closes a stream's tag when it is a connection. */
	void release(Object tag) {
		// Tags that are not connections are ignored, and a failed close is only printed.
		if (tag instanceof Connection) {
			try {
				((Connection) tag).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
