/** North and South take the full width, West and East their preferred width, Center the rest. */
public class BorderLayout extends Layout {
	/**
	 * The first visible child whose constraint equals where; a hidden child is skipped, so its
	 * region collapses to zero.
	 */
	private static Item child(Container c, String where) {
		for (int i = 0; i < c.size(); i++) {
			if (where.equals(c.getConstraint(i)) && c.get(i).isVisible()) {
				return c.get(i);
			}
		}
		return null;
	}

	/**
	 * Preferred size, or 0 for an absent region, so the arithmetic below needs no null checks.
	 */
	private static int w(Item i) {
		return i == null ? 0 : i.getPreferredWidth();
	}

	private static int h(Item i) {
		return i == null ? 0 : i.getPreferredHeight();
	}

	void layout(Container c) {
		Item n = child(c, "North"), s = child(c, "South"), w = child(c, "West"), e = child(c, "East"), m = child(c, "Center");
		// top and bottom bound the middle band, left and right bound Center. For 240x300 with a
		// 20-high North, 30-high South and 50-wide West, Center gets x 50, y 20, 190 wide, 250
		// high.
		int top = h(n), bottom = c.height - h(s), left = w(w), right = c.width - w(e);
		if (n != null) Container.setBounds(n, 0, 0, c.width, top);
		if (s != null) Container.setBounds(s, 0, bottom, c.width, c.height - bottom);
		if (w != null) Container.setBounds(w, 0, top, left, bottom - top);
		if (e != null) Container.setBounds(e, right, top, c.width - right, bottom - top);
		if (m != null) Container.setBounds(m, left, top, right - left, bottom - top);
	}

	int preferredWidth(Container c) {
		Item m = child(c, "Center");
		// The widest of North, South and the middle row taken as the sum of its three widths.
		return Math.max(Math.max(w(child(c, "North")), w(child(c, "South"))), w(child(c, "West")) + w(m) + w(child(c, "East")));
	}

	int preferredHeight(Container c) {
		// The middle band is as tall as its tallest member, stacked between North and South.
		int middle = Math.max(h(child(c, "Center")), Math.max(h(child(c, "West")), h(child(c, "East"))));
		return h(child(c, "North")) + middle + h(child(c, "South"));
	}
}
