/*
 * Holds the single toolkit state: the MIDlet, the one canvas, the current form and a shared
 * native-font measurer. init must run before anything that uses the screen; it makes the canvas
 * and a Timer that calls tick every 100 ms. setCurrent and hideDialog are the two ways the current
 * form changes, and both go through the canvas's setForm so the soft keys follow.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/** The toolkit's display: the MIDlet, the one canvas, the form on it and the animation tick. */
public class Display {
	private static final Display instance = new Display();
	private MIDlet midlet;
	private DisplayPort screen;
	private final FontImpl fontImpl = new FontImpl();
	private Form current;
	/**
	 * Whether the last tick saw a transition, so the tick after one ends repaints once more for
	 * its final frame.
	 */
	private boolean wasAnimating;

	private Display() {
	}

	/** Takes the MIDlet on the first call; later calls change nothing. */
	public static void init(Object midlet) {
		if (instance.midlet == null) {
			instance.midlet = (MIDlet) midlet;
			// The canvas is made once, with the first MIDlet.
			instance.screen = ScreenFactory.createScreen();
			// tick runs on the Timer's own thread, not on the lcdui event thread.
			new Timer().schedule(new TimerTask() {
				public void run() {
					instance.tick();
				}
			}, 100, 100);
		}
	}

	public static Display getDisplay() {
		return instance;
	}

	public DisplayPort getScreen() {
		return screen;
	}

	public int getWidth() {
		return screen.getWidth();
	}

	public int getHeight() {
		return screen.getHeight();
	}

	public int getKeyAction(int keyCode) {
		return screen.getGameAction(keyCode);
	}

	public void platformRequest(String url) {
		try {
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	MIDlet getMidlet() {
		return midlet;
	}

	public FontImpl getFontImpl() {
		return fontImpl;
	}

	/** Idle while no transition plays. */
	public boolean isIdle() {
		return screen == null || !screen.isAnimating();
	}

	public Form getCurrent() {
		return current;
	}

	void setCurrent(Form form) {
		current = form;
		// Laid out before the canvas takes the form, so sizes and focus are ready for its first
		// paint; onShown runs last, once the canvas is on the lcdui display.
		form.layoutForm();
		screen.setForm(form);
		javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(screen);
		form.onShown();
	}

	void hideDialog(Alert2 dialog, Form under) {
		// Unlike setCurrent, the form under is neither laid out again nor told onShown; it was
		// current before the dialog.
		current = under;
		screen.setForm(under);
		screen.playOut(dialog);
	}

	void repaint() {
		screen.repaint();
	}

	/** Steps the shown form's animations; repaints while they or a transition move, and once after. */
	private void tick() {
		Form form = current;
		boolean animating = screen.isAnimating();
		// form.tick is evaluated first, so animations step on every tick, even while a transition
		// alone would repaint.
		if ((form != null && form.tick()) || animating || wasAnimating) {
			screen.repaint();
		}
		wasAnimating = animating;
	}
}
