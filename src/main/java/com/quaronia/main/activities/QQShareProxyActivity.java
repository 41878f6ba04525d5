/*
 * Runs a QQ share in a short-lived activity. It starts the share through QQShareHelper and keeps
 * the returned listener. Results delivered to onActivityResult are passed, with that listener, to
 * the Tencent SDK. Each outcome is posted as a sticky StatusEvent (success 0, error 1, cancel 2)
 * and then the activity finishes.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.helpers.events.StatusEvent;
import com.quaronia.main.share.utils.QQShareHelper;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.utils.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class QQShareProxyActivity extends BaseActivity {

    private static final String TAG = "QQShareProxyActivity";

    @Extra
    protected ShareRequest shareRequest;

    @Extra
    protected boolean shareToQQContacts;

    private IUiListener qqListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult " + requestCode + " " + resultCode);
        // The SDK needs the listener returned by share to report the outcome. When no share was
        // started, that listener is still null.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate " + shareRequest);
        if (shareRequest != null) {
            qqListener = QQShareHelper.share(shareRequest, shareToQQContacts, new ShareHelper.ShareCallback() {
                @Override
                public void onCancel(Throwable e) {
                    e.printStackTrace();
                    // The event is sticky, so a subscriber that registers after this activity
                    // finishes still receives the status.
                    EventBus.getDefault().postSticky(new StatusEvent(2));
                    QQShareProxyActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    EventBus.getDefault().postSticky(new StatusEvent(1));
                    QQShareProxyActivity.this.finish();
                }

                @Override
                public void onSuccess() {
                    EventBus.getDefault().postSticky(new StatusEvent(0));
                    QQShareProxyActivity.this.finish();
                }
            });
        } else {
            // A missing request is reported with the same status as an error, and the activity
            // closes without starting any share.
            EventBus.getDefault().postSticky(new StatusEvent(1));
            this.finish();
        }
    }
}
