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
			// Only one column is asked of addTo, the event names.
			owner.eventNames = HttpClient.addTo(owner.list, owner.items, 1)[0];
			// The container joins the form only after the list is filled, then the form is shown.
			owner.addComponent(owner.container);
			owner.show();
		} catch (Exception e) {
			// Any exception ends in a modal error dialog on this thread.
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
