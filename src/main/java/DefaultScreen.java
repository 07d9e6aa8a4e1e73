/*
 * Bridges the toolkit to one lcdui canvas. setForm swaps the soft-key Commands for the new form's
 * enabled MenuItems and starts its transition in; playOut keeps a hidden dialog as leaving until
 * its transition out ends. paint draws the form under a dialog, then the current form, then any
 * leaving dialog on top, each through paintForm with its margins, title, scrolled body and menu
 * bar. Keys and pointer presses go to the current form, the pointer moved into the form's
 * coordinates.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas that paints the current form (a dialog over the form under it), hands it the keys
 * and the pointer, and puts its MenuItems on the soft keys.
 */
public class DefaultScreen extends DisplayPort implements javax.microedition.lcdui.CommandListener {
	private Form form;
	private Form leaving;
	/**
	 * The lcdui Commands now on the soft keys, kept so the next setForm removes exactly them.
	 */
	private final Vector softKeys = new Vector();

	DefaultScreen() {
		setCommandListener(this);
	}

	/**
	 * Loader threads reach this through show as well as the event thread, hence synchronized.
	 */
	synchronized void setForm(Form next) {
		for (int i = 0; i < softKeys.size(); i++) {
			removeCommand((Command) softKeys.elementAt(i));
		}
		softKeys.removeAllElements();
		for (int i = 0; i < next.commands.size(); i++) {
			MenuItem item = (MenuItem) next.commands.elementAt(i);
			if (item.isEnabled()) {
				// Disabled items get no soft key; i stays the item's index among all the form's
				// commands, even when earlier ones were skipped.
				ActionCommand c = new ActionCommand(this, item, i);
				softKeys.addElement(c);
				addCommand(c);
			}
		}
		form = next;
		if (next.transitionIn != null) {
			next.transitionIn.start();
		}
		repaint();
	}

	void playOut(Form dialog) {
		if (dialog.transitionOut != null) {
			dialog.transitionOut.start();
			leaving = dialog;
		}
	}

	boolean isAnimating() {
		Form f = form;
		// leaving is only ever set to a dialog that has a transitionOut, so it is never null here.
		return (f != null && f.transitionIn != null && f.transitionIn.isRunning())
				|| (leaving != null && leaving.transitionOut.isRunning());
	}

	public void commandAction(Command c, Displayable d) {
		Form f = form;
		MenuItem item = ((ActionCommand) c).item;
		// Soft keys carry no data or pointer position, hence null and -1, -1.
		CommandEvent event = new CommandEvent(item, null, -1, -1);
		// The item's own onCommand runs first, then the listener of the form that was current when
		// the key came, even if onCommand changed the form.
		item.onCommand(event);
		if (f.commandListener != null) {
			f.commandListener.onCommand(event);
		}
	}

	public void keyPressed(int keyCode) {
		if (form != null) {
			form.keyPressed(keyCode);
		}
	}

	public void pointerPressed(int x, int y) {
		Form f = form;
		if (f != null) {
			// Moves the screen point into the form by its left and top margins and title height;
			// Form then adds its scroll.
			f.pointerPressed(x - f.left, y - f.top - f.titleHeight());
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		Form f = form;
		// A dialog is painted over the form it was opened over, which gets no transition.
		if (f instanceof Alert2 && ((Alert2) f).getUnder() != null) {
			paintForm(g, ((Alert2) f).getUnder(), null);
		}
		if (f != null) {
			paintForm(g, f, f.transitionIn);
		}
		Form out = leaving;
		if (out != null && out.transitionOut.isRunning()) {
			paintForm(g, out, out.transitionOut);
		} else {
			// Once its transition out has ended, the dialog is dropped and never painted again.
			leaving = null;
		}
	}

	private void paintForm(Graphics g, Form f, Dimensions transition) {
		boolean playing = transition != null && transition.isRunning();
		// The form's box on screen, its margins taken off.
		int w = f.getWidth(), h = getHeight() - f.top - f.bottom;
		// A slide shifts the form right by the share of its width still to go: w 240 with
		// remaining 128 gives dx 120.
		int dx = playing && transition.kind == 0 ? w * transition.remaining() / 255 : 0;
		Graphics2 g2 = new Graphics2(g);
		g.translate(f.left + dx, f.top);
		g.setClip(0, 0, w, h);
		// A dialog gets a white background so the form under it does not show through.
		if (f instanceof Alert2) {
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, w, h);
		}
		f.getTitleArea().paint(g2);
		int titleHeight = f.titleHeight();
		// Moves the origin below the title and up by the scroll, then clips to the visible part of
		// the body in body coordinates.
		g.translate(0, titleHeight - f.scrollY);
		g.clipRect(0, f.scrollY, w, f.getHeight());
		f.paint(g2);
		// Undoes that shift so the menu bar is placed from the form's own top.
		g.translate(0, f.scrollY - titleHeight);
		g.setClip(0, 0, w, h);
		if (f.menuBar != null) {
			// The menu bar sits at the bottom of the form's box.
			g.translate(0, h - f.menuHeight());
			f.menuBar.paint(g2);
			g.translate(0, f.menuHeight() - h);
		}
		if (playing && transition.kind == 1) {
			// The host's drawRGB does not blend, so the veil is black lines that thin out: up to 3 in 4 rows.
			g.setColor(0);
			// lines is 3 at remaining 255, 2 at 128 and 0 once the fade is done; each band of 4
			// rows gets that many black rows.
			for (int y = 0, lines = transition.remaining() * 4 / 256; y < h; y += 4) {
				g.fillRect(0, y, w, lines);
			}
		}
		// Restores the origin and a full-screen clip for the next paintForm call.
		g.translate(-f.left - dx, -f.top);
		g.setClip(0, 0, getWidth(), getHeight());
	}
}
