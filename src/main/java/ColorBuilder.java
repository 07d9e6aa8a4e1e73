/** Paints a round border of one colour. */
public class ColorBuilder {
	private final int arcWidth, arcHeight, color;

	private ColorBuilder(int arcWidth, int arcHeight, int color) {
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.color = color;
	}

	public static ColorBuilder create(int arcWidth, int arcHeight, int color) {
		return new ColorBuilder(arcWidth, arcHeight, color);
	}

	public void paint(Graphics2 g, int x, int y, int w, int h) {
		g.setColor(color);
		// Outline only; lcdui's drawRoundRect covers one pixel past its width and height, hence
		// the minus ones to stay inside the w by h box.
		g.getTarget().drawRoundRect(x, y, w - 1, h - 1, arcWidth, arcHeight);
	}
}
