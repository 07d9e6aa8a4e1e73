/*
 * Builds the medals form. The constructor first shows a loading alert that carries a Cancel
 * command. It then places a MedalTable with its Renderer inside a container, adds a Back command
 * and registers the form as its own listener. Finally it starts a LoaderThread that is given this
 * screen. onCommand opens a new HomeScreen on Back. getLoadingAlert gives other classes access to
 * the private alert.
 */
import java.util.Vector;

public final class MedalsScreen extends Form implements CommandListener {
   private London midlet;
   private MenuItem backCommand;
   Vector medalList = new Vector();
   String[] countryNames;
   String[] goldCounts;
   String[] silverCounts;
   String[] bronzeCounts;
   MedalTable medalTable;
   String baseUrl = "http://medals.example/data/olympics/";
   Container mainForm;
   private Alert2 loadingAlert;
   private Label loadingLabel;

   public MedalsScreen(London midlet) {
      this.loadingAlert = new Alert2();
      // The alert's border and background colour are both 13158.
      this.loadingAlert.getDialogStyle().setBorder(ColorBuilder.create(6, 6, 13158));
      this.loadingAlert.getDialogStyle().setBgColor(13158);
      this.loadingAlert.setTransitionIn(Dimensions.create(1, true, 4000));
      this.loadingAlert.setTransitionOut(Dimensions.create(1, false, 1000));
      this.loadingLabel = new Label("Loading please wait...");
      this.loadingLabel.setAlignment(4);
      this.loadingAlert.addComponent(this.loadingLabel);
      this.loadingAlert.addCommand(new CancelCommand(this, "Cancel"));
      int titleHeight = this.loadingAlert.getTitleArea().getPreferredHeight();
      int buttonHeight = this.loadingAlert.getMenuBar().getPreferredHeight();
      // Half of the display height left after the title and menu bars: a 320-pixel display with
      // 30-pixel bars gives 130. It is passed as the first two show arguments, the second reduced
      // by 18.
      int margin = (Display.getDisplay().getHeight() - (titleHeight + buttonHeight)) / 2;
      this.loadingAlert.show(margin, margin - 18, 20, 20, true, false);
      this.midlet = midlet;
      this.setTitle("London 2012 Medals");
      this.setScrollable(false);
      this.setTransitionIn(Dimensions.create(400));
      this.mainForm = new Container();
      this.medalTable = new MedalTable();
      this.medalTable.setScrollbarVisible(true);
      // Sized to the form's own width and height as they are at construction.
      this.medalTable.setPreferredWidth(getWidth());
      this.medalTable.setPreferredHeight(getHeight());
      this.medalTable.setRenderer(new Renderer());
      this.mainForm.addComponent(this.medalTable);
      this.backCommand = new MenuItem("Back");
      this.addCommand(this.backCommand);
      this.setCommandListener(this);
      (new LoaderThread(this)).start();
   }

   public final void onCommand(CommandEvent event) {
      // Each Back press builds a new HomeScreen.
      if (event.getCommand().equals(this.backCommand)) {
         new HomeScreen(this.midlet).show();
      }

      if (event.getCommand().equals(null)) {
         new MedalsScreen(this.midlet).show();
      }

   }

   /**
    * Static accessor for the private alert, usable from other classes in the package.
    */
   static Alert2 getLoadingAlert(MedalsScreen screen) {
      return screen.loadingAlert;
   }
}
