/**
 * A transition played when a form shows or a dialog hides: kind 0 slides the form in from the
 * side, kind 1 fades it through a black veil. forward plays it in, backward plays it out.
 */
public class Dimensions {
	final int kind;
	final boolean forward;
	final int duration;
	/**
	 * Milliseconds at the last start; left at 0 before start, isRunning is false.
	 */
	private long start;

	private Dimensions(int kind, boolean forward, int duration) {
		this.kind = kind;
		this.forward = forward;
		// At least 1, so remaining never divides by zero.
		this.duration = Math.max(1, duration);
	}

	public static Dimensions create(int kind, boolean forward, int duration) {
		return new Dimensions(kind, forward, duration);
	}

	public static Dimensions create(int duration) {
		// A slide, played in.
		return new Dimensions(0, true, duration);
	}

	void start() {
		start = System.currentTimeMillis();
	}

	boolean isRunning() {
		return System.currentTimeMillis() - start < duration;
	}

	/** How much of the way the form still has to go: 255 at the start, 0 once in place. */
	int remaining() {
		// Elapsed time is capped at duration, then scaled to 0 to 255: 300 of 1000 ms gives played
		// 76, so remaining is 179 forward and 76 backward.
		int played = (int) Math.min(duration, System.currentTimeMillis() - start) * 255 / duration;
		return forward ? 255 - played : played;
	}
}
