/*
 * Wraps an opaque handle from the display's font implementation and forwards width and metric
 * queries to it with that handle. Fonts are either created from face, style and size or registered
 * by id in a shared table. Loading, naming, style and drawing are stubs that return fixed values
 * or do nothing.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Font2
{

	/**
	 * Default font returned by getDefault; its handle is null, so its metric calls pass null to
	 * the font implementation.
	 */
	private static Font2 nullFont = new Font2(null);
	/**
	 * Id-to-font table filled by register; lookup returns null for an unknown id.
	 */
	private static Hashtable registry = new Hashtable();
	private static boolean enabled = true;
	private Object handle;

	Font2()
	{
	}
	private Font2(Object handle)
	{
		this.handle = handle;
	}
	private Font2(int face, int style, int size)
	{
		handle = Display.getDisplay().getFontImpl().create(face, style, size);
	}

	public static Font2 lookup(String id)
	{
		return (Font2) registry.get(id);
	}

	public static boolean isSupported()
	{
		return false;
	}

	public static boolean isDynamic()
	{
		return false;
	}

	public static Font2 load(InputStream in) throws IOException
	{
		throw new IOException("Unsupported operation");
	}

	public static Font2 forName(String name)
	{
		return null;
	}

	public void setStyle(byte variant)
	{

	}
	/**
	 * Builds a FontImpl from the bitmap data, stores it under id, replacing any earlier font with
	 * that id, and returns it; Hashtable rejects a null id.
	 */
	public static Font2 register(String id, Bitmap bitmap, int[] offsets,
			int[] isFixedSpacing, String encoding)
	{
		FontImpl f = new FontImpl(bitmap, offsets, isFixedSpacing, encoding);
		registry.put(id, f);
		return f;
	}

	public static Font2 create(int face, int style, int size)
	{
		return new Font2(face, style, size);
	}

	public int charsWidth(char[] data, int offset, int length)
	{
		return Display.getDisplay().getFontImpl().charsWidth(handle,
				data, offset, length);
	}

	/**
	 * Measures data.substring(offset, offset + length): "medals", 1, 3 measures "eda"; an
	 * out-of-range pair throws StringIndexOutOfBoundsException.
	 */
	public int substringWidth(String data, int offset, int length)
	{
		return Display.getDisplay().getFontImpl().stringWidth(handle, data
				.substring(offset, offset + length));
	}

	/**
	 * Null or empty text measures 0 without calling the implementation.
	 */
	public int stringWidth(String data)
	{
		if (data != null && data.length() != 0)
			return Display.getDisplay().getFontImpl().stringWidth(handle,
					data);
		return 0;
	}

	public int charWidth(char data)
	{
		return Display.getDisplay().getFontImpl().charWidth(handle, data);
	}

	public int getHeight()
	{
		return Display.getDisplay().getFontImpl().getHeight(handle);
	}

	public static Font2 getDefault()
	{
		return nullFont;
	}

	void drawChars(Graphics2 g, char[] data, int offset, int length, int nOrigX,
			int nOrigY)
	{
	}

	public int getAscent()
	{
		return Display.getDisplay().getFontImpl().getAscent(handle);
	}

	public int getDescent()
	{
		return Display.getDisplay().getFontImpl().getDescent(handle);
	}

	public int getLeading()
	{
		return Display.getDisplay().getFontImpl().getLeading(handle);
	}

	public String getName()
	{
		return null;
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	public final Object getHandle()
	{
		return handle;
	}

	/**
	 * Equality compares only ascent, descent and leading, not the handle, so distinct fonts with
	 * matching metrics are equal; the exact class check keeps a registered FontImpl from equalling
	 * a plain Font2.
	 */
	public boolean equals(Object obj)
	{
		if ((obj == null) || (obj.getClass() != this.getClass()))
			return false;

		Font2 toCompare = (Font2) obj;

		if (toCompare.getAscent() == this.getAscent()
				&& toCompare.getDescent() == this.getDescent()
				&& toCompare.getLeading() == this.getLeading())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
