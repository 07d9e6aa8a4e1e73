import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** An image the toolkit draws: an lcdui Image here, indexed pixels in Sprite. */
public class Bitmap {
	private int width, height;
	private Image image;

	protected Bitmap(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Bitmap(Image image) {
		this(image.getWidth(), image.getHeight());
		this.image = image;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isAnimated() {
		return false;
	}

	/** A copy of the image at the new size, nearest pixel. */
	public Bitmap scaled(int w, int h) {
		int[] src = new int[width * height], dst = new int[w * h];
		image.getRGB(src, 0, width, 0, 0, width, height);
		for (int i = 0; i < dst.length; i++) {
			dst[i] = src[(i / w) * height / h * width + (i % w) * width / w];
		}
		return new Bitmap(Image.createRGBImage(dst, w, h, true));
	}

	public void resize(int w, int h) {
		if (image != null) {
			image = scaled(w, h).image;
		}
		width = w;
		height = h;
	}

	protected void drawFrameRegion(Graphics2 graphics, Object target, int x, int y) {
		((Graphics) target).drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
