/** Cancel on the London 2012 loading dialog: hides the dialog; the loader thread keeps running. */
final class CancelCommand extends MenuItem {
	private final MedalsScreen owner;

	CancelCommand(final MedalsScreen owner, final String label) {
		super(label);
		this.owner = owner;
	}

	public final void onCommand(final CommandEvent event) {
		// Hides the owner's loading alert through getLoadingAlert; the event is unused and the
		// loader is not stopped.
		MedalsScreen.getLoadingAlert(owner).hide();
	}
}
