/** Hears that an ItemList's selected index moved. */
public interface SelectionListener {
	/**
	 * One DOWN in a fresh table reports 0, then 1.
	 */
	public void selectionChanged(int oldIndex, int newIndex);
}
