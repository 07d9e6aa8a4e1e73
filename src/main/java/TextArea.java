/*
 * Keeps the text and wraps it into lines at each measure and paint. Editing goes to the native
 * display: FIRE opens a TextBox holding the text, and its OK command, handled by commandAction,
 * copies the text back, revalidates and shows the form again. Height follows the wrapped line
 * count and is never below rows.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/** Text over several lines; FIRE on an editable one edits it in a native TextBox. */
public class TextArea extends Item implements javax.microedition.lcdui.CommandListener {
	private String text = "";
	/**
	 * rows is the minimum height in lines; columns sets the preferred width in widths of 'M'.
	 */
	private int rows, columns;
	private boolean editable = true;
	private TextBox editor;

	public TextArea() {
		this("", 1, 20);
	}

	public TextArea(String text, int rows, int columns) {
		this.text = text;
		this.rows = rows;
		this.columns = columns;
		setFocusable(true);
		getStyle().setBgColor(0xFFFFFF);
	}

	public void setText(String text) {
		this.text = text;
		// Revalidating lets the height follow the new line count; this only happens when the item
		// is on a form.
		if (getForm() != null) {
			getForm().revalidate();
		}
	}

	public String getText() {
		return text;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		// A read-only area is not focusable, so FIRE never reaches it.
		setFocusable(editable);
	}

	/** The text broken into lines at its line breaks and at the given width. */
	private Vector lines(int w) {
		Font2 font = Font2.getDefault();
		Vector lines = new Vector();
		int start = 0, end = 0, lastSpace = -1;
		while (end < text.length()) {
			char c = text.charAt(end);
			if (c == '\n') {
				lines.addElement(text.substring(start, end));
				start = ++end;
				lastSpace = -1;
				continue;
			}
			if (c == ' ') {
				lastSpace = end;
			}
			if (w > 0 && end > start && font.substringWidth(text, start, end + 1 - start) > w) {
				int cut = lastSpace > start ? lastSpace : end;
				lines.addElement(text.substring(start, cut));
				start = end = lastSpace > start ? cut + 1 : cut;
				lastSpace = -1;
				continue;
			}
			end++;
		}
		lines.addElement(text.substring(start));
		return lines;
	}

	protected int calcPreferredWidth() {
		return Font2.getDefault().charWidth('M') * columns;
	}

	protected int calcPreferredHeight() {
		// Before the first layout width is 0, so the preferred width stands in.
		int w = width > 0 ? width : calcPreferredWidth();
		return Math.max(rows, lines(w - 2 * getStyle().getPadding()).size()) * Font2.getDefault().getHeight();
	}

	protected void paintItem(Graphics2 g) {
		int pad = getStyle().getPadding(), lineHeight = Font2.getDefault().getHeight();
		Vector lines = lines(width - 2 * pad);
		g.setColor(0);
		for (int i = 0; i < lines.size(); i++) {
			g.drawString(Font2.getDefault(), (String) lines.elementAt(i), pad, pad + i * lineHeight);
		}
		if (editable) {
			g.setColor(isOpen() ? 0x0000CC : 0x999999);
			g.drawRect(0, 0, width - 1, height - 1);
		}
	}

	public void onKeyPressed(int keyCode) {
		if (editable && Display.getDisplay().getKeyAction(keyCode) == Canvas.FIRE) {
			// MIDP's TextBox refuses initial text longer than its 1000-char maximum with
			// IllegalArgumentException.
			editor = new TextBox(null, text, 1000, TextField.ANY);
			editor.addCommand(new Command("OK", Command.OK, 1));
			editor.setCommandListener(this);
			javax.microedition.lcdui.Display.getDisplay(Display.getDisplay().getMidlet()).setCurrent(editor);
		}
	}

	/** The TextBox's OK: keeps its text and goes back to the form. */
	public void commandAction(Command c, Displayable d) {
		// OK is the only command added, so any command here keeps the edit.
		setText(editor.getString());
		getForm().show();
	}
}
