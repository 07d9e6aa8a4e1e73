/*
 * Keeps one list of listeners of any type and casts each to the interface of the event fired, so
 * fireDataChanged needs every listener to be a DataChangeListener and fireSelectionChanged a
 * SelectionListener. Duplicates are kept, and removeListener removes the first.
 */
import java.util.Vector;

/** Tells the listeners of an ItemList about its changes. */
public class EventDispatcher {
	private final Vector listeners = new Vector();

	public void addListener(Object listener) {
		listeners.addElement(listener);
	}

	public void removeListener(Object listener) {
		listeners.removeElement(listener);
	}

	public void fireDataChanged(int index, int type) {
		for (int i = 0; i < listeners.size(); i++) {
			((DataChangeListener) listeners.elementAt(i)).dataChanged(index, type);
		}
	}

	public void fireSelectionChanged(int oldIndex, int newIndex) {
		for (int i = 0; i < listeners.size(); i++) {
			((SelectionListener) listeners.elementAt(i)).selectionChanged(oldIndex, newIndex);
		}
	}
}
