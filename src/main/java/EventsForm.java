/*
 * Olympic events screen. It resets the home screen form, shows a scrollable MedalTable with an
 * EventRenderer, and starts an EventsLoader thread to fill it. Back reshows the existing home
 * screen form.
 */
import java.util.Vector;

public final class EventsForm extends Form implements CommandListener {
	private London midlet;
	private MenuItem backItem;
	Vector items = new Vector();
	String[] eventNames;
	MedalTable list;
	String baseUrl="http://apps.example/olympics/";
	Container container; 
	public EventsForm(London midlet) {
		this.midlet = midlet;
		midlet.homescreenForm.reset();
		setCyclicFocus(false);
		setTitle("Olympics Events");
		setTransitionIn(Dimensions.create(400));
		container = new Container();
		list = new MedalTable();
		list.setScrollbarVisible(true);
		list.setPreferredWidth(getWidth());
		// The list takes about 59% of the form height, e.g. 320 / 1.7 = 188.2, truncated to 188.
		list.setPreferredHeight((int) (getHeight() / 1.7));

		list.setRenderer(new EventRenderer());
		container.addComponent(list);
		backItem = new MenuItem("Back");
		addCommand(backItem);

		setCommandListener(this);
		// The form is shown before loading starts.
		show();
	    EventsLoader loader=new EventsLoader(this);
		loader.start();
	}

	public final void onCommand(CommandEvent e) {
		if (e.getCommand().equals(backItem)) {
			midlet.homescreenForm.show();

		}
		if (e.getCommand().equals(null)) {
			EventsForm eventScreen = new EventsForm(midlet);
			eventScreen.show();
		}
	}

}
