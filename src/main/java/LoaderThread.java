/** Loads the London 2012 table into its MedalsScreen on its own thread, then shows the screen. */
final class LoaderThread extends Thread {
	private final MedalsScreen owner;

	LoaderThread(MedalsScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			HttpClient client = new HttpClient();
			client.fetch(owner.baseUrl + "london.php");
			// The list and all four columns are set before layout builds the screen.
			owner.medalList = client.getRecords();
			String[][] columns = HttpClient.addTo(owner.medalTable, owner.medalList, 4);
			owner.countryNames = columns[0];
			owner.goldCounts = columns[1];
			owner.silverCounts = columns[2];
			owner.bronzeCounts = columns[3];
			// No header, so the north grid has one row holding just the top ad.
			layout(owner, null, owner.mainForm);
			owner.show();
		} catch (Exception e) {
			// Any failure ends in this one alert; the screen is not shown.
			Alert2.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
		}
	}

	/**
	 * Lays a loaded table out as MedalLoader does: an ad banner (with the header, if any) above it
	 * and one below, taking 1/6, 1/1.7 and 1/6 of the form's height.
	 */
	static void layout(Form owner, Item header, Container table) {
		// With a header, the north grid has 2 rows: the ad above the header, each half of the
		// north height.
		Container north = new Container(new GridLayout(header == null ? 1 : 2));
		north.addComponent(new AdForm("YOUR_AD_APP_ID"));
		if (header != null) {
			north.addComponent(header);
		}
		// On a form 320 pixels high, north and south get 53 each and the table 188.
		north.setPreferredHeight(owner.getHeight() / 6);
		Container center = new Container();
		center.addComponent(table);
		// The cast truncates, so 320 / 1.7 = 188.2 becomes 188.
		center.setPreferredHeight((int) (owner.getHeight() / 1.7));
		Container south = new Container();
		south.addComponent(new AdForm("YOUR_AD_APP_ID"));
		south.setPreferredHeight(owner.getHeight() / 6);
		Container all = new Container(new BorderLayout());
		// BorderLayout places the three parts by these names.
		all.addComponent("North", north);
		all.addComponent("Center", center);
		all.addComponent("South", south);
		owner.addComponent(all);
	}
}
