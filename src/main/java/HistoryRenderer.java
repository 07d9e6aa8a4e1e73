/** Draws a history row: the page's title and its extra line. */
public class HistoryRenderer extends Renderer {
	protected String[] getCells(Object item, int index) {
		MedalRecord record = (MedalRecord) item;
		// Missing fields come back as empty strings from getField.
		return new String[] { record.getField(0), record.getField(1) };
	}
}
