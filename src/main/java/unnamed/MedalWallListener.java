package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.ProfileMedalsInfo;

import java.io.InputStream;

/**
 * Listener for the medal wall request: parses the body itself, is never cached, and hands the
 * page (or the empty state) to the RequestListener. A null body hands on nothing.
 */
public final class MedalWallListener implements AsyncHttpTaskListener<ProfileMedalsInfo> {

    private final RequestListener requestListener;

    public MedalWallListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onComplete(String path, @Nullable ProfileMedalsInfo body) {
        if (body == null || requestListener == null) {
            return;
        }
        if (body.code != 0 || body.data == null) {
            requestListener.onMedalsEmpty(body);
        } else {
            requestListener.onMedalsLoaded(body.data);
        }
    }

    @Override
    public ProfileMedalsInfo onStream(String path, InputStream ins) throws Throwable {
        return LoganSquare.parse(ins, ProfileMedalsInfo.class);
    }

    @Override
    public void onError(Throwable e) {
        if (requestListener != null) {
            requestListener.onError(e);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
