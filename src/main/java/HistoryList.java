/** The history list: FIRE on a row opens its detail page. */
public class HistoryList extends MedalTable {
	private final HomeForm owner;

	public HistoryList(HomeForm owner) {
		this.owner = owner;
	}

	protected void fire() {
		// Passes the row index; the added command listeners are not called here.
		owner.showDetail(getSelectedIndex());
	}
}
