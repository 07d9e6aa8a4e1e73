/*
 * Opens a named resource as an InputStream through ResourceManager's shared instance.
 */
import java.io.InputStream;

public final class ResourceLoader2 {
    private static ResourceLoader2 instance = new ResourceLoader2();

    private ResourceLoader2() {
    }

    public static InputStream getResourceStream(String resource) {
        return ResourceManager.getInstance().openStream(resource);
    }
}
