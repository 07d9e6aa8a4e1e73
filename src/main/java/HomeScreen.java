/** The home menu: FIRE on an entry opens its screen; Exit ends the MIDlet. */
public class HomeScreen extends Form implements CommandListener {
	private static final String[] ENTRIES = { "London 2012 Medals", "Beijing 2008", "Athens 2004 Medals",
			"Sydney 2000 Medals", "Atlanta 1996 Medals", "Olympics Events", "Olympics History", "Feedback" };
	private final London midlet;
	/**
	 * The entries' order matches the cases in open(): the selected index picks the screen.
	 */
	private final MedalTable menu = new MedalTable(new ItemList(ENTRIES));
	private final MenuItem exit = new MenuItem("Exit");

	public HomeScreen(London midlet) {
		super("Olympic Games");
		this.midlet = midlet;
		menu.addCommandListener(this);
		addComponent(menu);
		addCommand(exit);
		setCommandListener(this);
	}

	/** Puts the selection back on the first entry. */
	public void reset() {
		menu.getModel().setIndex(0);
	}

	public void onCommand(CommandEvent event) {
		// The Exit command is matched by identity.
		if (event.getCommand() == exit) {
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		} else if (event.getCommand() == null) {
			open(menu.getSelectedIndex());
		}
	}

	private void open(int entry) {
		// The created screen is not kept here; each case only constructs it.
		switch (entry) {
		case 0:
			new MedalsScreen(midlet);
			break;
		case 1:
			new Beijing2008Form(midlet);
			break;
		case 2:
			new AthensMedalsScreen(midlet);
			break;
		case 3:
			new SydneyMedalsScreen(midlet);
			break;
		case 4:
			new MedalsTableForm(midlet);
			break;
		case 5:
			new EventsForm(midlet);
			break;
		case 6:
			new HomeForm(midlet);
			break;
		default:
			// Index 7, and any other index not listed above, opens FeedbackForm.
			new FeedbackForm(midlet);
		}
	}
}
