package unnamed;

/**
 * Show list adapters' callback types. ShowListener hears when an adapter's show list is replaced
 * by an empty one, so the host can show its no-shows view.
 */
public class BaseShowAdapter {

    public interface ShowListener {
        void onNoShows();
    }
}
