/*
 * Adapts an lcdui Graphics to the toolkit's drawing calls, mostly passing them straight through.
 * drawRGB clips the block itself and adds the current translation before calling the host.
 * paintChild is how containers paint their children. It saves the clip, moves the origin to the
 * child, narrows the clip to its bounds and paints only if something stays visible. It then undoes
 * both steps, so each child draws at its own 0,0.
 */
import javax.microedition.lcdui.Graphics;

/** Wraps the lcdui Graphics that the toolkit paints on. */
public class Graphics2 {
	private final Graphics target;

	public Graphics2(Graphics target) {
		this.target = target;
	}

	public Graphics getTarget() {
		return target;
	}

	public int getClipX() {
		return target.getClipX();
	}

	public int getClipY() {
		return target.getClipY();
	}

	public int getClipWidth() {
		return target.getClipWidth();
	}

	public int getClipHeight() {
		return target.getClipHeight();
	}

	public void setClip(int x, int y, int w, int h) {
		target.setClip(x, y, w, h);
	}

	public void setColor(int rgb) {
		target.setColor(rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		target.fillRect(x, y, w, h);
	}

	public void drawRect(int x, int y, int w, int h) {
		target.drawRect(x, y, w, h);
	}

	/**
	 * Draws a block of ARGB pixels, one row of w after another. The host's drawRGB writes straight
	 * into the image, heeding neither clip nor translation, so the block is cut and moved here.
	 */
	public void drawRGB(int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
		// A block at x=-5, w=20 under a clip of 0..10 gives x0=0, x1=10; the offset skips x0 - x =
		// 5 pixels per row while the scanlength stays w.
		int x0 = Math.max(x, getClipX()), x1 = Math.min(x + w, getClipX() + getClipWidth());
		int y0 = Math.max(y, getClipY()), y1 = Math.min(y + h, getClipY() + getClipHeight());
		if (x0 < x1 && y0 < y1) {
			target.drawRGB(rgb, offset + (y0 - y) * w + x0 - x, w, x0 + target.getTranslateX(), y0 + target.getTranslateY(), x1 - x0, y1 - y0, processAlpha);
		}
	}

	/** Draws text with its top-left corner at x, y: through a bitmap font's glyphs or the native font. */
	public void drawString(Font2 font, String text, int x, int y) {
		if (font instanceof FontImpl) {
			font.drawChars(this, text.toCharArray(), 0, text.length(), x, y);
		} else {
			// Other fonts are mapped from their handle to a native Font and drawn by the host.
			target.setFont(FontImpl.font(font.getHandle()));
			target.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Paints a child of a container inside its own bounds, then restores the clip and origin. */
	void paintChild(Item c) {
		int cx = getClipX(), cy = getClipY(), cw = getClipWidth(), ch = getClipHeight();
		target.translate(c.x, c.y);
		target.clipRect(0, 0, c.width, c.height);
		if (target.getClipWidth() > 0 && target.getClipHeight() > 0) {
			c.paint(this);
		}
		// The origin is restored first because the saved clip was read in the parent's
		// coordinates.
		target.translate(-c.x, -c.y);
		target.setClip(cx, cy, cw, ch);
	}
}
