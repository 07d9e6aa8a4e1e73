/** Loads the Olympic history pages into its form on its own thread. */
final class HistoryLoader extends Thread {
	private final HomeForm owner;

	HistoryLoader(HomeForm owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			HttpClient client = new HttpClient();
			client.fetch(owner.baseUrl + "history.php");
			owner.items = client.getRecords();
			int size = owner.items.size();
			owner.titles = new String[size];
			owner.extras = new String[size];
			owner.descriptions = new String[size];
			for (int i = 0; i < size; i++) {
				MedalRecord record = (MedalRecord) owner.items.elementAt(i);
				owner.titles[i] = record.getField(0);
				owner.extras[i] = record.getField(1);
				owner.descriptions[i] = record.getField(2);
				owner.list.addItem(record);
			}
			owner.addComponent(owner.container);
			owner.show();
		} catch (Exception e) {
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
