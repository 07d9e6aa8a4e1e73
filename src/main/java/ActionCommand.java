/*
 * Wraps a MenuItem as an LCDUI Command with the item's label, keeping the item for handlers; type
 * defaults to SCREEN.
 */
import javax.microedition.lcdui.Command;

final class ActionCommand extends Command {
    MenuItem item;
    public ActionCommand(MenuHost host, MenuItem item, int iOrder) {
        super(item.getLabel(), Command.SCREEN, iOrder);
        this.item = item;
    }
    public ActionCommand(MenuHost host, MenuItem item, int iType, int iOrder) {
    	super(item.getLabel(), iType, iOrder);
    	this.item = item;
    }


}
