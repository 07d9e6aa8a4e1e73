/** Cancel on the Atlanta 1996 loading dialog: hides the dialog; the loader thread keeps running. */
final class MedalsCancelCommand extends MenuItem {
	private final MedalsTableForm owner;

	MedalsCancelCommand(final MedalsTableForm owner, final String label) {
		super(label);
		this.owner = owner;
	}

	public final void onCommand(final CommandEvent event) {
		// The dialog is fetched through the owner at each press, so this command holds no
		// reference to it.
		MedalsTableForm.getLoadingDialog(owner).hide();
	}
}
