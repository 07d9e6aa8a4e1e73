/*
 * Builds the Athens medal form: the constructor shows a loading dialog with a Cancel item,
 * prepares an empty MedalTable inside tablePanel and a Back item, then starts a MedalLoader that
 * fills the table and lays out the screen. The constructor itself never adds tablePanel to the
 * form.
 */
import java.util.Vector;

public final class AthensMedalsScreen extends Form implements CommandListener {
	private London midlet;
	private MenuItem backCommand;
	/**
	 * Package-private so MedalLoader can write the fetched records and the per-country arrays,
	 * which stay null until it runs.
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


	public AthensMedalsScreen(final London midlet) {
		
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
			this.loadingDialog.addCommand(new CancelCommand2(this, "Cancel"));
			// Display height minus the dialog's title and menu bar heights; with a 320-pixel
			// display and two 30-pixel bars this is 260, so show receives 130 and 112.
			final int usableHeight = Display.getDisplay().getHeight() - (this.loadingDialog.getTitleArea().getPreferredHeight() + this.loadingDialog.getMenuBar().getPreferredHeight());
			this.loadingDialog.show(usableHeight / 2, usableHeight / 2 - 18, 20, 20, true, false);

		this.midlet = midlet;

		setTitle("Athens 2004 Medals Table");
		setScrollable(false);
		setTransitionIn(
		Dimensions.create(400));
		this.tablePanel = new Container();
		this.table = new MedalTable();
		this.table.setScrollbarVisible(true);
		// The table's preferred size is the form's full width and height.
		this.table.setPreferredWidth(this.getWidth());
		this.table.setPreferredHeight(this.getHeight());		
		this.table.setRenderer(new MedalRenderer());
		this.tablePanel.addComponent(this.table);
		Container titlePanel = new Container(new GridLayout(1));
		
		 Label label = new Label("No  Ctry       Gld  silvr  brnz Ttl");
		 label.setPreferredWidth(this.getWidth());
		 label.getStyle().setBgColor(72775799);
		 titlePanel.addComponent(label);
		 
		this.backCommand = new MenuItem("Back");
		this.addCommand(this.backCommand);
		

		
		this.setCommandListener(this);
		// MedalLoader appends the layout and shows this screen from its own thread, once the
		// fields above are set.
		new MedalLoader(this).start();
	}

	public final void onCommand(final CommandEvent event) {

		// Back builds a fresh HomeScreen for this midlet rather than returning to a kept one.
		if (event.getCommand().equals(this.backCommand)) {
			final HomeScreen home = new HomeScreen(this.midlet);
			home.show();
		}
		
		if (event.getCommand().equals(null))
        {
            final AthensMedalsScreen athensMedals = new AthensMedalsScreen(
            this.midlet);    
            
            athensMedals.show();
        }
		
	}
/**
 * Static accessor for the private loading dialog, used by CancelCommand2 to hide it.
 */
static Alert2 getLoadingDialog(AthensMedalsScreen screen)
{
	return screen.loadingDialog;
}
}
