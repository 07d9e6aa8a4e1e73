/** Loads the Atlanta 1996 results into its form on its own thread, then shows the form. */
final class MedalsLoader extends Thread {
	private final MedalsTableForm owner;

	MedalsLoader(MedalsTableForm owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			HttpClient client = new HttpClient();
			client.fetch(owner.baseUrl + "atlanta.php");
			owner.items = client.getRecords();
			// The four columns fill the owner's fields in order: event names, descriptions,
			// venues, results.
			String[][] columns = HttpClient.addTo(owner.list, owner.items, 4);
			owner.eventNames = columns[0];
			owner.descriptions = columns[1];
			owner.venues = columns[2];
			owner.results = columns[3];
			// No title panel is passed here, unlike the Sydney loader.
			LoaderThread.layout(owner, null, owner.container);
			owner.show();
		} catch (Exception e) {
			// Any exception skips owner.show(), so the form stays hidden and only the alert
			// appears.
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
