/** Draws an event row: its number from 1 and the event's name. */
public class EventRenderer extends Renderer {
	protected String[] getCells(Object item, int index) {
		// Index 0 shows as "1. " followed by field 0 of the record.
		return new String[] { (index + 1) + ". " + ((MedalRecord) item).getField(0) };
	}
}
