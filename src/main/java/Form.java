/*
 * The root container of a screen: it sizes itself to the display less its margins, title and menu
 * bar, or taller when scrollable, and owns the focus and vertical scroll. layoutForm places body,
 * title and menu bar and makes sure a focusable item holds the focus. UP and DOWN go first to the
 * focused item's traverse, then along the depth-first list of focusable items, then scroll a
 * quarter view at either end, and wrap when cyclic. DefaultScreen paints the title, the body
 * shifted by scrollY and the menu bar, and feeds keys and pointer presses here.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A screen of the toolkit: a title, the items, the commands on the soft keys, the focus that UP
 * and DOWN move and the scrolling that follows it, and the animations that the display ticks.
 */
public class Form extends Container {
	private final Label titleArea = new Label("");
	/**
	 * Null on a plain form; Alert2 sets it, and only then is room kept for it at the bottom.
	 */
	Label menuBar;
	final Vector commands = new Vector();
	CommandListener commandListener;
	private boolean scrollable = true;
	private boolean cyclicFocus = true;
	Dimensions transitionIn, transitionOut;
	/**
	 * Animations polled by tick; a callback added twice is kept once.
	 */
	private final Vector callbacks = new Vector();
	/**
	 * How far the body is scrolled down, in body pixels; 0 shows the top.
	 */
	int scrollY;
	private Item focused;
	/** Margins of the form on the screen; a dialog has them. */
	int top, bottom, left, right;

	public Form() {
		// Hidden until a title is set; setTitle(null) hides it again.
		titleArea.setVisible(false);
		titleArea.getStyle().setBgColor(0x003366);
		titleArea.setColor(0xFFFFFF);
		titleArea.parent = this;
	}

	public Form(String title) {
		this();
		setTitle(title);
	}

	public void setTitle(String title) {
		titleArea.setText(title);
		titleArea.setVisible(title != null);
	}

	public String getTitle() {
		return titleArea.getText();
	}

	public Item getTitleArea() {
		return titleArea;
	}

	public void addCommand(MenuItem item) {
		commands.addElement(item);
	}

	public void setCommandListener(CommandListener listener) {
		commandListener = listener;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setCyclicFocus(boolean cyclic) {
		cyclicFocus = cyclic;
	}

	public void setTransitionIn(Dimensions transition) {
		transitionIn = transition;
	}

	public void setTransitionOut(Dimensions transition) {
		transitionOut = transition;
	}

	/** Registers an animation that the display ticks while this form is shown. */
	public void setCallback(ActivityCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.addElement(callback);
		}
	}

	/** Steps every animation; true when one of them wants a repaint. */
	boolean tick() {
		boolean active = false;
		for (int i = 0; i < callbacks.size(); i++) {
			// Every callback is polled, even after one has answered true.
			active |= ((ActivityCallback) callbacks.elementAt(i)).isActive();
		}
		return active;
	}

	public void show() {
		Display.getDisplay().setCurrent(this);
	}

	public boolean isShown() {
		return Display.getDisplay().getCurrent() == this;
	}

	int titleHeight() {
		return titleArea.isVisible() ? titleArea.getPreferredHeight() : 0;
	}

	int menuHeight() {
		return menuBar == null ? 0 : menuBar.getPreferredHeight();
	}

	/** The width of the form's content area. */
	public int getWidth() {
		return Display.getDisplay().getWidth() - left - right;
	}

	/** The height of the form's content area, below the title. */
	public int getHeight() {
		// On a 320-high screen with no margins, a 20-high title and no menu bar this is 300.
		return Display.getDisplay().getHeight() - top - bottom - titleHeight() - menuHeight();
	}

	void layoutForm() {
		int h = getHeight();
		if (scrollable) {
			// When scrollable, the body is as tall as its content but never shorter than the area
			// on screen; otherwise it is exactly that area.
			setPreferredHeight(-1);
			h = Math.max(h, getPreferredHeight());
		}
		Container.setBounds(this, 0, 0, getWidth(), h);
		Container.setBounds(titleArea, 0, 0, getWidth(), titleHeight());
		if (menuBar != null) {
			Container.setBounds(menuBar, 0, 0, getWidth(), menuHeight());
		}
		// The focus moves to the first focusable item when none is held, when the held one has
		// left this form or when it can no longer take focus.
		if (focused == null || focused.getForm() != this || !focused.isFocusable()) {
			Vector stops = new Vector();
			collectFocusable(stops);
			setFocus(stops.isEmpty() ? null : (Item) stops.elementAt(0));
		}
	}

	Item getFocused() {
		return focused;
	}

	void setFocus(Item item) {
		if (focused != null) {
			focused.setOpen(false);
		}
		focused = item;
		if (item != null) {
			item.setOpen(true);
			// Scrolls just enough to bring the item into view; an item taller than the view shows
			// its top. With a 300-high view at scrollY 0, an item at y 350, 40 high, sets scrollY
			// to 90.
			int y = item.getAbsoluteY();
			if (y < scrollY) {
				scrollY = y;
			} else if (y + item.height > scrollY + getHeight()) {
				scrollY = Math.min(y, y + item.height - getHeight());
			}
		}
	}

	void keyPressed(int keyCode) {
		int action = Display.getDisplay().getKeyAction(keyCode);
		// Every key but UP and DOWN goes to the focused item only.
		if (action != Canvas.UP && action != Canvas.DOWN) {
			if (focused != null) {
				focused.onKeyPressed(keyCode);
			}
		} else if (focused == null || !focused.traverse(action)) {
			int step = action == Canvas.UP ? -1 : 1;
			Vector stops = new Vector();
			collectFocusable(stops);
			// With no focus indexOf gives -1, so DOWN lands on the first stop and UP falls to the
			// branches below.
			int next = stops.indexOf(focused) + step;
			if (next >= 0 && next < stops.size()) {
				setFocus((Item) stops.elementAt(next));
			} else if (scrollable && (step < 0 ? scrollY > 0 : scrollY < height - getHeight())) {
				scrollY = Math.max(0, Math.min(height - getHeight(), scrollY + step * getHeight() / 4));
			} else if (cyclicFocus && !stops.isEmpty()) {
				setFocus((Item) stops.elementAt(step > 0 ? 0 : stops.size() - 1));
			}
		}
		// Repaints after every key, handled or not.
		repaint();
	}

	/** x and y are in the form's coordinates. */
	void pointerPressed(int x, int y) {
		// Adding scrollY moves the point into body coordinates for the hit test.
		Item hit = itemAt(x, y + scrollY);
		// The nearest focusable item at or above the hit takes the focus.
		for (Item i = hit; i != null; i = i.parent) {
			if (i.isFocusable()) {
				setFocus(i);
				break;
			}
		}
		// Then the hit item and each ancestor get onPointerPressed, all with the same body
		// coordinates.
		for (Item i = hit; i != null; i = i.parent) {
			i.onPointerPressed(x, y + scrollY);
		}
		repaint();
	}
}
