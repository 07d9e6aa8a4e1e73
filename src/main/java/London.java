/*
 * The MIDlet. On the first startApp it initialises the toolkit's Display and puts a native splash
 * canvas on screen; 3000 ms later a timer thread builds and shows the HomeScreen. Any later
 * startApp call finds a screen already set and returns at once.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/** The MIDlet: the splash, then the home menu. */
public class London extends MIDlet {
	HomeScreen homescreenForm;

	protected void startApp() {
		if (Display.getDisplay().getScreen() != null) {
			return;
		}
		Display.init(this);
		javax.microedition.lcdui.Display.getDisplay(this).setCurrent(new SplashCanvas());
		new Timer().schedule(new TimerTask() {
			public void run() {
				homescreenForm = new HomeScreen(London.this);
				homescreenForm.show();
			}
		}, 3000);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/** Shows a native alert, then comes back to the toolkit's canvas. */
	void displayLCDUI(Displayable alert) {
		// After the alert, the host goes back to the toolkit's current screen.
		javax.microedition.lcdui.Display.getDisplay(this).setCurrent((Alert) alert, Display.getDisplay().getScreen());
	}
}
