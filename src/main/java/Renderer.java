/** Draws one row of a list: its cells side by side, the selected row highlighted. */
public class Renderer {
	public int getRowHeight() {
		// One pixel above and one below the text, which is drawn at y 1.
		return Font2.getDefault().getHeight() + 2;
	}

	/** The texts of a row: a record's fields, or the item itself. */
	protected String[] getCells(Object item, int index) {
		return item instanceof MedalRecord ? ((MedalRecord) item).getFields() : new String[] { String.valueOf(item) };
	}

	/** Where a cell starts: equal columns. */
	protected int getCellX(int cell, int cells, int width) {
		// Width 100 over 3 cells starts them at 0, 33 and 66. The start after the last cell is
		// 100, so the last cell absorbs the rounding.
		return cell * width / cells;
	}

	/** Draws the row with g's origin at its top-left corner. */
	public void render(Graphics2 g, Object item, int index, boolean selected, int width, int height) {
		// clipRect only narrows the clip, so the original is saved here and restored after each
		// cell. Without that, every cell after the first would be clipped away.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		if (selected) {
			g.setColor(0x3366CC);
			g.fillRect(0, 0, width, height);
		}
		String[] cells = getCells(item, index);
		for (int i = 0; i < cells.length; i++) {
			int x = getCellX(i, cells.length, width);
			g.getTarget().clipRect(x, 0, getCellX(i + 1, cells.length, width) - x, height);
			g.setColor(selected ? 0xFFFFFF : 0);
			g.drawString(Font2.getDefault(), cells[i], x + 1, 1);
			g.setClip(cx, cy, cw, ch);
		}
	}
}
