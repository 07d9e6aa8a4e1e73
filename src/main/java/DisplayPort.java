/*
 * Declares the hooks Display uses on the canvas: setting the form, playing a dialog out, and
 * asking whether a transition is still moving.
 */
import javax.microedition.lcdui.Canvas;

/** The one lcdui Canvas that shows the toolkit's forms. */
public abstract class DisplayPort extends Canvas implements MenuHost {
	/** Shows the form, with its commands on the soft keys and its transition in. */
	abstract void setForm(Form form);

	/** Keeps painting the hidden dialog while its transition out plays. */
	abstract void playOut(Form dialog);

	abstract boolean isAnimating();
}
