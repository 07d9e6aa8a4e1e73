/*
 * Olympics history screen. A HistoryList with a HistoryRenderer is shown and a HistoryLoader
 * thread is started. showDetail opens a scrollable red detail form for one entry, with the text
 * between two ad containers. The detail's Back builds a new HomeForm, so history loads again; the
 * list's Back reshows the home screen form.
 */
import java.util.Vector;

public final class HomeForm extends Form implements CommandListener {
	private London midlet;
	private MenuItem backItem, detailBack;
	Vector items = new Vector();
	String[] titles;
	String[] extras;
	String[] descriptions;  
	MedalTable list;
	String baseUrl="http://apps.example/olympics/";
	Container container; 
	public HomeForm(London midlet) {
		this.midlet = midlet;
		setTitle("Olympics History");
		container = new Container();
		list = new HistoryList(this); 
		list.setScrollbarVisible(true);
		list.setPreferredWidth(getWidth());
		list.setPreferredHeight((int) (getHeight() / 1.7));

		list.setRenderer(new HistoryRenderer());
		container.addComponent(list);
		backItem = new MenuItem("Back");
		addCommand(backItem);

		setCommandListener(this);

		show();
		new HistoryLoader(this).start();
	}

	final void showDetail(int number) {
		// number indexes titles and descriptions, which must already hold at least number + 1
		// entries.
		final Form detailScreen = new Form(titles[number]);
		detailScreen.setScrollable(true);
		detailScreen.getStyle().setBgColor(0xCC0000);
		// Replaced on each call, so onCommand matches only the Back of the latest detail form.
		detailBack = new MenuItem("Back");

		final TextArea desc = new TextArea();
		// Four trailing newlines add blank space after the text.
		desc.setText(TextFormatter.format(descriptions[number] + "\n\n\n\n"));
		desc.setEditable(false);
		desc.setPreferredHeight(getHeight() / 2);
		Container top = new Container();
		top.addComponent(new AdForm("YOUR_AD_SPOT_ID"));
		top.setPreferredHeight(getHeight() / 6);
		Container bottom = new Container();

		bottom.addComponent(new AdForm("YOUR_AD_SPOT_ID"));

		detailScreen.addComponent(top);
		detailScreen.addComponent(desc);
		detailScreen.addComponent(bottom);
		detailScreen.addCommand(detailBack);
		detailScreen.setCommandListener(this);
		detailScreen.show();

	}

	public final void onCommand(CommandEvent e) {
		if (e.getCommand().equals(backItem)) {
			midlet.homescreenForm.show();

		}
		if (e.getCommand().equals(detailBack)) {
			HomeForm history = new HomeForm(midlet);
			history.show();
		}
	}

}
