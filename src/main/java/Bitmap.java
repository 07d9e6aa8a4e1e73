/** An image the toolkit draws; Sprite holds its pixels. */
public abstract class Bitmap {
	private int width, height;

	protected Bitmap(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Returns false here; only an overriding subclass reports animation.
	 */
	public boolean isAnimated() {
		return false;
	}

	/** A copy at the new size. */
	public abstract Bitmap scaled(int w, int h);

	/**
	 * Changes only the recorded size, not the pixels; scaled makes a resized copy instead.
	 */
	public void resize(int w, int h) {
		width = w;
		height = h;
	}

	/**
	 * FontImpl calls it with the clip narrowed to one glyph's box.
	 */
	protected abstract void drawFrameRegion(Graphics2 graphics, Object target, int x, int y);
}
