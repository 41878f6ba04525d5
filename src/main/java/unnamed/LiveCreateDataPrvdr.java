package unnamed;

import com.quaronia.main.live.data.LiveLocationEntity;

/**
 * The callbacks of the older live-create provider, whose reply listeners are
 * com.quaronia.main.live.data.LiveCreateDataPrvdr$1, $4, $6 and $9: creation done, the created
 * stream, the publish url and the broadcast location. The location listener also reports transport
 * errors to {@link #locationCallback}.
 */
public class LiveCreateDataPrvdr {
    public LocationCallback locationCallback;

    public interface CreateDoneCallback {
        void onSuccess();

        void onFailure();
    }

    public interface CreateResultCallback {
        void onSuccess(String liveStreamId);

        void onError(Throwable e);
    }

    public interface PublishUrlCallback {
        void onSuccess(String publishUrl);

        void onFailure();
    }

    public interface LocationCallback {
        void onSuccess(LiveLocationEntity location);

        void onError(int code, Throwable e);
    }
}
