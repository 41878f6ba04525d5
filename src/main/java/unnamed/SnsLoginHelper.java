package unnamed;

import android.app.Activity;

import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.main.data.providable.WeiboSNSInfo;

/**
 * Signs in to Weibo from a screen (WeiboSNSInfo.login); the outcome goes to the listener.
 */
public final class SnsLoginHelper {

    private SnsLoginHelper() {
    }

    public static void request(Activity activity, SNSInfoListener listener) {
        WeiboSNSInfo info = new WeiboSNSInfo();
        info.setSNSInfoListener(listener);
        info.login(activity);
    }
}
