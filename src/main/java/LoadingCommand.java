/**
 * A labelled command with an empty onShow; the owner argument is not stored.
 */
final class LoadingCommand extends Command2 {
    LoadingCommand(AppController owner, String label) {
        super(label);
    }

    protected final void onShow() {
    }
}
