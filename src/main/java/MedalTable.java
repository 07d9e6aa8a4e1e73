/*
 * List widget over an ItemList model; it listens for data and selection changes and repaints on
 * both. The model's index is the selection. traverse moves it by one and declines at either end,
 * so the form can move the focus away. paintItem scrolls firstVisible to keep the selected row on
 * screen, draws each visible row through the Renderer at a translated origin, and adds a 3-pixel
 * scrollbar when the rows overflow. A tap turns its y into a row using firstVisible and rowHeight,
 * selects that row and fires; FIRE fires the selected row.
 */
import javax.microedition.lcdui.Canvas;

/**
 * The list widget: the rows of an ItemList drawn by a Renderer, the selection moved by UP and
 * DOWN, and FIRE or a pointer press on a row fired to its command listeners.
 */
public class MedalTable extends Item implements DataChangeListener, SelectionListener {
	private final ItemList model;
	private Renderer renderer = new Renderer();
	private boolean scrollbarVisible;
	private int scrollMode, selectionMode, itemGap;
	private int firstVisible;

	public MedalTable() {
		this(new ItemList());
	}

	public MedalTable(ItemList model) {
		this.model = model;
		model.addListener(this);
		model.addIndexListener(this);
		setFocusable(true);
	}

	public ItemList getModel() {
		return model;
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
	}

	public void addItem(Object item) {
		model.append(item);
	}

	public int getSelectedIndex() {
		return model.getIndex();
	}

	public void setScrollbarVisible(boolean visible) {
		scrollbarVisible = visible;
	}

	public void setScrollMode(int mode) {
		scrollMode = mode;
	}

	public int getScrollMode() {
		return scrollMode;
	}

	public void setSelectionMode(int mode) {
		selectionMode = mode;
	}

	public int getSelectionMode() {
		return selectionMode;
	}

	public void setItemGap(int gap) {
		itemGap = gap;
	}

	public int getItemGap() {
		return itemGap;
	}

	public void dataChanged(int index, int type) {
		repaint();
	}

	public void selectionChanged(int oldIndex, int newIndex) {
		repaint();
	}

	private int rowHeight() {
		return renderer.getRowHeight() + itemGap;
	}

	boolean traverse(int action) {
		// Any action other than UP counts as DOWN.
		int next = model.getIndex() + (action == Canvas.UP ? -1 : 1);
		if (next < 0 || next >= model.size()) {
			return false;
		}
		model.setIndex(next);
		return true;
	}

	public void onKeyPressed(int keyCode) {
		// FIRE is ignored while the list has no rows.
		if (Display.getDisplay().getKeyAction(keyCode) == Canvas.FIRE && model.size() > 0) {
			fire();
		}
	}

	public void onPointerPressed(int px, int py) {
		// With a row height of 20 and firstVisible 3, a tap 45 pixels below the top picks row 3 +
		// 2 = 5.
		int row = firstVisible + (py - getAbsoluteY()) / rowHeight();
		if (row >= 0 && row < model.size()) {
			model.setIndex(row);
			fire();
		}
	}

	/** FIRE on the selected row: tells the command listeners, with the row's item as data. */
	protected void fire() {
		fireCommand(new CommandEvent(null, model.getItem(model.getIndex()), -1, -1));
	}

	protected int calcPreferredWidth() {
		return Display.getDisplay().getWidth();
	}

	protected int calcPreferredHeight() {
		return model.size() * rowHeight();
	}

	protected void paintItem(Graphics2 g) {
		// At least one row, even when the height is less than one row.
		int rows = Math.max(1, height / rowHeight()), index = model.getIndex();
		if (index < firstVisible) {
			// With 5 rows showing from row 0, selecting row 7 scrolls so firstVisible is 3.
			firstVisible = index;
		} else if (index >= firstVisible + rows) {
			firstVisible = index - rows + 1;
		}
		// 4 pixels are kept for the scrollbar only when there are more items than visible rows.
		int w = scrollbarVisible && model.size() > rows ? width - 4 : width;
		for (int i = firstVisible; i < model.size() && i < firstVisible + rows; i++) {
			int y = (i - firstVisible) * rowHeight();
			g.getTarget().translate(0, y);
			// The selected row is highlighted only while the list is open, that is, focused.
			renderer.render(g, model.getItem(i), i, i == index && isOpen(), w, renderer.getRowHeight());
			g.getTarget().translate(0, -y);
		}
		if (w < width) {
			g.setColor(0x999999);
			// The thumb's offset and length scale with the item count: with 20 items, a height of
			// 100, firstVisible 5 and 5 rows, both are 25.
			g.fillRect(w + 1, firstVisible * height / model.size(), 3, rows * height / model.size());
		}
	}
}
