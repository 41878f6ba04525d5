package unnamed;

/**
 * Loads a piece of data and hands the result to a callback.
 */
public final class DataLoader {

    private DataLoader() {
    }

    /** Receives the result of a load. */
    public interface Callback<T> {
        void onDataLoaded(T result);
    }
}
