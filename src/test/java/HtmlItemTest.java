/*
 * Exercises HtmlItem on a shown form: page loads, links, meta refresh, select popups, relative
 * URLs and the tracked stream beneath them. recorder appends every event id an item reports to
 * statuses, and the tests compare that sequence. The ad test instead watches MicroEmulator
 * messages for the URL a link follows.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class HtmlItemTest {
	private final Vector statuses = new Vector();
	private final ItemListener recorder = new ItemListener() {
		public void onItemAction(HtmlItem item, int eventId) {
			statuses.addElement(new Integer(eventId));
		}

		// Returns true for every link.
		public boolean onLinkClicked() {
			return true;
		}
	};

	private HtmlItem showItem() throws Exception {
		TestSupport.boot();
		HtmlItem item = new HtmlItem(new ResourceLoader());
		item.setItemListener(recorder);
		Form form = new Form("Page");
		form.addComponent(item);
		form.show();
		return item;
	}

	@Test
	public void adShowsItsLinkFiresItAndHidesWhenItsPageFails() throws Exception {
		TestSupport.boot();
		final Vector requests = new Vector();
		Message.addListener((level, title, text, error) -> requests.addElement(text));
		Form form = new Form("Ads");
		final AdForm ad = new AdForm("spot1");
		form.addComponent(ad);
		form.show();
		// The ad form's first child becomes an HtmlItem only after its content arrives, so the
		// test waits for it.
		TestSupport.waitFor(() -> ad.get(0) instanceof HtmlItem);
		HtmlItem item = (HtmlItem) ad.get(0);
		Vector links = item.getDocument().getElementsByTagName("a", Integer.MAX_VALUE);
		assertEquals("http://ads.example/click?ad=spot1", ((Element) links.elementAt(0)).getAttribute("href"));

		TestSupport.press(Canvas.FIRE);
		TestSupport.waitFor(() -> requests.toString().contains("following URL: http://ads.example/click?ad=spot1"));

		// a press on the link follows it once: the link fires, the ad itself does not again
		requests.removeAllElements();
		item = (HtmlItem) ad.get(0);
		// Two pixels inside the link's top-left corner, shifted down by the title height because
		// screen coordinates include the title.
		TestSupport.screen().pointerPressed(item.firstLink.getAbsoluteX() + 2, item.firstLink.getAbsoluteY() + 2 + form.titleHeight());
		TestSupport.waitFor(() -> requests.size() > 0);
		// Gives a second, unwanted request time to appear before counting.
		Thread.sleep(200);
		assertEquals(1, requests.size());

		item.openPage("res://pages/missing.html");
		// A page that cannot load hides the item.
		assertFalse(item.isVisible());
	}

	@Test
	public void linkOpensItsPageAndAnAnchorLinkScrolls() throws Exception {
		HtmlItem item = showItem();
		item.openPage("res://pages/one.html");
		item.firstLink.onCommand(new CommandEvent(null, null, -1, -1));
		assertEquals("Page two", ((Element) item.getDocument().getElementsByTagName("p", 9).elementAt(0)).getText());
		// Each of the two page loads reports 1, then 2.
		assertEquals("[1, 2, 1, 2]", statuses.toString());

		Form form = item.getForm();
		assertEquals(0, form.scrollY);
		// Page two's first link is an anchor: the form scrolls past a screen's height, and no load
		// adds a status.
		item.firstLink.onCommand(new CommandEvent(null, null, -1, -1));
		assertTrue(form.scrollY > form.getHeight());
		assertEquals(4, statuses.size());
	}

	@Test
	public void metaRefreshOpensItsUrlAfterItsDelay() throws Exception {
		HtmlItem item = showItem();
		long start = System.currentTimeMillis();
		// Upper-case tag and attribute names must still match, and the refresh waits its one
		// second before loading.
		item.setText("<html><head><META HTTP-EQUIV=Refresh CONTENT=\"1; URL='res://pages/one.html'\"></head></html>");
		assertNull(item.firstLink);
		TestSupport.waitFor(() -> item.firstLink != null);
		assertTrue(System.currentTimeMillis() - start >= 900);
		assertEquals("Two", item.firstLink.getText());
		// The refresh reports 5 first, then the page load's 1 and 2.
		assertEquals("[5, 1, 2]", statuses.toString());
	}

	@Test
	public void selectOffersItsOptionsInAPopup() throws Exception {
		HtmlItem item = showItem();
		// Unclosed options end at the next one, "&amp;" is decoded, and the bare selected picks
		// Silver.
		item.setText("<p>Medal:</p><SELECT name=medal><option>Gold &amp; more<OPTION selected>Silver</option><option>Bronze</select>");
		Form form = TestSupport.current();
		ComboBox box = (ComboBox) ((Container) item.get(0)).get(1);
		assertEquals("Gold & more", box.getModel().getItem(0));
		assertEquals(3, box.getModel().size());
		assertEquals(1, box.getSelectedIndex());

		// FIRE opens an Alert2 holding a PopupList; DOWN and FIRE then choose Bronze and return to
		// the same form.
		TestSupport.press(Canvas.FIRE);
		assertTrue(TestSupport.current() instanceof Alert2);
		assertTrue(TestSupport.current().get(0) instanceof PopupList);
		TestSupport.press(Canvas.DOWN);
		TestSupport.press(Canvas.FIRE);
		assertSame(form, TestSupport.current());
		assertEquals(2, box.getSelectedIndex());
	}

	@Test
	public void relativeUrlsResolveAgainstThePage() throws Exception {
		HtmlItem item = showItem();
		item.openPage("http://127.0.0.1:1/dir/sub/page.html?q=1");
		TestSupport.waitFor(() -> statuses.contains(new Integer(4)));
		assertEquals("http://127.0.0.1:1/dir/sub/page.html?q=1", item.resolveUrl(null));
		// A bare name replaces the last path segment and drops the query. ".." climbs one
		// directory, a leading '/' goes to the host root, and an absolute URL is kept.
		assertEquals("http://127.0.0.1:1/dir/sub/x.html", item.resolveUrl("x.html"));
		assertEquals("http://127.0.0.1:1/dir/x.html", item.resolveUrl("../x.html"));
		assertEquals("http://127.0.0.1:1/x.html", item.resolveUrl("/x.html"));
		assertEquals("http://other.example/y", item.resolveUrl("http://other.example/y"));
		item.openPage("res://pages/one.html");
		assertEquals("res://top.html", item.resolveUrl("/top.html"));
	}

	@Test
	public void trackedStreamKeepsMarkedBytesAcrossARefillAndRefusesReadsAfterClose() throws Exception {
		byte[] data = new byte[9000], again = new byte[300];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 7);
		}
		final boolean[] released = new boolean[1];
		TrackedInputStream in = new TrackedInputStream(new ByteArrayInputStream(data), "test-stream");
		// Connection has only close(), so a lambda can record the release.
		in.setTag((javax.microedition.io.Connection) () -> released[0] = true);
		byte[] b = new byte[8100];
		assertEquals(8100, in.read(b, 0, 8100));
		in.mark(1000);
		assertEquals(300, in.read(new byte[300], 0, 300));
		// reset rewinds to the mark, so the same 300 bytes come back.
		in.reset();
		assertEquals(300, in.read(again, 0, 300));
		for (int i = 0; i < 300; i++) {
			assertEquals(data[8100 + i], again[i]);
		}
		// Only 9000 - 8100 - 300 = 600 bytes remain.
		assertEquals(600, in.read(b, 0, 8100));
		assertEquals(-1, in.read());
		assertEquals(0, in.available());
		// The open stream counts once under its name; closing releases the tag and drops the count
		// to 0.
		assertEquals(1, StreamRegistry.getInstance().openStreams("test-stream"));
		in.close();
		assertTrue(released[0]);
		assertEquals(0, StreamRegistry.getInstance().openStreams("test-stream"));
		try {
			in.read(b, 0, 10);
			fail("read after close");
		} catch (IOException expected) {
			assertEquals("Stream closed", expected.getMessage());
		}
	}
}
