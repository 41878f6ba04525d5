package unnamed;

import com.quaronia.main.data.api.PushStatsManager;

import io.reactivex.Completable;

/**
 * The push receivers' arrival and click reports as deferred work: nothing is sent until the
 * caller subscribes (on the scheduler it picks). The reports themselves go through
 * PushStatsManager, tagged with the push platform ("xiaomi", "huawei", ...).
 */
public final class PushStatistics {

    private PushStatistics() {
    }

    public static Completable arrived(String platform, String notificationId) {
        return Completable.fromAction(() -> PushStatsManager.getInstance().reportArrived(platform, notificationId));
    }

    public static Completable click(String platform, String notificationId) {
        return Completable.fromAction(() -> PushStatsManager.getInstance().reportOpened(platform, notificationId));
    }
}
