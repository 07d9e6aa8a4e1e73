/** Hears that an ItemList changed at an index; type 1 is an item added. */
public interface DataChangeListener {
	/**
	 * EventDispatcher calls it on each listener in the order they were added.
	 */
	public void dataChanged(int index, int type);
}
