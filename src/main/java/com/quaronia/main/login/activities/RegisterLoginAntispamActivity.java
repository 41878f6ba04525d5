/*
 * Captcha screen for register and login that reacts to submit results. Success posts a sticky
 * "type_antispam_verify_ok" notification, which LoginWithVisitorActivity answers by retrying its
 * pending login, and then finishes. Each failure raises a counter: at the limit a dialog offers a
 * retry, an expired-captcha code reloads the captcha, and anything else shows a captcha-error
 * notice. The counter resets in both onCreate and onResume.
 */
package com.quaronia.main.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EActivity
public class RegisterLoginAntispamActivity extends BaseAntispamActivity {

    /**
     * Failures allowed between two resumes before the retry dialog appears.
     */
    private static final int MAX_FAIL_COUNT = 10;
    private int failCount;

    @Extra
    protected boolean registerMode = false;

    @Override
    public void onSubmitFailed(Throwable throwable) {
        // Pre-increment from 0, so the tenth failure makes failCount 10 and opens the dialog;
        // since the count keeps growing, every later failure opens it too until onResume resets
        // it.
        if (++ this.failCount >= MAX_FAIL_COUNT) {
            new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                    .setTitle(getString(R.string.oh_no))
                    .setContent(getString(registerMode ? R.string.antispam_error_description_register : R.string.antispam_error_description_login))
                    .setPositiveText(getString(registerMode ? R.string.antispam_error_dialog_try_again_register : R.string.antispam_error_dialog_try_again_login))
                    .setPositiveListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Delayed 500 ms on the main thread so notices are cleared and the
                            // keyboard hidden after the dialog has closed.
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    Crouton.cancelAllCroutons();
                                    SysUtilsNew.hideSoftInput(NiceApplication.getApplication(), captchaEdit);
                                }
                            }, 500);
                            // Register mode reports failure through a sticky event; login mode
                            // starts a new instance of this screen with no extras, so registerMode
                            // is false there.
                            if (registerMode) {
                                EventBus.getDefault().postSticky(NotificationCenter.instance().setEventType("type_antispam_verify_fail"));
                            } else {
                                Intent intent = new Intent(RegisterLoginAntispamActivity.this, RegisterLoginAntispamActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }).show();
        } else if (throwable.getMessage().equals(String.valueOf(100311))) {
            // Without activityRef no notice is shown, but loadCaptcha still runs.
            if (activityRef != null) {
                Crouton.showText(activityRef.get(), R.string.antispam_captcha_expired, CroutonStyles.INFO,
                        croutonContainer);
            }
            loadCaptcha();
        } else {
            if (activityRef != null) {
                Crouton.showText(activityRef.get(), R.string.captcha_error, CroutonStyles.INFO,
                        croutonContainer);
            }
        }
    }

    @Override
    public void onSubmitSucceeded(JSONObject jsonObject) {
        // Sticky so a subscriber that registers after this screen finishes still receives the
        // notification.
        EventBus.getDefault().postSticky(NotificationCenter.instance().setEventType("type_antispam_verify_ok"));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.failCount = 0;
    }

    @Override
    protected void onResume() {
        // Reset before the parent onResume so each return to this screen starts counting from
        // zero.
        this.failCount = 0;
        super.onResume();
    }
}
