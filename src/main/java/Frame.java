/*
 * Holds one animation frame as a pixel array plus an optional band of replacement rows, so a later
 * frame stores only the rows that differ. The delta constructor copies the reader's index and data
 * Vectors into an array indexed from top. The scaling constructor rebuilds that band at a new size
 * by sampling source rows. getRowPixels is the lookup: it returns null outside the band, or for a
 * key frame, and the caller then uses the pixels array.
 */
import java.util.Vector;

/**
 * One later frame of an AnimatedSprite: its key pixels, and the rows changed on them since the key
 * frame. top and bottom bound the changed rows (bottom is one past the last); a key frame spans
 * the whole image.
 */
final class Frame {
	private final int startTime;
	private final byte[] pixels;
	/** The changed rows from top on; a null entry keeps the key row. Null for a key frame. */
	private byte[][] rows;
	int top, bottom;

	/**
	 * Key frame: rows stays null, so getRowPixels always returns null for it.
	 */
	Frame(int startTime, byte[] pixels) {
		this.startTime = startTime;
		this.pixels = pixels;
		// The height is not known here; the pixel count is never less.
		bottom = pixels.length;
	}

	/** Copies the rows as they stand now: the reader goes on changing both Vectors. */
	Frame(int startTime, byte[] keyPixels, Vector rowIndices, Vector rowData, boolean deltaFlag) {
		this.startTime = startTime;
		pixels = keyPixels;
		keep(rowIndices, rowData);
	}

	/** source at the new size; the ratios are old size over new size in 16.16 fixed point. */
	Frame(int startTime, byte[] scaledKeyPixels, Frame source, int xRatio, int yRatio, int newWidth, int newHeight) {
		this.startTime = startTime;
		pixels = scaledKeyPixels;
		if (source.rows == null) {
			bottom = newHeight;
			return;
		}
		Vector index = new Vector(), data = new Vector();
		byte[] last = null, scaledRow = null;
		for (int y = 0; y < newHeight; y++) {
			// Maps a new row to its source row in 16.16: with yRatio 0x20000 (halving), new row 3
			// reads source row 6.
			byte[] row = getRowPixels(source, y * yRatio >> 16);
			if (row != null) {
				// Identity check: consecutive new rows sampling the same source row share one
				// scaled array instead of scaling it again.
				if (row != last) {
					last = row;
					scaledRow = Sprite.scale(row, row.length, xRatio, 0, newWidth, 1);
				}
				// Rows whose source keeps the key pixels are skipped, so they stay null in the
				// rebuilt band.
				index.addElement(new Integer(y));
				data.addElement(scaledRow);
			}
		}
		keep(index, data);
	}

	private void keep(Vector index, Vector data) {
		// top starts at MAX_VALUE so the first index lowers it; bottom only grows from its current
		// value, which is 0 here.
		top = Integer.MAX_VALUE;
		for (int i = 0; i < index.size(); i++) {
			int row = ((Integer) index.elementAt(i)).intValue();
			top = Math.min(top, row);
			bottom = Math.max(bottom, row + 1);
		}
		// With no indices top would stay MAX_VALUE; clamping it to bottom gives an empty band
		// instead of a negative length. Indices 5 and 7 give top 5, bottom 8, three slots, with
		// slot 1 null.
		top = Math.min(top, bottom);
		rows = new byte[bottom - top][];
		for (int i = 0; i < index.size(); i++) {
			rows[((Integer) index.elementAt(i)).intValue() - top] = (byte[]) data.elementAt(i);
		}
	}

	int getStartTime() {
		return startTime;
	}

	static byte[] getPixels(Frame frame) {
		return frame.pixels;
	}

	/** The changed pixels of this row, or null where the key pixels hold. */
	static byte[] getRowPixels(Frame frame, int row) {
		return frame.rows != null && row >= frame.top && row < frame.bottom ? frame.rows[row - frame.top] : null;
	}
}
