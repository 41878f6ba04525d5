package unnamed;

/**
 * The older live-permission provider as its reply listener
 * (com.quaronia.main.live.data.LivePermissionPrvdr$4) uses it: the callback that hears of a
 * permission request that failed.
 */
public class LivePermissionPrvdr {

    public interface PermissionErrorCallback {
        void onError(Throwable e);
    }
}
