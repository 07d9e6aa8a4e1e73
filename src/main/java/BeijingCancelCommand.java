/** Cancel on the Beijing 2008 loading dialog: hides the dialog; the loader thread keeps running. */
final class BeijingCancelCommand extends MenuItem {
	private final Beijing2008Form owner;

	BeijingCancelCommand(final Beijing2008Form owner, final String label) {
		super(label);
		this.owner = owner;
	}

	public final void onCommand(final CommandEvent event) {
		// Hides the owner's loading dialog through getLoadingDialog; the event is unused and
		// nothing here stops the loader.
		Beijing2008Form.getLoadingDialog(owner).hide();
	}
}
