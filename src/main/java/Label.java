/** A line of text, measured and drawn through Font2; alignment 4 centres it. */
public class Label extends Item {
	private String text;
	private int alignment;
	private int color;
	private final Font2 font = Font2.getDefault();

	public Label() {
		this("");
	}

	public Label(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setColor(int color) {
		this.color = color;
	}

	protected int calcPreferredWidth() {
		// Item.getPreferredWidth adds the padding on both sides.
		return font.stringWidth(text);
	}

	protected int calcPreferredHeight() {
		return font.getHeight();
	}

	protected void paintItem(Graphics2 g) {
		int pad = getStyle().getPadding();
		// Centred: a width of 100 and text of 60 start at 20. Otherwise the text starts at the
		// padding, which is also the top offset.
		int x = alignment == 4 ? (width - font.stringWidth(text)) / 2 : pad;
		g.setColor(color);
		g.drawString(font, text, x, pad);
		// The focus frame is drawn only on a focusable label that is open.
		if (isOpen() && isFocusable()) {
			g.drawRect(0, 0, width - 1, height - 1);
		}
	}
}
