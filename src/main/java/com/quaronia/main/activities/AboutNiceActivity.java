/*
 * Shows the about screen: a formatted version name, a visible update button and a description
 * text, with an optional update check on open. The view fields are filled by the subclass
 * AboutNiceActivity_, which then calls bindViews. If the checkUpdate extra was true, bindViews
 * runs checkForUpdate at once. While the screen is resumed, an UpdateReceiver listens for the two
 * workerservice update actions. On "available" it removes the sticky broadcast and runs an
 * UpdateAvailableCallback task; on "unavailable" it shows a message dialog.
 */
package com.quaronia.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.AppLogger;
import unnamed.DialogBuilder;
import unnamed.ErrorReporter;
import unnamed.KeyboardUtils;
import unnamed.UpdateAvailableCallback;
import unnamed.UpdateCheckCallback;

public class AboutNiceActivity extends TitledActivity {

    /**
     * 显示版本
     */
    protected TextView versionText;

    /**
     * 更新按钮
     */
    protected Button updateButton;

    /**
     * 产品描述
     */
    protected TextView descriptionText;

    public int state;

    /**
     * Defaults to false; AboutNiceActivity_.loadExtras sets it from the "checkUpdate" intent extra
     * before super.onCreate, so it is already final when bindViews reads it.
     */
    protected boolean checkUpdate = false;

    // Always resets the state to 0; the passed value is not used
    public static int clearState(AboutNiceActivity activity, int state) {
        activity.state = 0;
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.init();
        super.onCreate(savedInstanceState);
    }

    /**
     * Called from AboutNiceActivity_.onViewChanged after the three view fields are looked up. It
     * dereferences all of them without null checks, so it must not run before the layout is set.
     */
    protected final void bindViews() {
        initTitleBar();
        setTitle(getString(R.string.about_nice_activity_v2_title));
        versionText.setText(String.format(getString(R.string.about_nice_activity_v2_string), KeyboardUtils.getVersionName(this)));
        updateButton.setVisibility(View.VISIBLE);
        descriptionText.setText(getString(R.string.about_nice_activity_string));
        if (checkUpdate) {
            checkForUpdate();
        }
    }

    /**
     * 检查新的更新
     */
    public final void checkForUpdate() {
        runTask(new UpdateCheckCallback(this));
    }

    private UpdateReceiver updateReceiver;

    @Override
    protected void onResume() {
        AppLogger.init();
        super.onResume();

        try {
            // A new receiver is made and registered on every resume and released in onPause, so it
            // only hears broadcasts while the screen is in front. If registration throws, the
            // error is printed, and the matching unregister in onPause fails silently.
            final IntentFilter filter = new IntentFilter();
            filter.addAction("workerservice_update_available");
            filter.addAction("workerservice_update_unavailable");

            updateReceiver = new UpdateReceiver();
            registerReceiver(updateReceiver, filter);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(updateReceiver);
        } catch (final Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public final class UpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            new StringBuilder("onReceive ").append(intent.getAction());
            try {
                final String action = intent.getAction();
                // On an available update, the sticky broadcast is removed first, so re-registering
                // on the next resume does not deliver the same notice again.
                if ("workerservice_update_available".equals(action)) {
                    // new version ready
                    removeStickyBroadcast(intent);
                    runTask(new UpdateAvailableCallback(this));
                } else if ("workerservice_update_unavailable".equals(action)) {
                    // 当前已是最新版本
                    try {
                        // Any failure while building or showing the dialog is printed here and
                        // does not reach the outer handler.
                        DialogBuilder builder = new DialogBuilder(getSupportFragmentManager());
                        builder.message = getString(R.string.about_nice_activity_v2_builder_message);
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (final Exception e) {
                // Other failures while handling the broadcast are sent to ErrorReporter and
                // printed, so they do not escape onReceive.
                ErrorReporter.report(e);
                e.printStackTrace();
            }
        }
    }
}
