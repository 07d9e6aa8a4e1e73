/** Cancel on the Sydney 2000 loading dialog: hides the dialog; the loader thread keeps running. */
final class SydneyCancelCommand extends MenuItem {
	private final SydneyMedalsScreen owner;

	SydneyCancelCommand(final SydneyMedalsScreen owner, final String label) {
		super(label);
		this.owner = owner;
	}

	public final void onCommand(final CommandEvent event) {
		// Looks the dialog up through the owner each time, keeping no dialog of its own.
		SydneyMedalsScreen.getLoadingDialog(owner).hide();
	}
}
