package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers of the story editor's background work.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** Off the main thread, for rendering and file work. */
    public static Scheduler background() {
        return Schedulers.io();
    }

    /** The I/O pool, for file copies and loading. */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
