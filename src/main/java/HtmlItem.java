/*
 * Turns HTML into widgets and drives page loading. openPage records the URL, reports
 * STATUS_LOADING and asks the ResourceLoader for the page; the loader calls back streamReady,
 * which parses the stream and reports LOADED or FAILED. show() parses the page, cancels a pending
 * refresh, resets the anchors and the link chain, then swaps a freshly built page Container in as
 * child 0. build walks the element tree recursively, carrying alignment and the enclosing href
 * down, while linkHead ties the parts of one link together. resolveUrl makes hrefs absolute
 * against pageUrl.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shows an HTML page: text as Labels, links as HtmlLinks, a select as a ComboBox; follows a meta
 * refresh; opens linked pages through its ResourceLoader and tells its ItemListener the page status.
 */
public class HtmlItem extends Container implements ResourceCallback {
	/** Page status codes, as setPageStatus hands them to the ItemListener. */
	public static final int STATUS_LOADING = 1, STATUS_LOADED = 2, STATUS_FAILED = 4, STATUS_REDIRECT = 5;
	/**
	 * Reset to null by every show().
	 */
	public HtmlLink firstLink;
	private final ResourceLoader loader;
	private ItemListener listener;
	private Document document = new Document();
	private String pageUrl;
	/**
	 * Maps an anchor name to a zero-height Label that marks its place; replaced, not cleared, for
	 * each page.
	 */
	private Hashtable anchors = new Hashtable();
	/**
	 * The pending meta refresh, if any; show() sets its cancelled flag before a new page replaces
	 * this one.
	 */
	private RedirectTask redirect;
	/** The first part of the link being built. */
	private HtmlLink linkHead;

	public HtmlItem(ResourceLoader loader) {
		this.loader = loader;
	}

	public void setItemListener(ItemListener listener) {
		this.listener = listener;
	}

	public ItemListener getPageListener() {
		return listener;
	}

	public Document getDocument() {
		return document;
	}

