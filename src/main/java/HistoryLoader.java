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
			// The items, columns and container are all set on the form before show().
			owner.items = client.getRecords();
			String[][] columns = HttpClient.addTo(owner.list, owner.items, 3);
			owner.titles = columns[0];
			owner.extras = columns[1];
			owner.descriptions = columns[2];
			owner.addComponent(owner.container);
			owner.show();
		} catch (Exception e) {
			// Any failure, from HTTP or parsing, ends in this one alert, and the form is not
			// shown.
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
