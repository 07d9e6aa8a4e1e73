/** A rectangle: its corner and its size. */
public class Region {
	final int x, y;
	/**
	 * Width and height, kept together in a Border.
	 */
	final Border size;

	public Region(int x, int y, Border size) {
		this.x = x;
		this.y = y;
		this.size = size;
	}
}
