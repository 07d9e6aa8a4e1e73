/*
 * Checks what each home-menu screen of the booted London MIDlet shows: rows served from the test
 * data, the loading dialog that Cancel leaves while a server stays silent, and the error dialog
 * after a 404 or a refused connection. Every test boots through TestSupport on first use, so order
 * does not matter, and the failure tests always restore the proxy in finally.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.util.Vector;

import org.junit.Test;

public class ScreensTest {
	/** Takes connections and never answers, so the loaders wait; kept open for the whole run. */
	private static final Vector SILENT = new Vector();

	/**
	 * Binds a free port and accepts every connection on a background thread, keeping each socket
	 * in SILENT without reading or writing, so no request through it is ever answered; the port
	 * already listens when returned.
	 */
	private static int silentPort() throws Exception {
		final ServerSocket server = new ServerSocket(0);
		new Thread() {
			public void run() {
				try {
					while (true) {
						SILENT.addElement(server.accept());
					}
				} catch (java.io.IOException e) {
					throw new RuntimeException(e);
				}
			}
		}.start();
		return server.getLocalPort();
	}

	/**
	 * Waits, up to TestSupport's 15 seconds, for a form of this class holding an item, so the
	 * checks read a filled screen and not the loading dialog.
	 */
	private static Form open(int entry, final Class screen) throws Exception {
		TestSupport.openFromHome(entry);
		TestSupport.waitFor(() -> screen.isInstance(TestSupport.current()) && TestSupport.current().size() > 0);
		return TestSupport.current();
	}

	@Test
	public void medalTablesShowTheServedRows() throws Exception {
		AthensMedalsScreen athens = (AthensMedalsScreen) open(2, AthensMedalsScreen.class);
		assertEquals(5, athens.table.getModel().size());
		// The total is the sum of the three counts: 36 + 39 + 26 = 101.
		assertArrayEquals(new String[] { "1", "United States", "36", "39", "26", "101" },
				new MedalRenderer().getCells(athens.table.getModel().getItem(0), 0));
		assertArrayEquals(new String[] { "3", "Russia", "27", "27", "38", "92" },
				new MedalRenderer().getCells(athens.table.getModel().getItem(2), 2));
		SydneyMedalsScreen sydney = (SydneyMedalsScreen) open(3, SydneyMedalsScreen.class);
		assertEquals("Germany", sydney.countries[4]);
		assertEquals(5, sydney.table.getModel().size());
		TestSupport.command("Back");
		assertTrue(TestSupport.current() instanceof HomeScreen);
		MedalsTableForm atlanta = (MedalsTableForm) open(4, MedalsTableForm.class);
		assertEquals("Atlanta 1996 Medals Table", atlanta.getTitle());
		assertEquals("Michael Johnson (USA) 19.32", atlanta.results[1]);
		assertEquals(4, atlanta.list.getModel().size());
		MedalsScreen london = (MedalsScreen) open(0, MedalsScreen.class);
		assertEquals("Great Britain", london.countryNames[2]);
		assertEquals("29", london.goldCounts[2]);
		assertEquals(5, london.medalTable.getModel().size());
		TestSupport.command("Back");
		assertTrue(TestSupport.current() instanceof HomeScreen);
	}

	@Test
	public void cancelHidesTheLoadingDialog() throws Exception {
		// Booting first matters, because the first boot points the proxy at the data server and
		// would undo the switch below.
		TestSupport.boot();
		TestSupport.useProxyPort(silentPort());
		try {
			int[] entries = { 0, 1, 2, 3, 4 };
			for (int i = 0; i < entries.length; i++) {
				TestSupport.openFromHome(entries[i]);
				assertTrue(TestSupport.current() instanceof Alert2);
				TestSupport.command("Cancel");
				assertTrue(TestSupport.current() instanceof HomeScreen);
			}
			// Five accepted connections show that all five entries sent a request before being
			// cancelled.
			TestSupport.waitFor(() -> SILENT.size() == 5);
		} finally {
			// Restored even when an assertion fails, so later tests reach the data server again.
			TestSupport.useProxyPort(TestSupport.server.getPort());
		}
	}

	@Test
	public void failedFetchBringsTheErrorDialog() throws Exception {
		TestSupport.boot();
		// Its folder holds no data files, so every page gets a 404.
		DataServer empty = new DataServer(0, new File("target/no-data"), TestSupport.FEEDBACK);
		new Thread(empty).start();
		// Closing the socket leaves the port with no listener, so connecting is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		int[] ports = { empty.getPort(), closed.getLocalPort() };
		try {
			for (int i = 0; i < ports.length; i++) {
				TestSupport.useProxyPort(ports[i]);
				TestSupport.openFromHome(2);
				TestSupport.waitFor(() -> "ERROR!!".equals(TestSupport.current().getTitle()));
				TestSupport.command("OK");
				assertTrue(TestSupport.current() instanceof HomeScreen);
			}
		} finally {
			TestSupport.useProxyPort(TestSupport.server.getPort());
		}
	}

	@Test
	public void beijingEventsAndHistoryShowTheServedRows() throws Exception {
		Beijing2008Form beijing = (Beijing2008Form) open(1, Beijing2008Form.class);
		assertEquals("Usain Bolt (JAM) 9.69", beijing.results[0]);
		assertEquals(4, beijing.list.getModel().size());
		EventsForm events = (EventsForm) open(5, EventsForm.class);
		assertEquals("Swimming", events.eventNames[5]);
		assertEquals(6, events.list.getModel().size());
		HomeForm history = (HomeForm) open(6, HomeForm.class);
		// The history list's three rows are awaited apart from open's wait for any item.
		TestSupport.waitFor(() -> history.list.getModel().size() == 3);
		// DOWN then FIRE picks the list's second row.
		TestSupport.press(javax.microedition.lcdui.Canvas.DOWN);
		TestSupport.press(javax.microedition.lcdui.Canvas.FIRE);
		Form detail = TestSupport.current();
		assertEquals("Paris 1900", detail.getTitle());
		TextArea description = (TextArea) detail.get(1);
		assertEquals("The Paris Games were spread over five months.\nWomen took part for the first time.\n\n\n\n",
				description.getText());
		TestSupport.command("Back");
		// Back gives a new HomeForm, so the wait looks for another instance with content.
		TestSupport.waitFor(() -> TestSupport.current() instanceof HomeForm && TestSupport.current() != history
				&& TestSupport.current().size() > 0);
	}
}
