/** Told what happens in an HtmlItem: its page status, and whether a clicked link may be followed. */
public interface ItemListener {
	/**
	 * From setPageStatus, eventId is one of HtmlItem's STATUS codes.
	 */
	public void onItemAction(HtmlItem item, int eventId);

	/** True when the link may be followed. */
	public boolean onLinkClicked();
}
