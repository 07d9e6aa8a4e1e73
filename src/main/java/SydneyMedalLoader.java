/** Loads the Sydney 2000 table into its screen on its own thread, then shows the screen. */
final class SydneyMedalLoader extends Thread {
	private final SydneyMedalsScreen owner;

	SydneyMedalLoader(SydneyMedalsScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			HttpClient client = new HttpClient();
			client.fetch(owner.baseUrl + "sydney.php");
			owner.medals = client.getRecords();
			int size = owner.medals.size();
			owner.countries = new String[size];
			owner.golds = new String[size];
			owner.silvers = new String[size];
			owner.bronzes = new String[size];
			for (int i = 0; i < size; i++) {
				MedalRecord record = (MedalRecord) owner.medals.elementAt(i);
				owner.countries[i] = record.getCountry();
				owner.golds[i] = record.getGolds();
				owner.silvers[i] = record.getSilvers();
				owner.bronzes[i] = record.getBronzes();
				owner.table.addItem(record);
			}
			Container titlePanel = new Container(new GridLayout(1));
			Label label = new Label(MedalRenderer.HEADER);
			label.setPreferredWidth(owner.getWidth());
			label.getStyle().setBgColor(72775799);
			titlePanel.addComponent(label);
			LoaderThread.layout(owner, titlePanel, owner.tablePanel);
			owner.show();
		} catch (Exception e) {
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
