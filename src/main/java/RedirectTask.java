/**
 * Runnable that waits a number of seconds, then opens a URL in the target page unless cancelled
 * was set in the meantime.
 */
final class RedirectTask implements Runnable {
    private int seconds;

    private String href;

    private HtmlItem target;

    boolean cancelled;

    public RedirectTask(HtmlItem owner, HtmlItem target, int seconds, String href) {
        this.seconds = seconds;
        this.href = href;
        this.target = target;
    }

    public final void run() {

        try {
            // An interrupt ends the wait early, and the page opens anyway.
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException ie) {
            System.out.println("Warning: Redirect/Refresh thread sleep interrupted, page may refresh sooner than expected.");
        }
        if (!cancelled) {
            // A null href is still resolved and opened, but without the redirect status.
            boolean redirect = href != null;
            href = target.resolveUrl(href);
            if (redirect) {
                target.setPageStatus(HtmlItem.STATUS_REDIRECT);
            }
            target.openPage(href);
        }
    }
}
