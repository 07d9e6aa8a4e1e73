/** What puts a form's MenuItems on the soft keys. */
public interface MenuHost {
}
