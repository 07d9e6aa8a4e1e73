/*
 * Both input paths build a CommandEvent and pass it to fireCommand. paintItem adds a frame, or,
 * when there is none, an underline while the button is open.
 */
import javax.microedition.lcdui.Canvas;

/** A label that fires a CommandEvent to its listeners on FIRE or a pointer press. */
public class TextButton extends Label {
	private boolean borderPainted = true;

	public TextButton(String text) {
		super(text);
		setFocusable(true);
		setColor(0x0000CC);
	}

	public void setBorderPainted(boolean painted) {
		borderPainted = painted;
	}

	public void onKeyPressed(int keyCode) {
		if (Display.getDisplay().getKeyAction(keyCode) == Canvas.FIRE) {
			// A key press has no position, so -1, -1 are passed.
			fireCommand(new CommandEvent(null, this, -1, -1));
		}
	}

	public void onPointerPressed(int x, int y) {
		fireCommand(new CommandEvent(null, this, x, y));
	}

	protected void paintItem(Graphics2 g) {
		super.paintItem(g);
		if (borderPainted) {
			g.drawRect(0, 0, width - 1, height - 1);
		} else if (isOpen()) {
			// A one-pixel underline along the bottom edge marks an open button that has no border.
			g.fillRect(0, height - 1, width, 1);
		}
	}
}
