/**
 * Menu item whose command hides the loading dialog of the AthensMedalsScreen it was built with.
 */
final class CancelCommand2 extends MenuItem {
  private final AthensMedalsScreen owner;
  CancelCommand2(final AthensMedalsScreen owner, final String label) {
    super(label);
    this.owner = owner;
  }
  @Override
  public final void onCommand(final CommandEvent event) {
    AthensMedalsScreen.getLoadingDialog(owner).hide();
  }
}
