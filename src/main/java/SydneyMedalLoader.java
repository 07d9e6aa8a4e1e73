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
			// The columns land in order as countries, golds, silvers and bronzes.
			String[][] columns = HttpClient.addTo(owner.table, owner.medals, 4);
			owner.countries = columns[0];
			owner.golds = columns[1];
			owner.silvers = columns[2];
			owner.bronzes = columns[3];
			// A one-column header row sized to the screen width goes above the table.
			Container titlePanel = new Container(new GridLayout(1));
			Label label = new Label(MedalRenderer.HEADER);
			label.setPreferredWidth(owner.getWidth());
			// setBgColor keeps only the low 24 bits of this value.
			label.getStyle().setBgColor(72775799);
			titlePanel.addComponent(label);
			LoaderThread.layout(owner, titlePanel, owner.tablePanel);
			owner.show();
		} catch (Exception e) {
			// On any exception the screen is never shown, and the alert is all that appears.
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}
}
