/** Hears the commands of soft keys, buttons and lists. */
public interface CommandListener {
	/**
	 * For soft keys, DefaultScreen calls it after the MenuItem's own onCommand.
	 */
	public void onCommand(CommandEvent event);
}
