import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * AdForm polls its AdManager for the correct ad to display
 */
final class AdForm extends Container implements ItemListener {
  private long lastAdTime;
  private int refreshSeconds = 50;
  private AdManager adManager;
  private boolean attached;
  private String adName;
  /**
   * Create an AdForm
   * 
   * @param name
   *          the name of this ad
   */
  public AdForm(final String name) {
    this(name, true);
  }

  /**
   * Create an AdForm
   * 
   * @param name
   *          the name of this ad
   * @param attached
   *          not used; the form is always attached
   */
  private AdForm(final String name, final boolean attached) {
    setStyleId("Ads");
    setLayout(new BorderLayout());
      adName=name;
      adManager = AdManager.getInstance();
	// The attached argument is ignored and this is always true, so onShown always sets the
	// callback and never refreshes.
	this.attached = true;
	setVisible(true);
	setFocusable(true);
	// Placeholder at index 0 that showHtml replaces with the ad.
	Label placeholder = new Label(" ");
	placeholder.setBorder(new Border(400,  2));
	placeholder.getStyle().setPadding(0);
	addComponent("Center", placeholder);
  }
  /**
   * Registers this ad with the AdManager and, when attached, with the form.
   */
  @Override public final void onShown()
  {
	  adManager.register(this);
	  adManager.register(new CommandListenerAdapter(this));
	  if (!attached) adManager.refresh();
	  if(attached)
	  {
		  getForm().setCallback(this);
	  }
  }
  

  /*
   * This method has two responsibilities: 1) query for new ads if it's been a
   * long time since the last ad was received 2) ignore ads when apps is
   * running in background.
   */
  @Override public final boolean isActive() {
    final Form form = getForm();
    if (!form.isShown()) return false;
    final long now = System.currentTimeMillis();
    // 50 s is 50000 ms, so ads refresh at most once per 50 s and only while the form is shown.
    if (now - lastAdTime > refreshSeconds * 1000) {
      lastAdTime = now;
      adManager.refresh();
    }
    return super.isActive();
  }

  @Override public final void onKeyPressed(final int keyCode) {
    if (Display.getDisplay().getKeyAction(keyCode) == Canvas.FIRE) {
      followFirstLink();
      adManager.refresh();
    }
  }

  @Override public final void onPointerPressed(final int x, final int y) {
    if (hasLinks()) return;

    followFirstLink();
    adManager.refresh();
  }

  private void followFirstLink() {
    // Assumes index 0 holds the ad item. Only the first anchor in the whole document counts, and a
    // missing anchor or href does nothing.
    final Item ad = this.get(0);
    if (ad instanceof HtmlItem) {
      final Document doc = ((HtmlItem)ad).getDocument();
      final Vector anchors = doc.getElementsByTagName("a", Integer.MAX_VALUE);
      if (anchors.size() > 0) {
        final Element link = (Element)anchors.elementAt(0);
        final String uri = link.getAttribute("href");
        if (uri != null) {
          Display.getDisplay().platformRequest(uri);
        }
      }
    }
  }

  /**
   * Set a HtmlItem with the given HTML
   * 
   * @param html
   *          HTML markup
   */
  public final void showHtml(final String html) {

    final HtmlItem i = new HtmlItem(new HtmlLinkListener(this));
    i.setItemListener(this);


    i.setText("<html><body><div align='center'>" + html + "</div></body></html>");
    
    // The proxy host is passed to replace only when a proxy is enabled, otherwise null.
    if (isProxyEnabled()) {
		replace(get(0), i, Settings.getInstance().getProxy().getHost());
	}else {
		replace(get(0), i, null);
	}   
    i.setStyleId("Container");
    i.getStyle().setPadding(0);
  }

  /**
   * Hide the ad when its page fails to load
   */
  public final void onItemAction(final HtmlItem htmlItem, final int eventID) {
    // A failed page hides the item and everything inside it.
    if (eventID == HtmlItem.STATUS_FAILED) {
      hideContents(htmlItem);
    }
  }

  /*
   * hide and disable focus for the given container or item and all it's
   * children
   */
  private void hideContents(final Container container) {
    // Recurses so nested containers at any depth are hidden and made unfocusable.
    container.setVisible(false);
    container.setFocusable(false);
    int count = container.size();
    Item child = null;
    for (int i = 0; i < count; i++) {
      child = container.get(i);
      if (child instanceof Container) {
        hideContents((Container)child);
      } else {
        child.setVisible(false);
        child.setFocusable(false);
      }
    }
    
  }

  /**
   * Do nothing, returning the value that was passed into this method
   * 
   * @param key
   * @return the value passed into this method
   */
  public final String localize(final String key) {
    return key;
  }

  /**
   * Do nothing, returning an empty string
   * 
   * @return an empty string
   */
  public final String getTitle() {
    return "";
  }

  /**
   * Trigger the first link
   */
  public final boolean onLinkClicked() {
    followFirstLink();
    return false;
  }

  private boolean isProxyEnabled() {
    return Settings.getInstance().getProxy() != null;
  }

  /** True when the ad's HtmlItem holds at least one link. */
  private boolean hasLinks() {
    return get(0) instanceof HtmlItem && ((HtmlItem) get(0)).firstLink != null;
  }

  /**
   * Return the name of the ad
   * 
   * @return name
   */
	  public final String getAdName() {
    return adName;
  }
}
