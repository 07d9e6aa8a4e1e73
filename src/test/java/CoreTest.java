/*
 * Drives the widget toolkit through TestSupport: boot starts the program, and press and command
 * send keys and soft keys to the current form. The assertions then read models, listener calls,
 * layout coordinates and focus. Each test boots first, so the display exists before any form is
 * shown.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CoreTest {
	@Test
	public void bootsToTheHomeMenu() throws Exception {
		HomeScreen home = TestSupport.boot().homescreenForm;
		assertEquals("Olympic Games", home.getTitle());
		// The home list holds eight entries.
		assertEquals(8, ((MedalTable) home.get(0)).getModel().size());
		assertEquals("Exit", ((MenuItem) home.commands.elementAt(0)).getLabel());
	}

	@Test
	public void listFireAndSoftKeyReachTheirListeners() throws Exception {
		TestSupport.boot();
		final Vector heard = new Vector();
		Form form = new Form("Listeners");
		MedalTable list = new MedalTable(new ItemList(new String[] { "one", "two" }));
		list.addCommandListener(new CommandListener() {
			public void onCommand(CommandEvent event) {
				heard.addElement("list " + event.getData());
			}
		});
		form.addComponent(list);
		form.addCommand(new MenuItem("Go") {
			public void onCommand(CommandEvent event) {
				heard.addElement("item " + event.getCommand().getLabel());
			}
		});
		form.setCommandListener(new CommandListener() {
			public void onCommand(CommandEvent event) {
				heard.addElement("form " + event.getCommand().getLabel());
			}
		});
		form.show();
		TestSupport.press(Canvas.DOWN);
		// DOWN selects "two", so FIRE reports the list with that data.
		TestSupport.press(Canvas.FIRE);
		// The soft key reaches the item's own onCommand before the form's listener, the order the
		// expected string checks.
		TestSupport.command("Go");
		assertEquals("[list two, item Go, form Go]", heard.toString());
	}

	@Test
	public void layoutsPutChildrenWhereTheyBelong() throws Exception {
		TestSupport.boot();
		Form form = new Form("Layouts");
		form.setScrollable(false);
		Container border = new Container(new BorderLayout());
		Item north = new Label("N"), west = new Label("W"), center = new Label("C"), south = new Label("S");
		border.addComponent("North", north);
		border.addComponent("West", west);
		border.addComponent("Center", center);
		border.addComponent("South", south);
		Container grid = new Container(new GridLayout(2));
		for (int i = 0; i < 4; i++) {
			grid.addComponent(new Label("G" + i));
		}
		// With 100 as the border container's height, South sits at 100 minus its own height and
		// Center fills what North and South leave.
		border.setPreferredHeight(100);
		form.addComponent(border);
		form.addComponent(grid);
		form.layoutForm();
		assertEquals(0, north.y);
		assertEquals(form.getWidth() - 2, north.width);
		assertEquals(100 - south.height, south.y);
		assertEquals(north.height, center.y);
		assertEquals(west.width, center.x);
		assertEquals(south.y - north.height, center.height);
		// With two columns, the fourth label sits in the second column of the second row, starting
		// at half the width and half the height.
		Item last = grid.get(3);
		assertEquals(grid.width / 2, last.x);
		assertEquals(grid.height / 2, last.y);
	}

	@Test
	public void tableMovesItsSelectionAndTellsItsListeners() throws Exception {
		TestSupport.boot();
		final Vector moves = new Vector();
		Form form = new Form("Table");
		MedalTable table = new MedalTable(new ItemList(new String[] { "a", "b", "c" }));
		table.getModel().addIndexListener(new SelectionListener() {
			public void selectionChanged(int oldIndex, int newIndex) {
				moves.addElement(oldIndex + ">" + newIndex);
			}
		});
		TextButton after = new TextButton("after");
		form.addComponent(table);
		form.addComponent(after);
		form.show();
		TestSupport.press(Canvas.DOWN);
		TestSupport.press(Canvas.DOWN);
		TestSupport.press(Canvas.UP);
		// Each move reports the old and new index, including the move back up.
		assertEquals("[0>1, 1>2, 2>1]", moves.toString());
		// The first of these DOWNs reaches the last row; the second leaves the table.
		TestSupport.press(Canvas.DOWN);
		TestSupport.press(Canvas.DOWN);
		assertSame("past the last row the focus moves on", after, form.getFocused());
	}
}
