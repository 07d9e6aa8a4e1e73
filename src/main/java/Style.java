/** Colours, padding and border of an item; a bgColor of -1 paints no background. */
public class Style {
	/**
	 * setBgColor keeps only 24 bits, so once set, the colour can never return to -1.
	 */
	private int bgColor = -1;
	/**
	 * Inset on each side; TextArea takes it off both edges.
	 */
	private int padding = 1;
	private ColorBuilder border;

	public void setBgColor(int color) {
		bgColor = color & 0xFFFFFF;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public int getPadding() {
		return padding;
	}

	public void setBorder(ColorBuilder border) {
		this.border = border;
	}

	public ColorBuilder getBorder() {
		return border;
	}
}
