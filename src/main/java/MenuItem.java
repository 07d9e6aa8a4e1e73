/**
 * Menu entry holding a label, an optional Bitmap icon and an integer kind, plus enabled and
 * selectable flags. Equality compares class, label, icon and kind.
 */
public class MenuItem implements CommandListener
{
	private boolean 			enabled = true;
	private Bitmap 			icon;
	private String 				label;
	private boolean 			selectable = true;
	private int 				kind;
	
	public MenuItem(String label)
	{
		this.label = label;
	}
	
	public MenuItem(String label, Bitmap icon) 
	{
		this.label = label;
		this.icon = icon;
	}
	
	public MenuItem(String label, int iKind) 
	{
		this.label = label;
		kind = iKind;
	}

	
	public final int getKind() {
		return kind;
	}

	
    public String getLabel()
    {
    	return label;
    }
    
    public void setLabel(String label)
    {
    	this.label = label;
    }

	public final Bitmap getIcon() 
	{

		return this.icon;
	}


	public String toString() 
	{
		return label;
	}

	/**
	 * Items are equal when they have the same class, equal labels (two nulls count as equal), the
	 * same icon object and the same kind; so MenuItem("Back") equals another MenuItem("Back").
	 */
	public boolean equals(Object obj) 
	{

		if (!(obj instanceof MenuItem)) {
			return false;
		} else if (((MenuItem) obj).label == null) {
			return !(!(obj != null && obj.getClass() == getClass())
					|| this.label != null
					|| ((MenuItem) obj).icon != this.icon
					|| ((MenuItem) obj).kind != this.kind);
		} else {
			return !(!(obj != null
							&& obj.getClass() == getClass()
							&& ((MenuItem) obj).label.equals(this.label))
					|| ((MenuItem) obj).icon != this.icon
					|| ((MenuItem) obj).kind != this.kind);
		}
	}

	public int hashCode() 
	{
		// Uses only class and kind, so equal items always share a hash, while items with different
		// labels often collide.
		return getClass().hashCode() + this.kind;
	}

	public void onCommand(CommandEvent ce) 
	{
	}
	
    final void setEnabled(boolean enabled)
    {
		this.enabled = enabled;
    }

    final boolean isEnabled()
    {
        return enabled;
    }
    
    public final boolean isSelectable() 
    {
        return selectable;
    }


}
