/*
 * Starts, once per run, a data server on a free port, points the HTTP proxy at it and launches the
 * MIDlet headless, then lets tests press keys, choose soft-key commands and poll for screen
 * states.
 */
import java.io.File;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots London once in the headless MicroEmulator and drives it as a user would. */
final class TestSupport {
	/**
	 * Stays null until a boot completes, so a failed boot is retried in full on the next call.
	 */
	private static London london;
	static DataServer server;
	static final File FEEDBACK = new File("target/feedback-test.txt");

	static synchronized London boot() throws Exception {
		if (london == null) {
			System.setProperty("java.awt.headless", "true");
			// The server appends feedback, so an earlier run's file is deleted first.
			FEEDBACK.delete();
			server = new DataServer(0, new File("stubs/data"), FEEDBACK);
			new Thread(server).start();
			// Set before the MIDlet starts, so its first requests reach this server.
			useProxyPort(server.getPort());
			Headless.main(new String[] { "--appclassloader", "system", "London" });
			waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof London
					&& ((London) MIDletBridge.getCurrentMIDlet()).homescreenForm != null
					&& ((London) MIDletBridge.getCurrentMIDlet()).homescreenForm.isShown());
			london = (London) MIDletBridge.getCurrentMIDlet();
		}
		return london;
	}

	/** Points the program's HTTP at a proxy on this machine: the data server, or another port. */
	static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * Checks before sleeping, then polls every 20 ms and fails after 15 seconds.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	static Form current() {
		return Display.getDisplay().getCurrent();
	}

	static DefaultScreen screen() {
		return (DefaultScreen) Display.getDisplay().getScreen();
	}

	/** Presses the key of a game action, such as Canvas.FIRE. */
	static void press(int gameAction) {
		screen().keyPressed(screen().getKeyCode(gameAction));
	}

	/** Chooses the soft-key command of the current form with this label, once its soft keys are up. */
	static void command(String label) throws Exception {
		// The form is taken first, and the command waits until DefaultScreen's private form field
		// holds it; the first exact label match is chosen.
		Form form = current();
		java.lang.reflect.Field shown = DefaultScreen.class.getDeclaredField("form");
		shown.setAccessible(true);
		waitFor(() -> shown.get(screen()) == form);
		for (int i = 0; i < form.commands.size(); i++) {
			MenuItem item = (MenuItem) form.commands.elementAt(i);
			if (item.getLabel().equals(label)) {
				screen().commandAction(new ActionCommand(screen(), item, i), screen());
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + form.getTitle());
	}

	/** Goes home and opens the home menu's entry at this index. */
	static void openFromHome(int entry) throws Exception {
		London midlet = boot();
		midlet.homescreenForm.show();
		// Entry 0 presses FIRE alone; entry 6 presses DOWN six times first.
		midlet.homescreenForm.reset();
		for (int i = 0; i < entry; i++) {
			press(Canvas.DOWN);
		}
		press(Canvas.FIRE);
	}
}
