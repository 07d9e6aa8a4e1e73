/** What owns a LoadingCommand. */
public interface AppController {
}
