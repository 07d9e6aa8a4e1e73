/*
 * Holds child items in order with a parallel vector of layout constraints, and places them through
 * a Layout or by stacking them top to bottom inside the padding. Adding or replacing a child calls
 * revalidate, which lays out the whole owning form again and repaints. setBounds is the one place
 * that sizes an item and recurses into containers, so layouts and forms both go through it.
 * Painting, hit-testing and focus collection walk the same children and all skip hidden ones.
 */
import java.util.Vector;

/** An item holding child items, placed by its layout (top to bottom without one). */
public class Container extends Item {
	private final Vector children = new Vector();
	/**
	 * Kept index for index with children; a null constraint is stored as an empty string, so
	 * BorderLayout's equals never meets null.
	 */
	private final Vector constraints = new Vector();
	/**
	 * Null means the built-in vertical stack.
	 */
	private Layout layout;

	public Container() {
	}

	public Container(Layout layout) {
		this.layout = layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public void addComponent(Item item) {
		addComponent(null, item);
	}

	public void addComponent(Object constraint, Item item) {
		item.parent = this;
		children.addElement(item);
		constraints.addElement(constraint == null ? "" : constraint);
		revalidate();
	}

	public Item get(int index) {
		return (Item) children.elementAt(index);
	}

	public int size() {
		return children.size();
	}

	Object getConstraint(int index) {
		return constraints.elementAt(index);
	}

	/** Puts next in the place of current; the hint names where the new item came from and is not used. */
	public void replace(Item current, Item next, String hint) {
		int i = children.indexOf(current);
		current.parent = null;
		next.parent = this;
		// The constraint at this index is left as it was, so next takes current's place in a
		// BorderLayout too.
		children.setElementAt(next, i);
		revalidate();
		// A replacement into a form already on screen gets onShown here, since setCurrent only
		// calls it when a form is shown.
		if (getForm() != null && getForm().isShown()) {
			next.onShown();
		}
	}

	/** Lays the children out again and repaints. */
	public void revalidate() {
		// Layout runs from the form down, not from this container, so sizes up the tree are
		// computed again; a container not yet in a form only repaints.
		Form form = getForm();
		if (form != null) {
			form.layoutForm();
		}
		repaint();
	}

	void layoutChildren() {
		if (layout != null) {
			layout.layout(this);
		} else {
			// Each visible child gets the inner width and its preferred height, cut to what is
			// left; hidden ones get 0. With height 100, padding 5 and two children wanting 60,
			// they get 60 at y 5 and 30 at y 65.
			int pad = getStyle().getPadding(), top = pad;
			for (int i = 0; i < size(); i++) {
				Item c = get(i);
				int h = c.isVisible() ? Math.min(c.getPreferredHeight(), Math.max(0, height - pad - top)) : 0;
				setBounds(c, pad, top, width - 2 * pad, h);
				// Advances by the height actually given, so a clipped or hidden child moves the
				// rest only by that.
				top += c.height;
			}
		}
	}

	static void setBounds(Item c, int x, int y, int w, int h) {
		c.x = x;
		c.y = y;
		c.width = w;
		c.height = h;
		// Recursing here places a container's children whenever it is placed, which is how a form
		// lays out its whole tree.
		if (c instanceof Container) {
			((Container) c).layoutChildren();
		}
	}

	protected int calcPreferredWidth() {
		if (layout != null) {
			return layout.preferredWidth(this);
		}
		// Without a layout this is the widest child, hidden ones included; the height below counts
		// only visible ones.
		int w = 0;
		for (int i = 0; i < size(); i++) {
			w = Math.max(w, get(i).getPreferredWidth());
		}
		return w;
	}

	protected int calcPreferredHeight() {
		if (layout != null) {
			return layout.preferredHeight(this);
		}
		int h = 0;
		for (int i = 0; i < size(); i++) {
			h += get(i).isVisible() ? get(i).getPreferredHeight() : 0;
		}
		return h;
	}

	public void onShown() {
		for (int i = 0; i < size(); i++) {
			get(i).onShown();
		}
	}

	/**
	 * Every child is asked, since |= does not stop at the first true.
	 */
	public boolean isActive() {
		boolean active = false;
		for (int i = 0; i < size(); i++) {
			active |= get(i).isActive();
		}
		return active;
	}

	protected void paintItem(Graphics2 g) {
		for (int i = 0; i < size(); i++) {
			Item c = get(i);
			// Children left with no room, zero wide or high, are not painted.
			if (c.isVisible() && c.width > 0 && c.height > 0) {
				g.paintChild(c);
			}
		}
	}

	/** The deepest visible item under the point, in this container's coordinates. */
	Item itemAt(int px, int py) {
		// Searched last to first so a child drawn later, on top, wins; the point is shifted into
		// the child's coordinates before descending, and with no child under it the container
		// itself is the hit.
		for (int i = size() - 1; i >= 0; i--) {
			Item c = get(i);
			if (c.isVisible() && px >= c.x && py >= c.y && px < c.x + c.width && py < c.y + c.height) {
				return c instanceof Container ? ((Container) c).itemAt(px - c.x, py - c.y) : c;
			}
		}
		return this;
	}

	/** Adds the visible focusable items, depth first, to the list. */
	void collectFocusable(Vector list) {
		for (int i = 0; i < size(); i++) {
			Item c = get(i);
			if (!c.isVisible()) {
				continue;
			}
			// A focusable container is one stop, and its children are not visited.
			if (c.isFocusable()) {
				list.addElement(c);
			} else if (c instanceof Container) {
				((Container) c).collectFocusable(list);
			}
		}
	}
}
