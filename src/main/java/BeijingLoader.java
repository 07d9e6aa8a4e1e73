/** Loads the Beijing 2008 results into its form on its own thread, then shows the form. */
final class BeijingLoader extends Thread {
	private final Beijing2008Form owner;

	BeijingLoader(Beijing2008Form owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			HttpClient client = new HttpClient();
			client.fetch(owner.baseUrl + "beijing.php");
			owner.items = client.getRecords();
			int size = owner.items.size();
			owner.eventNames = new String[size];
			owner.descriptions = new String[size];
			owner.venues = new String[size];
			owner.results = new String[size];
			for (int i = 0; i < size; i++) {
				MedalRecord record = (MedalRecord) owner.items.elementAt(i);
				owner.eventNames[i] = record.getField(0);
				owner.descriptions[i] = record.getField(1);
				owner.venues[i] = record.getField(2);
				owner.results[i] = record.getField(3);
				owner.list.addItem(record);
			}
			LoaderThread.layout(owner, null, owner.container);
			owner.show();
		} catch (Exception e) {
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
