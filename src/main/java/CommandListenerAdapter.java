/**
 * Forwards each command event to its form, passing the event's data as an HTML string to showHtml.
 */
final class CommandListenerAdapter implements CommandListener {
    private final AdForm screen;

    CommandListenerAdapter(AdForm screen) {
        this.screen = screen;
    }

    public final void onCommand(CommandEvent event) {
        String html = (String) event.getData();
        this.screen.showHtml(html);
    }
}
