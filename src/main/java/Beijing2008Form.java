/*
 * Builds the Beijing 2008 screen. First a loading dialog with a Cancel command bound to this form
 * is shown. Then a full-size scrollable MedalTable with a Renderer is placed in a container, and a
 * BeijingLoader thread is started to fill it. The loader can reach the private dialog through
 * getLoadingDialog. Back opens a new HomeScreen.
 */
import java.util.Vector;

public final class Beijing2008Form extends Form implements CommandListener {
	private London midlet;
	private MenuItem backItem;
	Vector items = new Vector();
	String[] eventNames;
	String[] descriptions;
	String[] venues;
	String[] results; 
	MedalTable list;
	String baseUrl="http://apps.example/olympics/";
	Container container; 	private Alert2 loadingDialog = new Alert2();
	private Label loadingLabel;
	public Beijing2008Form(London midlet) {
		loadingDialog.getDialogStyle().setBorder(ColorBuilder.create(6, 6, 0x3366));
		loadingDialog.getDialogStyle().setBgColor(0x3366);
		loadingDialog.setTransitionIn(Dimensions.create(1, true, 4000));

		loadingDialog.setTransitionOut(Dimensions.create(1, false, 1000));

		loadingLabel = new Label("Loading please wait...");
		loadingLabel.setAlignment(4);
		loadingDialog.addComponent(loadingLabel);
		loadingDialog.addCommand(new BeijingCancelCommand(this,"Cancel"));

		// Centres the dialog vertically: with a 320-pixel display and 60 pixels of title and menu
		// bar, usable height is 260 and margin is 130.
		int totalHeight = Display.getDisplay().getHeight();
		int alertHeight = loadingDialog.getTitleArea().getPreferredHeight()
				+ loadingDialog.getMenuBar().getPreferredHeight();
		int usableHeight = totalHeight - alertHeight;
		int margin = usableHeight / 2;
		loadingDialog.show(margin, margin - 18, 20, 20, true, false);
		this.midlet = midlet;
		setCyclicFocus(false);
		setTitle("Beijing 2008");
		setTransitionIn(Dimensions.create(400));
		container = new Container();
		list = new MedalTable();
		list.setScrollbarVisible(true);
		// The list is sized to the whole form.
		list.setPreferredWidth(getWidth());
		list.setPreferredHeight(getHeight());

		Renderer renderer = new Renderer();
		list.setRenderer(renderer);
		container.addComponent(list);
		backItem = new MenuItem("Back");
		addCommand(backItem);

		setCommandListener(this);
		BeijingLoader loader=new BeijingLoader(this);
		// Started last, once the list and commands exist; the constructor never calls show itself.
		loader.start();
	}

	public final void onCommand(CommandEvent e) {
		if (e.getCommand().equals(backItem)) {
			HomeScreen homeScreen = new HomeScreen(midlet);
			homeScreen.show();
		}
		if (e.getCommand().equals(null)) {
			Beijing2008Form beijing2008Form = new Beijing2008Form(midlet);
			beijing2008Form.show();
		}
	}

	/**
	 * Static accessor for the given form's private loading dialog.
	 */
	static Alert2 getLoadingDialog(Beijing2008Form form) {
		return form.loadingDialog;
	}
}
