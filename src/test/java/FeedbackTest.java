/*
 * Submits feedback through the real form and native TextBoxes against the test server, then reads
 * the alert and the stored feedback file. type and submit wait on the native display, since a
 * screen switch happens later than the call that asks for it.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class FeedbackTest {
	private static javax.microedition.lcdui.Display lcdui() throws Exception {
		return javax.microedition.lcdui.Display.getDisplay(TestSupport.boot());
	}

	/** FIRE on the focused field, types the text into the native TextBox and confirms it. */
	private static void type(String text) throws Exception {
		TestSupport.press(Canvas.FIRE);
		TestSupport.waitFor(() -> lcdui().getCurrent() instanceof TextBox);
		TextBox box = (TextBox) lcdui().getCurrent();
		box.setString(text);
		((TextArea) TestSupport.current().getFocused()).commandAction(new Command("OK", Command.OK, 1), box);
		TestSupport.waitFor(() -> lcdui().getCurrent() == Display.getDisplay().getScreen());
	}

	private static Alert submit(String title, String description) throws Exception {
		// Entry 7 of the home list opens the feedback form.
		TestSupport.openFromHome(7);
		assertTrue(TestSupport.current() instanceof FeedbackForm);
		type(title);
		// DOWN moves focus from the title field to the description.
		TestSupport.press(Canvas.DOWN);
		type(description);
		TestSupport.command("Submit");
		TestSupport.waitFor(() -> lcdui().getCurrent() instanceof Alert);
		Alert alert = (Alert) lcdui().getCurrent();
		TestSupport.waitFor(() -> lcdui().getCurrent() == Display.getDisplay().getScreen());
		return alert;
	}

	@Test
	public void submittedFeedbackReachesTheServer() throws Exception {
		Alert alert = submit("Great & Games", "loved rowing&sailing");
		assertEquals("Great", alert.getTitle());
		String stored = new String(Files.readAllBytes(TestSupport.FEEDBACK.toPath()), "UTF-8");
		// The stored line ends with the title lower-cased and the description's space turned to
		// '_'; both keep their '&'.
		assertTrue(stored, stored.endsWith("|great & games|loved_rowing&sailing\n"));
		TestSupport.command("Back");
		assertTrue(TestSupport.current() instanceof HomeScreen);
	}

	@Test
	public void emptyDescriptionFailsAndUnreachableServerAlerts() throws Exception {
		assertEquals("submission failed", submit("title", "").getString());
		// Binding port 0 and closing it leaves a port nothing listens on, so a proxy pointed there
		// makes the submit fail.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		TestSupport.useProxyPort(closed.getLocalPort());
		try {
			assertEquals("Error ", submit("title", "text").getTitle());
		} finally {
			// Restored in finally so later tests reach the server again.
			TestSupport.useProxyPort(TestSupport.server.getPort());
		}
	}
}
