/** Equal cells in the given number of rows, filled row by row. */
public class GridLayout extends Layout {
	private final int rows;

	public GridLayout(int rows) {
		this.rows = rows;
	}

	private int columns(Container c) {
		// Columns are children over rows, rounded up: 7 children in 3 rows give 3 columns. Empty
		// gives 1, so layout never divides by zero.
		return Math.max(1, (c.size() + rows - 1) / rows);
	}

	void layout(Container c) {
		// Integer division leaves leftover pixels unused at the right and bottom.
		int cols = columns(c), cw = c.width / cols, ch = c.height / rows;
		for (int i = 0; i < c.size(); i++) {
			Container.setBounds(c.get(i), (i % cols) * cw, (i / cols) * ch, cw, ch);
		}
	}

	int preferredWidth(Container c) {
		int w = 0;
		for (int i = 0; i < c.size(); i++) {
			w = Math.max(w, c.get(i).getPreferredWidth());
		}
		// Every cell is as wide as the widest child.
		return w * columns(c);
	}

	int preferredHeight(Container c) {
		int h = 0;
		for (int i = 0; i < c.size(); i++) {
			h = Math.max(h, c.get(i).getPreferredHeight());
		}
		return h * rows;
	}
}
