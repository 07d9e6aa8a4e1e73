/*
 * Builds the Sydney medal form in the same order as the Athens one: loading dialog with a
 * SydneyCancelCommand, an empty MedalTable in tablePanel, a Back item, then start() on a
 * SydneyMedalLoader given this screen.
 */
import java.util.Vector;

public final class SydneyMedalsScreen extends Form implements CommandListener {
	private London midlet;
	private MenuItem backCommand;
	/**
	 * Package-private; the constructor sets only table and tablePanel, so the record vector stays
	 * empty and the arrays stay null until other code in the package fills them.
	 */
	Vector medals = new Vector();
	String[] countries;
	String[] golds;
	String[] silvers;
	String[] bronzes;
	MedalTable table;
	String baseUrl = "http://apps.example/olympics/";
	Container tablePanel;
    private Alert2 loadingDialog = new Alert2();
    private Label loadingLabel;
    
	public SydneyMedalsScreen(final London midlet) {
		
		 // Define the loadingdialog
		this.loadingDialog.getDialogStyle().setBorder(ColorBuilder.create(6, 6, 0x3366));
		this.loadingDialog.getDialogStyle().setBgColor(0x3366);
		this.loadingDialog.setTransitionIn(
		Dimensions.create(1, true, 4000));
		this.loadingDialog.setTransitionOut(
		Dimensions.create(1, false, 1000));
		 this.loadingLabel = new Label("Loading please wait...");
		 this.loadingLabel.setAlignment(4);
		 this.loadingDialog.addComponent(this.loadingLabel);
		 this.loadingDialog.addCommand(new SydneyCancelCommand(this, "Cancel"));
		 // Space left after the dialog's title and menu bar; half of it, and half minus 18, become
		 // the first two show arguments, so 260 gives 130 and 112.
		 final int usableHeight = Display.getDisplay().getHeight() - (this.loadingDialog.getTitleArea().getPreferredHeight() + this.loadingDialog.getMenuBar().getPreferredHeight());
		 this.loadingDialog.show(usableHeight / 2, usableHeight / 2 - 18, 20, 20, true, false);
		this.midlet = midlet;

		setScrollable(false);
		this.setTransitionIn(
		Dimensions.create(400));
		this.setTitle("Sydney 2000 Medals Table");
		this.tablePanel = new Container();
		this.table = new MedalTable();
		this.table.setScrollbarVisible(true);
		this.table.setPreferredWidth(this.getWidth());
		this.table.setPreferredHeight(this.getHeight());		
		this.table.setRenderer(new MedalRenderer());
		this.tablePanel.addComponent(this.table);
		this.backCommand = new MenuItem("Back");
		this.addCommand(this.backCommand);

		this.setCommandListener(this);
		new SydneyMedalLoader(this).start();
	}

	public final void onCommand(final CommandEvent event) {

		// Back creates a new HomeScreen each time.
		if (event.getCommand().equals(this.backCommand)) {
			final HomeScreen home = new HomeScreen(this.midlet);
			home.show();
		}
		if (event.getCommand().equals(null))
        {
            final SydneyMedalsScreen sydMedals = new SydneyMedalsScreen(
	    	this.midlet);
            
            sydMedals.show();
        }

	}
/**
 * Static accessor for the private loading dialog, for other code in the package.
 */
static Alert2 getLoadingDialog(SydneyMedalsScreen screen)
{
	return screen.loadingDialog;
}
}
