/** Loads the list of Olympic events into its form on its own thread. */
final class EventsLoader extends Thread {
	private final EventsForm owner;

	EventsLoader(EventsForm owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			HttpClient client = new HttpClient();
			client.fetch(owner.baseUrl + "events.php");
			owner.items = client.getRecords();
			owner.eventNames = new String[owner.items.size()];
			for (int i = 0; i < owner.eventNames.length; i++) {
				MedalRecord record = (MedalRecord) owner.items.elementAt(i);
				owner.eventNames[i] = record.getField(0);
				owner.list.addItem(record);
			}
			owner.addComponent(owner.container);
			owner.show();
		} catch (Exception e) {
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
