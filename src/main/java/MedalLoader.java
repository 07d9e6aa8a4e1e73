/**
 * Background thread that fetches medal records with HttpClient from the owner's baseUrl plus
 * "athens.php" and copies each MedalRecord's country and medal counts into the owner's parallel
 * arrays at the same index, adding the record to the table. It then builds a BorderLayout
 * container: north holds an ad above the header label, center holds tablePanel, south holds
 * another ad. Heights are a sixth, height / 1.7 and a sixth, so a 300-pixel form gives 50, 176 and
 * 50. The owner's table and tablePanel must already exist; any exception shows an error alert
 * instead.
 */
final class MedalLoader extends Thread {
  private final AthensMedalsScreen owner;
  MedalLoader(final AthensMedalsScreen owner) {
    this.owner = owner;
  }
  @Override
  public final void run() {
    try {
      HttpClient client = new HttpClient();
      client.fetch(this.owner.baseUrl + "athens.php");
      this.owner.medals = client.getRecords();
      final int size = this.owner.medals.size();
      this.owner.countries = new String[size];//display country
      this.owner.silvers = new String[size];
      this.owner.bronzes = new String[size];
      this.owner.golds = new String[size];
      //  for displaying Medaltable values
      for (int i = 0; i < size; ++i) {
        MedalRecord medalRecord = (MedalRecord) this.owner.medals.elementAt(i);
        this.owner.countries[i] = medalRecord.getCountry();
        this.owner.silvers[i] = medalRecord.getSilvers();
        this.owner.golds[i] = medalRecord.getGolds();
        this.owner.bronzes[i] = medalRecord.getBronzes();
        this.owner.table.addItem(medalRecord);
      }
      final Container hdrContainer = new Container(new BorderLayout());
      final Container northPanel = new Container(new GridLayout(2));
      final Container titlePanel = new Container(new GridLayout(1));
      final Label label = new Label("No  Ctry       Gld  silvr  brnz Ttl");
      label.setPreferredWidth(this.owner.getWidth());
      label.getStyle().setBgColor(72775799);

      titlePanel.addComponent(label);
      northPanel.addComponent(new AdForm("YOUR_AD_APP_ID"));
      northPanel.addComponent(titlePanel);
      northPanel.setPreferredHeight(this.owner.getHeight() / 6);
      Container centerPanel = new Container();
      centerPanel.addComponent(this.owner.tablePanel);
      centerPanel.setPreferredHeight((int) (this.owner.getHeight() / 1.7));
      Container bottomPanel = new Container();
      bottomPanel.addComponent(new AdForm("YOUR_AD_APP_ID"));
      bottomPanel.setPreferredHeight(this.owner.getHeight() / 6);
      hdrContainer.addComponent("North", northPanel);
      hdrContainer.addComponent("Center", centerPanel);
      hdrContainer.addComponent("South", bottomPanel);

      this.owner.addComponent(hdrContainer);
      this.owner.show();

    } catch (final Exception e) {
      Alert2.show("ERROR!!", "The application encountered an Error" + e,
         "OK", null);
    }
  }
}
