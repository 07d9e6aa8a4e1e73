/** A one-line TextArea. */
public class Command2 extends TextArea {
	public Command2() {
		this("");
	}

	public Command2(String text) {
		// The 1 makes it one line; the 12 is passed straight to TextArea.
		super(text, 1, 12);
	}
}
