/** Draws a medal table row under the columns of HEADER: its number from 1, the counts and their total. */
public class MedalRenderer extends Renderer {
	static final String HEADER = "No  Ctry       Gld  silvr  brnz Ttl";

	protected String[] getCells(Object item, int index) {
		MedalRecord record = (MedalRecord) item;
		// parseInt throws NumberFormatException for a count that is not an integer, including the
		// "" of a missing field.
		int total = Integer.parseInt(record.getGolds()) + Integer.parseInt(record.getSilvers())
				+ Integer.parseInt(record.getBronzes());
		return new String[] { String.valueOf(index + 1), record.getCountry(), record.getGolds(), record.getSilvers(),
				record.getBronzes(), String.valueOf(total) };
	}

	/** Cell i starts where the i-th word of the header starts. */
	protected int getCellX(int cell, int cells, int width) {
		int start = 0;
		// Cell 2 skips "No" and its spaces, then "Ctry" and its spaces, and lands on "Gld".
		for (int word = 0; word < cell && start >= 0; word++) {
			start = HEADER.indexOf(' ', start);
			while (start >= 0 && HEADER.charAt(start) == ' ') {
				start++;
			}
		}
		// A cell past the header's last word starts at width; otherwise at the pixel width of the
		// header text before its word.
		return start < 0 ? width : Font2.getDefault().substringWidth(HEADER, 0, start);
	}
}
