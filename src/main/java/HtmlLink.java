/*
 * Clickable link inside an HtmlItem page. A link created with a parent becomes unfocusable and
 * joins that parent's children. Opening or closing any member of such a group sets the state on
 * the root and on every child. The first link built for a page is stored as the page's firstLink.
 * Clicks go through navigate, where the page listener may refuse; otherwise the resolved URL is
 * opened or the page scrolls to an anchor.
 */
import java.util.Enumeration;
import java.util.Vector;

final class HtmlLink extends TextButton implements CommandListener {
    private String href;

    private HtmlItem page;

    private Vector children;

    HtmlLink parent;

    boolean startOpen;

    private boolean pendingRefresh;

    boolean isImageMap;

    HtmlLink(String text, String href, HtmlItem page, HtmlLink parent, boolean startOpen) {
        super(text);
        setStyleId("HTMLLink");
        this.href = href;
        this.page = page;
        this.parent = parent;
        this.startOpen = startOpen;
        setBorderPainted(false);
        addCommandListener(this);

        if (parent != null) {
            setFocusable(false);
            if (parent.children == null) {
                parent.children = new Vector();
            }

            parent.children.addElement(this);
        }

        if (page.firstLink == null) {
            page.firstLink = this;
        }
    }

    public final void setOpen(boolean open) {
        // A child forwards to its root, so the whole group changes together.
        if (this.parent != null) {
            this.parent.propagateOpen(open);
            this.parent.setOpenDirectly(open);
        } else {
            propagateOpen(open);
            super.setOpen(open);
        }
    }

    private void propagateOpen(boolean open) {
        if (parent != null) {
            return;
        }

        if (children != null) {
            for (Enumeration en = children.elements(); en.hasMoreElements();) {
                HtmlLink child = (HtmlLink) en.nextElement();
                child.setOpenDirectly(open);
                child.repaint();
            }
        }

        // Only a root marked by markPending also opens and revalidates its parent container.
        if (pendingRefresh) {
            getParentContainer().setOpen(open);
            getParentContainer().revalidate();
        }
    }

    final void markPending() {
        if (parent == null) {
            pendingRefresh = true;
        }
    }

    public final void onCommand(CommandEvent ce) {
        // For image maps, click coordinates relative to the link are appended: a click at 130,45
        // on a link at 100,40 gives href?30,5.
        if (isImageMap && ce.getX() != -1) {
            navigate(page, href + "?" + (ce.getX() - getAbsoluteX()) + "," + (ce.getY() - getAbsoluteY()));
        } else {
            navigate(page, href);
        }
    }

    static void navigate(HtmlItem page, String href) {
        boolean allow = true;
        if (page.getPageListener() != null) {
            ItemListener l = page.getPageListener();
            page.resolveUrl(href);
            allow = l.onLinkClicked();
        }
        if (allow) {
            // A href such as #top scrolls to anchor top instead of loading a page.
            if (!href.startsWith("#")) {
                page.openPage(page.resolveUrl(href));
            } else {
                page.scrollToAnchor(href.substring(1));
            }
        }
    }

    // Applies the state to this link only, bypassing the parent/children handling of setOpen.
    private void setOpenDirectly(boolean open) {
        super.setOpen(open);
    }
}
