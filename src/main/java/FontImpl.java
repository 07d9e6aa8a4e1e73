/*
 * Serves two roles from one class. The FontImpl that Display holds answers the handle-based
 * measuring methods through font(handle), whose handles are FontImpls made by create. A FontImpl
 * built from a strip image instead answers the public width and height methods and drawChars from
 * its own tables, where a character's index in charset picks its glyph.
 */
import javax.microedition.lcdui.Font;

/**
 * Font2's implementation. The instance that Display hands out measures native lcdui fonts, whose
 * handle is a FontImpl holding the lcdui Font (null for the default font). register makes a bitmap font: glyph i of
 * charset is the strip image's column band from offsets[i], widths[i] wide.
 */
public class FontImpl extends Font2 {
	private Bitmap strip;
	private int[] offsets;
	private int[] widths;
	private String charset;
	/**
	 * Set only by create; the measuring instance and bitmap fonts leave it null.
	 */
	private Font nativeFont;

	FontImpl() {
	}

	private FontImpl(Font nativeFont) {
		this.nativeFont = nativeFont;
	}

	FontImpl(Bitmap strip, int[] offsets, int[] widths, String charset) {
		this.strip = strip;
		this.offsets = offsets;
		this.widths = widths;
		this.charset = charset;
	}

	/** The native font of a handle: a FontImpl that create made, or null for the default font. */
	static Font font(Object handle) {
		return handle == null ? Font.getDefaultFont() : ((FontImpl) handle).nativeFont;
	}

	/** A handle for the native font. */
	public static FontImpl create(int face, int style, int size) {
		return new FontImpl(Font.getFont(face, style, size));
	}

	int charsWidth(Object handle, char[] data, int offset, int length) {
		return font(handle).charsWidth(data, offset, length);
	}

	int stringWidth(Object handle, String data) {
		return font(handle).stringWidth(data);
	}

	int charWidth(Object handle, char c) {
		return font(handle).charWidth(c);
	}

	int getHeight(Object handle) {
		return font(handle).getHeight();
	}

	int getAscent(Object handle) {
		// lcdui's baseline position serves as the ascent, and the descent is the rest of the
		// height below it.
		return font(handle).getBaselinePosition();
	}

	int getDescent(Object handle) {
		return font(handle).getHeight() - font(handle).getBaselinePosition();
	}

	int getLeading(Object handle) {
		return 0;
	}

	// The bitmap font's own measures and glyphs.

	public int charWidth(char c) {
		int i = charset.indexOf(c);
		// Characters outside charset measure 0 wide and drawChars skips them, so widths and
		// drawing agree.
		return i < 0 ? 0 : widths[i];
	}

	public int charsWidth(char[] data, int offset, int length) {
		int w = 0;
		// Sums the widths of single characters: with 'a' 5 and 'b' 7 wide, "ab" is 12.
		for (int i = offset; i < offset + length; i++) {
			w += charWidth(data[i]);
		}
		return w;
	}

	public int stringWidth(String data) {
		return data == null ? 0 : charsWidth(data.toCharArray(), 0, data.length());
	}

	public int substringWidth(String data, int offset, int length) {
		// offset and length index the string's characters directly, as charsWidth expects.
		return charsWidth(data.toCharArray(), offset, length);
	}

	public int getHeight() {
		return strip.getHeight();
	}

	public int getAscent() {
		// Glyphs have no descent, so the ascent is the full strip height.
		return strip.getHeight();
	}

	public int getDescent() {
		return 0;
	}

	public int getLeading() {
		return 0;
	}

	void drawChars(Graphics2 g, char[] data, int offset, int length, int x, int y) {
		// The caller's clip is saved so each glyph can narrow it and then put it back.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = offset; i < offset + length; i++) {
			int glyph = charset.indexOf(data[i]);
			if (glyph >= 0) {
				// Narrows the clip to this glyph's box so only its band of the strip shows.
				g.getTarget().clipRect(x, y, widths[glyph], strip.getHeight());
				// The strip is shifted left by the glyph's offset to bring that band to x: offset
				// 30 drawn at x 10 puts the strip's left edge at -20.
				strip.drawFrameRegion(g, g.getTarget(), x - offsets[glyph], y);
				g.setClip(cx, cy, cw, ch);
				// Only drawn glyphs advance x, matching the 0 width charWidth gives unknown ones.
				x += widths[glyph];
			}
		}
	}
}
