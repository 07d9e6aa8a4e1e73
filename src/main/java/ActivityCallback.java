public interface ActivityCallback {
	public void setCallback(Graphics2 bitmap);

	public boolean isActive();

}
