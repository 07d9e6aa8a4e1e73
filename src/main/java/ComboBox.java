/**
 * A one-row list that shows the selected item; FIRE or a press pops up createList() in a dialog
 * to choose another, then tells its own command listeners.
 */
public class ComboBox extends MedalTable {
	public ComboBox() {
	}

	/** The list that the popup shows; it shares this box's model. */
	protected MedalTable createList() {
		return new PopupList(getModel(), false);
	}

	protected int calcPreferredHeight() {
		int rows = getModel().size();
		// Shows one row: the full list height divided by its row count, or a Renderer's row height
		// when the model is empty.
		return rows == 0 ? new Renderer().getRowHeight() : super.calcPreferredHeight() / rows;
	}

	/** UP and DOWN move the focus, not the choice. */
	boolean traverse(int action) {
		return false;
	}

	protected void fire() {
		MedalTable list = createList();
		// When a row is picked in the popup, the box repaints and fires its own listeners through
		// MedalTable.fire.
		list.addCommandListener(new CommandListener() {
			public void onCommand(CommandEvent event) {
				repaint();
				ComboBox.super.fire();
			}
		});
		Alert2 dialog = new Alert2();
		dialog.addComponent(list);
		// The popup is at most two thirds of the screen high and centred, less 10, never under 5;
		// on a 300-high screen with a 400-high list, rows 200 and margin 40.
		int h = Display.getDisplay().getHeight(), rows = Math.min(list.getPreferredHeight(), h * 2 / 3);
		list.setPreferredHeight(rows);
		int margin = Math.max(5, (h - rows) / 2 - 10);
		// No title and not modal, so fire returns at once.
		dialog.show(margin, margin, 10, 10, false, false);
	}
}
