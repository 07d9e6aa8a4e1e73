/** An indexed image: one palette index a pixel, row after row. */
public class Sprite extends Bitmap {
	/**
	 * Colours indexed by the unsigned value of a pixel byte.
	 */
	int[] palette;
	byte[] pixels;
	/** One row of ARGB values, reused from draw to draw. */
	int[] pixelBuffer;

	public Sprite(int width, int height, int[] palette, byte[] pixels) {
		super(width, height);
		this.palette = palette;
		this.pixels = pixels;
	}

	/** src (of this sprite's current size) at the new size, nearest pixel, by the 16.16 ratios Frame scales with. */
	final byte[] scalePixels(byte[] src, int w, int h) {
		// Going from 4 wide to 8 gives xRatio (4 << 16) / 8 = 32768, so new column 5 reads old
		// column 5 * 32768 >> 16 = 2. w and h must not be 0.
		return scale(src, getWidth(), (getWidth() << 16) / w, (getHeight() << 16) / h, w, h);
	}

	/** Pixel x, y of the copy is pixel (x * xRatio) >> 16, (y * yRatio) >> 16 of src, srcWidth wide. */
	static byte[] scale(byte[] src, int srcWidth, int xRatio, int yRatio, int w, int h) {
		byte[] dst = new byte[w * h];
		for (int y = 0, i = 0; y < h; y++) {
			int row = (y * yRatio >> 16) * srcWidth;
			for (int x = 0; x < w; x++) {
				dst[i++] = src[row + (x * xRatio >> 16)];
			}
		}
		return dst;
	}

	/** Draws the rows inside the clip, one drawRGB a row. */
	protected void drawFrameRegion(Graphics2 graphics, Object target, int x, int y) {
		int w = getWidth();
		// At y 10 with the clip running from 15 to 25, rows 5 to 14 are drawn. first and last
		// count from the sprite's top.
		int first = Math.max(0, graphics.getClipY() - y);
		int last = Math.min(getHeight(), graphics.getClipY() + graphics.getClipHeight() - y);
		if (pixelBuffer == null || pixelBuffer.length < w) {
			pixelBuffer = new int[w];
		}
		for (int row = first; row < last; row++) {
			for (int col = 0, i = row * w; col < w; col++) {
				// & 255 keeps indices 128 to 255 from going negative.
				pixelBuffer[col] = palette[pixels[i++] & 255];
			}
			graphics.drawRGB(pixelBuffer, 0, x, y + row, w, 1, true);
		}
	}

	public void resize(int w, int h) {
		// Pixels are rescaled before super.resize because scalePixels takes the current size from
		// getWidth and getHeight.
		pixels = scalePixels(pixels, w, h);
		super.resize(w, h);
	}

	public Bitmap scaled(int w, int h) {
		// The copy shares the palette, and this sprite keeps its own size and pixels.
		return new Sprite(w, h, palette, scalePixels(pixels, w, h));
	}
}
