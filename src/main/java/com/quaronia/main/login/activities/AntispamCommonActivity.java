/*
 * Captcha screen that closes itself once the server accepts the code. On failure it tells an
 * expired captcha apart from every other error. It shows an alert in the crouton container in both
 * cases, and fetches a new image only when the captcha has expired.
 */
package com.quaronia.main.login.activities;

import android.os.Bundle;

import com.quaronia.main.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.androidannotations.annotations.EActivity;
import org.json.JSONObject;

/**
 * 反垃圾验证页面
 */
@EActivity
public class AntispamCommonActivity extends BaseAntispamActivity {
    @Override
    public void onSubmitFailed(Throwable e) {
        // The try covers the whole branch, so an exception while showing the alert or reloading
        // still ends with the generic captcha error alert.
        try {
            // 100311: the captcha has expired, a new one is loaded
            if (e.getMessage() != null
                    && e.getMessage().equals(String.valueOf(100311))) {
                // If activityRef is null no alert appears, but the captcha is still reloaded.
                if (activityRef != null)
                    Crouton.showText(activityRef.get(), R.string.antispam_captcha_expired, Style.ALERT,
                            croutonContainer);
                loadCaptcha();
            } else {
                if (activityRef != null)
                    Crouton.showText(activityRef.get(), R.string.captcha_error, Style.ALERT, croutonContainer);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            if (activityRef != null)
                Crouton.showText(activityRef.get(), R.string.captcha_error, Style.ALERT, croutonContainer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the layout's tip text with a fixed notice; this has to run after
        // super.onCreate, which is where the base class binds tipsView.
        tipsView.setText("nice将打击一切买赞、卖赞和以广告为目的的刷赞行为，您的行为已经干扰了社区秩序");
    }

    @Override
    public void onSubmitSucceeded(JSONObject data) {
        // The response data is ignored; a successful verification only finishes the screen.
        finish();
    }
}
