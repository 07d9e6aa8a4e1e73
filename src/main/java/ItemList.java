/*
 * Vector-backed list model with a current index: data listeners hear of appends, and index
 * listeners hear of index changes.
 */
import java.util.Vector;

public class ItemList 
{
	private Vector 	items;
	
	private EventDispatcher listeners = new EventDispatcher();
	private EventDispatcher indexListeners = new EventDispatcher();
	private int 		index = 0;
	
	public Object getItem(int iIndex)
	{
		// Out-of-range indexes, negatives included, give null instead of throwing.
		if (iIndex < size() && iIndex >= 0)
			return items.elementAt(iIndex);
		return null;
	}
	
	public int size()
	{
		return items.size();
	}
	
	public int getIndex() 
	{
		return index;
	}
	
	public void setIndex(int iIndex) 
	{
		// There is no bounds check, and listeners get the old and new index even when the two are
		// equal.
		int iOldIndex = index;
		this.index = iIndex;
		this.indexListeners.fireSelectionChanged(iOldIndex, index);
	}

	public void addListener(DataChangeListener listener)
	{
		listeners.addListener(listener);
	}
	
	public void removeListener(DataChangeListener listener)
	{
		listeners.removeListener(listener);
	}
	
	public void addIndexListener(SelectionListener listener)
	{
		indexListeners.addListener(listener);
	}
	
	public void removeIndexListener(SelectionListener listener)
	{
		indexListeners.removeListener(listener);
	}

	public void append(Object item) 
	{
		items.addElement(item);
		// Passes the size after appending and a count of 1; appending to an empty list sends 1, 1.
		this.listeners.fireDataChanged(items.size(), 1);
	}
	
	public ItemList()
	{
		items = new Vector();
	}
	
	public ItemList(Vector v) 
	{
		// The given Vector itself is stored, so outside changes show in this list without events.
		items = v;
	}
	
	public ItemList(Object[] array) 
	{
		items = toVector(array);
	}
	
	private static Vector toVector(Object[] array) 
	{
		Vector v;
		
		if (array==null) 
			array = new Object[0] ;  // convert null array into 0-length array
        
		v = new Vector(array.length) ;
		for (int i = 0; i < array.length; ++i) 
		{
			v.addElement(array[i]);
		}
		return v;
	}
	
}
