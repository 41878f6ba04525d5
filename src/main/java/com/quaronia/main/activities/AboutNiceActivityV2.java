/*
 * Second version of the about screen. It shows the version name with a fixed suffix and offers
 * check-update, terms, privacy and contact rows, whose views and click listeners are set up by the
 * subclass AboutNiceActivityV2_. An update check starts only from checkForUpdate, which hands an
 * UpdateRequest straight to UpdateChecker. As in AboutNiceActivity, an UpdateReceiver is
 * registered in onResume and unregistered in onPause. An "available" broadcast removes its sticky
 * copy and runs an UpdateCheckListener task, and an "unavailable" broadcast shows a message
 * dialog.
 */
package com.quaronia.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.AppLogger;
import unnamed.DialogBuilder;
import unnamed.ErrorReporter;
import unnamed.KeyboardUtils;
import unnamed.UpdateChecker;
import unnamed.UpdateCheckListener;
import unnamed.UpdateRequest;
import unnamed.UpdateResultCallback;

public class AboutNiceActivityV2 extends TitledActivity {

    /**
     * 显示版本
     */
    protected TextView versionText;
    /**
     * 检查更新组件
     */
    protected RelativeLayout checkUpdateLayout;
    /**
     * Filled by AboutNiceActivityV2_.onViewChanged, which attaches the terms, privacy and contact
     * click listeners only when the matching view exists.
     */
    protected RelativeLayout termsLayout;
    protected RelativeLayout privacyLayout;
    protected RelativeLayout contactLayout;

    protected final void bindViews() {
        initTitleBar();
        setTitle(R.string.about_nice_activity_v2_title);
        // The formatted version name is followed by a fixed parenthesised suffix, kept as literal
        // text.
        versionText.setText(String.format(getString(R.string.about_nice_activity_v2_string), KeyboardUtils.getVersionName(this)) + " (18825)");
    }

    /**
     * 检查新的更新
     */
    public final void checkForUpdate() {
        // Unlike AboutNiceActivity, this check does not go through runTask. It calls UpdateChecker
        // directly with contextRef.get(), the request, a null third argument and an
        // UpdateResultCallback.
        UpdateRequest request = new UpdateRequest(this);
        UpdateChecker.check(contextRef.get(), request, null, new UpdateResultCallback(this));
    }

    private UpdateReceiver updateReceiver;

    @Override
    protected void onResume() {
        AppLogger.init();
        super.onResume();

        try {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("workerservice_update_available");
            filter.addAction("workerservice_update_unavailable");

            // A fresh receiver is registered on each resume; onPause unregisters it and ignores
            // any failure, for example when registration here had thrown.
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

    public final class UpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            try {
                final String action = intent.getAction();
                // The sticky broadcast is removed before the UpdateCheckListener task runs, so the
                // next registration does not replay the same notice.
                if ("workerservice_update_available".equals(action)) {
                    // new version ready
                    removeStickyBroadcast(intent);
                    runTask(new UpdateCheckListener(this));
                } else if ("workerservice_update_unavailable".equals(action)) {
                    // 当前已是最新版本
                    try {
                        DialogBuilder builder = new DialogBuilder(getSupportFragmentManager());
                        builder.message = getString(R.string.about_nice_activity_v2_builder_message);
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (final Exception e) {
                // Failures outside the dialog block are sent to ErrorReporter and printed instead
                // of escaping onReceive.
                ErrorReporter.report(e);
                e.printStackTrace();
            }
        }
    }
}
