/** The list that a ComboBox pops up: FIRE sets the choice and hides its dialog. */
public class PopupList extends MedalTable {
	public PopupList(ItemList model, boolean unused) {
		super(model);
	}

	protected void fire() {
		Form dialog = getForm();
		// Only an Alert2 host is hidden; in any other form the list just fires.
		if (dialog instanceof Alert2) {
			((Alert2) dialog).hide();
		}
		// Both listeners are removed before super.fire(), so the list no longer hears its model
		// once the choice is made.
		getModel().removeListener(this);
		getModel().removeIndexListener(this);
		super.fire();
	}
}
