/** A width and a height. */
public class Border {
	private int width, height;

	/**
	 * Two plain values; nothing here checks them or ties them to drawing.
	 */
	public Border(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
