/**
 * A ScreenFactory is the factory class used for creating a screen.
 *
 */
public final class ScreenFactory {
    /**
     * The shared factory instance.
     *
     */
    private static ScreenFactory instance = new ScreenFactory();

    /**
     * Protected constructor.
     */
    protected ScreenFactory() {
    }

    /**
     * Creates an instance of the screen.
     *
     * @return    the new screen instance.
     */
    public static DisplayPort createScreen() {
    	// Every call returns a new DefaultScreen; the shared instance is not involved.
    	return new DefaultScreen();
    }
}
