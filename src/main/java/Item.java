/*
 * Base widget. x, y, width and height are relative to the parent and set by its layout; parent is
 * the link used to walk up the tree. The preferred size is either a fixed value or the subclass's
 * calculated size plus padding on both sides. paint fills the background, draws the border, then
 * hands over to paintItem, with the origin at the item's corner. repaint climbs to the Form and
 * asks the Display to repaint only while that form is shown. Command listeners are created on
 * first use and told in order.
 */
import java.util.Vector;

/**
 * The base of every widget: bounds within its parent, preferred size, style, visibility and focus.
 * paint(Graphics2) paints it; isActive() is its animation step.
 */
public class Item implements ActivityCallback {
	int x, y, width, height;
	/**
	 * -1 means unset; any value from 0 up, including 0, fixes the size, as the zero-height anchor
	 * marks in HtmlItem do.
	 */
	private int preferredWidth = -1, preferredHeight = -1;
	private Style style = new Style();
	private String styleId;
	private boolean visible = true;
	private boolean focusable;
	private boolean open;
	Container parent;
	private Vector commandListeners;

	public Style getStyle() {
		return style;
	}

	public void setStyleId(String id) {
		styleId = id;
	}

	public void setPreferredWidth(int w) {
		preferredWidth = w;
	}

	public void setPreferredHeight(int h) {
		preferredHeight = h;
	}

	public int getPreferredWidth() {
		// A calculated width of 40 with padding 2 gives 44.
		return preferredWidth >= 0 ? preferredWidth : calcPreferredWidth() + 2 * style.getPadding();
	}

	public int getPreferredHeight() {
		return preferredHeight >= 0 ? preferredHeight : calcPreferredHeight() + 2 * style.getPadding();
	}

	protected int calcPreferredWidth() {
		return 0;
	}

	protected int calcPreferredHeight() {
		return 0;
	}

	/** The preferred size as a Border. */
	public Border getBorder() {
		// Border serves here as a plain width and height pair.
		return new Border(getPreferredWidth(), getPreferredHeight());
	}

	public void setBorder(Border size) {
		setPreferredWidth(size.getWidth());
		setPreferredHeight(size.getHeight());
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public boolean isFocusable() {
		return focusable;
	}

	/** Open is focused. */
	public void setOpen(boolean open) {
		this.open = open;
		repaint();
	}

	public boolean isOpen() {
		return open;
	}

	public Container getParentContainer() {
		return parent;
	}

	public Form getForm() {
		Item i = this;
		// Climbs through parents; gives null when no ancestor is a Form.
		while (i != null && !(i instanceof Form)) {
			i = i.parent;
		}
		return (Form) i;
	}

	public int getAbsoluteX() {
		// Sums x through all ancestors: a child at 5 in a parent at 10 is at 15.
		return parent == null ? x : parent.getAbsoluteX() + x;
	}

	public int getAbsoluteY() {
		return parent == null ? y : parent.getAbsoluteY() + y;
	}

	public void repaint() {
		Form form = getForm();
		if (form != null && form.isShown()) {
			// Repaints the whole display, not just this item.
			Display.getDisplay().repaint();
		}
	}

	public void addCommandListener(CommandListener listener) {
		if (commandListeners == null) {
			commandListeners = new Vector();
		}
		commandListeners.addElement(listener);
	}

	protected void fireCommand(CommandEvent event) {
		// The null check sits in the loop condition, so with no listeners nothing happens.
		for (int i = 0; commandListeners != null && i < commandListeners.size(); i++) {
			((CommandListener) commandListeners.elementAt(i)).onCommand(event);
		}
	}

	/** Called when the item's form is shown. */
	public void onShown() {
	}

	public void onKeyPressed(int keyCode) {
	}

	/** Coordinates are absolute. */
	public void onPointerPressed(int x, int y) {
	}

	/** Lets the focused item use an UP or DOWN before the form moves the focus; true when used. */
	boolean traverse(int action) {
		return false;
	}

	public boolean isActive() {
		return false;
	}

	/** Paints the item with g's origin at its top-left corner. */
	public void paint(Graphics2 g) {
		// A background color of -1 means no fill.
		if (style.getBgColor() != -1) {
			g.setColor(style.getBgColor());
			g.fillRect(0, 0, width, height);
		}
		if (style.getBorder() != null) {
			style.getBorder().paint(g, 0, 0, width, height);
		}
		paintItem(g);
	}

	protected void paintItem(Graphics2 g) {
	}
}
