import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A plain stand-in for the ad network's SDK: no network; refresh hands each registered listener
 * plain HTML for its ad, made from the ad's name and holding one link.
 */
final class AdManager {
	private static final AdManager instance = new AdManager();
	/** The listener of each ad, registered right after the ad itself. */
	private final Hashtable listeners = new Hashtable();
	private AdForm lastAd;

	static AdManager getInstance() {
		return instance;
	}

	synchronized void register(AdForm ad) {
		lastAd = ad;
	}

	synchronized void register(CommandListener listener) {
		if (lastAd != null) {
			listeners.put(lastAd, listener);
		}
	}

	void refresh() {
		Hashtable ads;
		synchronized (this) {
			ads = (Hashtable) listeners.clone();
		}
		for (Enumeration e = ads.keys(); e.hasMoreElements();) {
			AdForm ad = (AdForm) e.nextElement();
			String html = "<a href=\"http://ads.example/click?ad=" + ad.getAdName() + "\">Ad: " + ad.getAdName() + "</a>";
			((CommandListener) ads.get(ad)).onCommand(new CommandEvent(null, html, -1, -1));
		}
	}
}
