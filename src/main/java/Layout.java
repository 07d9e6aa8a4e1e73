/** Places the children of a container and measures it. */
public abstract class Layout {
	/**
	 * Reads the container's width and height, so those must be set first.
	 */
	abstract void layout(Container c);

	abstract int preferredWidth(Container c);

	abstract int preferredHeight(Container c);
}
