/**
 * Callback that paints onto a Graphics2 and reports whether it is active.
 */
public interface ActivityCallback {
	public void paint(Graphics2 graphics);

	public boolean isActive();

}