	public void setText(String html) {
		try {
			// The string goes through UTF-8 bytes so setText shares show() with loaded streams.
			show(new InputStreamReader(new ByteArrayInputStream(html.getBytes("UTF-8")), "UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setPageStatus(int status) {
		if (listener != null) {
			listener.onItemAction(this, status);
		}
	}

	public void openPage(String url) {
		if (url == null) {
			return;
		}
		pageUrl = url;
		setPageStatus(STATUS_LOADING);
		// The answer comes back later through streamReady, with this item as the callback.
		loader.loadResource(new DocumentSource(url), this);
	}

	public void streamReady(InputStream in, DocumentSource source) {
		// A null stream is how a loader reports that the resource could not be opened.
		if (in == null) {
			setPageStatus(STATUS_FAILED);
			return;
		}
		try {
			show(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			setPageStatus(STATUS_FAILED);
			return;
		}
		// LOADED is reported only after the new page is in place.
		setPageStatus(STATUS_LOADED);
	}

	public void scrollToAnchor(String name) {
		Item anchor = (Item) anchors.get(name);
		Form form = getForm();
		if (anchor != null && form != null) {
			// The scroll is clamped so it is never negative and never past form.height minus
			// form.getHeight().
			form.scrollY = Math.max(0, Math.min(anchor.getAbsoluteY(), form.height - form.getHeight()));
			repaint();
		}
	}

	/** href against the page's URL: null gives the page's URL; absolute URLs and #anchors stay. */
	public String resolveUrl(String href) {
		String base = pageUrl;
		// No page URL, an absolute URL or an anchor is returned unchanged; a null href gives the
		// page URL.
		if (href == null || base == null || href.indexOf("://") > 0 || href.startsWith("#")) {
			return href == null ? base : href;
		}
		for (int i = base.length() - 1; i >= 0; i--) {
			if (base.charAt(i) == '?' || base.charAt(i) == '#') {
				base = base.substring(0, i);
			}
		}
		int host = base.indexOf("://") + 3;
		// where the path starts: after the host for http, right after "://" for class-path URLs
		int path = base.startsWith("http") ? base.indexOf('/', host) : host - 1;
		if (path < 0) {
			path = base.length();
			base += "/";
		}
		if (href.startsWith("/")) {
			return base.substring(0, path) + href;
		}
		String dir = base.substring(0, base.lastIndexOf('/') + 1);
		while (href.startsWith("./") || href.startsWith("../")) {
			if (href.startsWith("../")) {
				int up = dir.lastIndexOf('/', dir.length() - 2);
				dir = up >= path ? dir.substring(0, up + 1) : dir;
			}
			// Drops whichever of "./" or "../" matched and tries again.
			href = href.substring(href.indexOf('/') + 1);
		}
		return dir + href;
	}

	private void show(Reader reader) throws IOException {
		// Parsing comes first, so an IOException leaves the old page, anchors and refresh
		// untouched.
		Document doc = new ParseContext(reader).parse();
		if (redirect != null) {
			redirect.cancelled = true;
			redirect = null;
		}
		firstLink = null;
		anchors = new Hashtable();
		document = doc;
		Container page = new Container();
		page.getStyle().setPadding(0);
		build(doc, page, 0, null);
		if (size() == 0) {
			addComponent(page);
		} else {
			// The page is always child 0; a new page takes the old one's place.
			replace(get(0), page, null);
		}
	}

	/** Adds the items for e's children; inside a link (href set) texts and images are parts of it. */
	private void build(Element e, Container page, int align, String href) {
		for (int i = 0; i < e.children.size(); i++) {
			Element c = (Element) e.children.elementAt(i);
			String tag = c.tag, a = c.getAttribute("align");
			// align="center" in any case maps to 4, which Label centres. Any other value resets to
			// 0, and no attribute inherits the parent's.
			int alignment = a == null ? align : "center".equalsIgnoreCase(a) ? 4 : 0;
			// Text nodes have a null tag; images are shown as their alt text.
			if (tag == null || "img".equals(tag)) {
				String text = tag == null ? c.text : alt(c);
				// Inside a link each text or image becomes an HtmlLink given the current linkHead,
				// chaining the parts of one link.
				Label label = href == null ? new Label(text) : new HtmlLink(text, href, this, linkHead, false);
				if (href != null) {
					((HtmlLink) label).isImageMap = c.getAttribute("ismap") != null;
					// The first part of the link becomes linkHead for the parts after it.
					linkHead = linkHead == null ? (HtmlLink) label : linkHead;
				}
				label.setAlignment(alignment);
				page.addComponent(label);
			} else if ("a".equals(tag)) {
				if (c.getAttribute("name") != null) {
					Label mark = new Label("");
					mark.setPreferredHeight(0);
					anchors.put(c.getAttribute("name"), mark);
					page.addComponent(mark);
				}
				String h = c.getAttribute("href");
				// A new href starts a new link chain; an a with only a name keeps the enclosing
				// one.
				linkHead = h != null ? null : linkHead;
				build(c, page, alignment, h == null ? href : h);
			} else if ("select".equals(tag)) {
				ComboBoxFactory box = new ComboBoxFactory(this);
				Vector options = c.getElementsByTagName("option", Integer.MAX_VALUE);
				for (int k = 0; k < options.size(); k++) {
					Element option = (Element) options.elementAt(k);
					box.addItem(option.getText());
					// Indices follow the order of the options found; if several are selected, the
					// last one wins.
					if (option.getAttribute("selected") != null) {
						box.getModel().setIndex(k);
					}
				}
				page.addComponent(box);
			} else if ("meta".equals(tag)) {
				if ("refresh".equalsIgnoreCase(c.getAttribute("http-equiv"))) {
					refresh(c.getAttribute("content"));
				}
			} else if (!"script".equals(tag) && !"style".equals(tag) && !"title".equals(tag)) {
				build(c, page, alignment, href);
			}
		}
	}

	private static String alt(Element img) {
		String alt = img.getAttribute("alt");
		// An empty alt also gets the placeholder.
		return alt == null || alt.length() == 0 ? "[image]" : alt;
	}

	/** content is "N; url=U": opens U, or this page again without a url, after N seconds. */
	private void refresh(String content) {
		if (content == null) {
			return;
		}
		// For "5; url='next.html'" semi is 1 and u is 3; the delay is 5 and the URL is next.html
		// once the quote at each end is cut.
		int semi = content.indexOf(';'), u = content.toLowerCase().indexOf("url=");
		String url = u < 0 ? null : content.substring(u + 4).trim();
		if (url != null && url.length() > 1 && "'\"".indexOf(url.charAt(0)) >= 0) {
			url = url.substring(1, url.length() - 1);
		}
		try {
			// A delay that is not a number is printed and no redirect starts.
			int seconds = Integer.parseInt((semi < 0 ? content : content.substring(0, semi)).trim());
			// Kept in redirect so the next show() can cancel it. show() clears redirect before
			// building, so a refresh in the new page is the one kept.
			redirect = new RedirectTask(this, this, seconds, url);
			new Thread(redirect).start();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
