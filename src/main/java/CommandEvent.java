/** A command fired: the MenuItem (null for a button or list), its data and the pointer position (-1 for a key). */
public class CommandEvent {
	private final MenuItem command;
	/**
	 * Extra data; soft-key events carry null.
	 */
	private final Object data;
	/**
	 * Pointer position; DefaultScreen passes -1 for both when a soft key fires.
	 */
	private final int x, y;

	public CommandEvent(MenuItem command, Object data, int x, int y) {
		this.command = command;
		this.data = data;
		this.x = x;
		this.y = y;
	}

	public MenuItem getCommand() {
		return command;
	}

	public Object getData() {
		return data;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
