package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A bus of live events: observers get every event posted after they subscribe.
 */
public final class RxBus {
    private static final Subject<LiveEvent> BUS = PublishSubject.<LiveEvent>create().toSerialized();

    private RxBus() {
    }

    public static Observable<LiveEvent> observe() {
        return BUS;
    }
}
