/** A form shown as a dialog over the screen, inside its margins, with its commands in a bar below. */
public class Alert2 extends Form {
	/**
	 * The form the dialog was shown over, which hide returns the display to; see show for how a
	 * dialog opened over another dialog picks it.
	 */
	private Form under;
	/**
	 * The MenuItem whose command closed a dialog made by the static show; it stays null if the
	 * dialog is hidden without one.
	 */
	private MenuItem chosen;

	public Alert2() {
		// Unlike a plain Form, a dialog has a menu bar: a Label listing its command labels, which
		// DefaultScreen paints at the bottom of the dialog.
		menuBar = new Label("");
		menuBar.getStyle().setBgColor(0xCCCCCC);
		menuBar.parent = this;
	}

	public Style getDialogStyle() {
		return getStyle();
	}

	public Item getMenuBar() {
		return menuBar;
	}

	public void addCommand(MenuItem item) {
		super.addCommand(item);
		// The first label goes in alone and each later one after three spaces, so OK then Cancel
		// reads "OK   Cancel".
		menuBar.setText((menuBar.getText().length() == 0 ? "" : menuBar.getText() + "   ") + item.getLabel());
	}

	/** Shows the dialog inside the margins over the current screen; a modal one waits until hidden. */
	public void show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		if (!includeTitle) {
			getTitleArea().setVisible(false);
		}
		Form current = Display.getDisplay().getCurrent();
		// Opened over another dialog, this one takes that dialog's under, so hiding goes straight
		// back to the screen beneath both.
		under = current instanceof Alert2 ? ((Alert2) current).under : current;
		show();
		// A modal caller sleeps on this dialog's monitor until hide calls notifyAll; isShown is
		// checked again after each wake.
		synchronized (this) {
			while (modal && isShown()) {
				try {
					wait();
				} catch (InterruptedException e) {
					// An interrupt ends the wait at once, even if the dialog is still shown.
					return;
				}
			}
		}
	}

	Form getUnder() {
		return under;
	}

	/** Puts the screen under the dialog back, if the dialog is still shown. */
	public void hide() {
		if (isShown()) {
			// hideDialog makes under current again and plays this dialog's transition out.
			Display.getDisplay().hideDialog(this, under);
		}
		// Wakes a modal show even when the dialog was already hidden.
		synchronized (this) {
			notifyAll();
		}
	}

	/** Shows a modal message and waits until OK or Cancel is chosen; true for OK. */
	public static boolean show(String title, String text, String okLabel, String cancelLabel) {
		final Alert2 alert = new Alert2();
		alert.setTitle(title);
		TextArea message = new TextArea();
		message.setText(text);
		message.setEditable(false);
		alert.addComponent(message);
		final MenuItem ok = new MenuItem(okLabel);
		alert.addCommand(ok);
		if (cancelLabel != null) {
			alert.addCommand(new MenuItem(cancelLabel));
		}
		// Records which command fired, then hides the dialog, which wakes the modal show below.
		alert.setCommandListener(new CommandListener() {
			public void onCommand(CommandEvent event) {
				alert.chosen = event.getCommand();
				alert.hide();
			}
		});
		int h = Display.getDisplay().getHeight();
		// A fifth of the screen height above and below, 10 pixels at the sides; on a 320-high
		// screen that is 64 above and 64 below.
		alert.show(h / 5, h / 5, 10, 10, true, true);
		// True only when OK closed the dialog; Cancel or an interrupted wait leaves chosen
		// elsewhere or null.
		return ok == alert.chosen;
	}
}
