package unnamed;

import android.app.Activity;

/**
 * The notice list's listener, handed to each notice view of TribeNotificationFragment; it holds
 * the screen the links open from.
 */
public final class UriCallback implements NoticeListener {

    public final Activity activity;

    public UriCallback(Activity activity) {
        this.activity = activity;
    }
}
