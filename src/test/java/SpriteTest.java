/*
 * Builds an AnimatedSprite from a hand-written byte stream and checks its timed frames, clipped
 * painting, scaling and resizing, then measures and draws a two-glyph bitmap font. The paint
 * helper draws on a white image and reads the pixels back without alpha, so they compare with the
 * plain colour constants.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest {
	static final int K = 0x000000, R = 0xFF0000, G = 0x00FF00, B = 0x0000FF, W = 0xFFFFFF;

	@BeforeClass
	public static void boot() throws Exception {
		// boot() does nothing once the emulator is already running.
		TestSupport.boot();
	}

	/** 2x3: a black base, a red key frame at 40 ms, row 1 green-blue at 80, row 0 blue at 120. */
	static AnimatedSprite sprite() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Layout as written: palette size and colours, width 2, height 3, a frame count, then each
		// frame's time, flags and pixels as palette indexes.
		out.writeByte(4);
		for (int c : new int[] { K, R, G, B }) {
			// Forcing alpha to 0xFF makes every palette colour opaque.
			out.writeInt(0xFF000000 | c);
		}
		out.writeShort(2);
		out.writeShort(3);
		out.writeByte(4);
		out.writeInt(10000);
		out.writeBoolean(false);
		out.write(new byte[6]);
		out.writeInt(40);
		out.writeBoolean(true);
		out.write(new byte[] { 1, 1, 1, 1, 1, 1 });
		// Each pair is a row and two palette indexes: {1, 2, 3} paints row 1 green and blue, {0,
		// 3, 3} paints row 0 blue and blue.
		int[][] rows = { { 1, 2, 3 }, { 0, 3, 3 } };
		for (int[] r : rows) {
			out.writeInt(40);
			out.writeBoolean(false);
			out.writeBoolean(true);
			out.writeShort(r[0]);
			out.write(new byte[] { (byte) r[1], (byte) r[2] });
			out.writeShort(-1);
		}
		return AnimatedSprite.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	/** The pixels the callback paints on a white image, rgb only. */
	static int[] paint(ActivityCallback sprite, int w, int h, int clipY, int clipH) {
		Image image = Image.createImage(w, h);
		Graphics2 g = new Graphics2(image.getGraphics());
		g.setColor(W);
		g.fillRect(0, 0, w, h);
		g.setClip(0, clipY, w, clipH);
		sprite.paint(g);
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			// getRGB gives ARGB, so alpha is masked off.
			rgb[i] &= 0xFFFFFF;
		}
		return rgb;
	}

	@Test
	public void stepsThroughItsFrames() throws Exception {
		AnimatedSprite s = sprite();
		assertTrue(s.isAnimated());
		assertFalse(s.isActive());
		assertArrayEquals(new int[] { K, K, K, K, K, K }, paint(s, 2, 3, 0, 3));
		int[][] frames = { { R, R, R, R, R, R }, { R, R, G, B, R, R }, { B, B, G, B, R, R } };
		for (int i = 0; i < frames.length; i++) {
			// Sleeping 50 ms each time passes the 40, 80 and 120 ms steps one by one, with 10 to
			// 30 ms to spare.
			Thread.sleep(50);
			assertTrue(s.isActive());
			assertArrayEquals(frames[i], paint(s, 2, 3, 0, 3));
		}
		Thread.sleep(50);
		assertFalse(s.isActive());
		// only the rows in the clip are drawn
		assertArrayEquals(new int[] { W, W, G, B, W, W }, paint(s, 2, 3, 1, 1));
	}

	@Test
	public void scaledCopyKeepsTheFrames() throws Exception {
		AnimatedSprite s = sprite();
		s.isActive();
		Thread.sleep(50);
		s.isActive();
		Thread.sleep(50);
		s.isActive();
		// About 100 ms have passed, so the copy holds the row-1 frame; doubling 2x3 to 4x6 turns
		// source row 1 into rows 2 and 3, its column 0 into columns 0 and 1.
		Bitmap big = s.scaled(4, 6);
		assertEquals(6, big.getHeight());
		int[] rgb = paint((ActivityCallback) big, 4, 6, 0, 6);
		for (int i = 0; i < rgb.length; i++) {
			int row = i / 4, col = i % 4;
			assertEquals(row == 2 || row == 3 ? (col < 2 ? G : B) : R, rgb[i]);
		}
		s.resize(1, 1);
		assertArrayEquals(new int[] { R }, paint(s, 1, 1, 0, 1));
	}

	@Test
	public void bitmapFontMeasuresAndDraws() {
		// glyph A: white, columns 0-1; B: black with a blue column, columns 2-4
		Sprite strip = new Sprite(5, 1, new int[] { 0xFF000000, 0xFFFFFFFF, 0xFF0000FF }, new byte[] { 1, 1, 0, 0, 2 });
		// Glyph A starts at 0 with width 2, B at 2 with width 3, so "BA" measures 3 + 2 = 5 and
		// the substring at offset 1, length 1 is B, 3 wide.
		Font2 font = Font2.register("test", strip, new int[] { 0, 2 }, new int[] { 2, 3 }, "AB");
		assertSame(font, Font2.lookup("test"));
		assertEquals(5, font.stringWidth("BA"));
		assertEquals(3, font.substringWidth("ABA", 1, 1));
		assertEquals(0, font.charWidth('Z'));
		assertEquals(1, font.getHeight());
		Image image = Image.createImage(6, 1);
		new Graphics2(image.getGraphics()).drawString(font, "BA", 1, 0);
		int[] rgb = new int[6];
		image.getRGB(rgb, 0, 6, 0, 0, 6, 1);
		for (int i = 0; i < 6; i++) {
			rgb[i] &= 0xFFFFFF;
		}
		// B lands on pixels 1 to 3 and A, white, on 4 and 5; pixel 0 keeps the white of a new
		// image.
		assertArrayEquals(new int[] { W, K, K, B, W, W }, rgb);
	}
}
