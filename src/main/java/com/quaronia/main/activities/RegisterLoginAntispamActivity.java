/*
 * Counts failed antispam verifications and reacts to each one. On success it posts a sticky
 * "type_antispam_verify_ok" notification and finishes. From the tenth failure since the last
 * resume, each failure opens a dialog. Below that, the error message picks an inline alert, and
 * one specific code also reloads the captcha.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;

import unnamed.DialogActionListener;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import org.greenrobot.eventbus.EventBus;

public class RegisterLoginAntispamActivity extends AntispamActivity {
    /**
     * Reset to zero in onCreate and in onResume, so it counts failures since the activity last
     * came to the front.
     */
    private int failureCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.failureCount = 0;
    }

    /**
     * Selects the alternate message and confirm texts in the failure dialog.
     */
    public boolean useAlternateText = false;

    @Override
    public final void onVerified() {
        NotificationCenter msg = NotificationCenter.obtain();
        msg.type = "type_antispam_verify_ok";
        // Posted as sticky so a subscriber that registers after this activity finishes still
        // receives it.
        EventBus.getDefault().postSticky(msg);
        this.finish();
    }

    @Override
    public final void onVerifyError(final Throwable t) {
        this.failureCount++;
        // For example, after nine errors the tenth one opens the dialog. Every later error opens
        // it again until onResume resets the count.
        if (this.failureCount >= 10) {
            DialogBuilder builder = new DialogBuilder(getSupportFragmentManager());
            builder.title = getString(R.string.antispam_failure_title);
            builder.message = this.useAlternateText ? getString(R.string.antispam_failure_content_alt)
                    : getString(R.string.antispam_failure_content);
            builder.confirmText = this.useAlternateText ? getString(R.string.antispam_failure_confirm_alt)
                    : getString(R.string.antispam_failure_confirm);
            builder.onConfirmListener = new DialogActionListener(this);
            builder.show();
        } else {
            String msg = t.getMessage();
            // Only this exact message text shows the antispam error and loads a new captcha. Any
            // other message, including null, shows the invalid-mobile alert.
            if ("100311".equals(msg)) {
                DialogHelper.showText(this, R.string.antispam_error, DialogStyle.ALERT, containerLayout);
                this.loadCaptcha();
            } else {
                DialogHelper.showText(this, R.string.register_string_mobile_invalid, DialogStyle.ALERT, containerLayout);
            }
        }
    }

    @Override
    protected void onResume() {
        // Reset before super.onResume, so each return to the screen starts a fresh count.
        this.failureCount = 0;
        super.onResume();
    }
}
