/*
 * Shows a captcha screen and sends the typed code to the server for checking. onCreate binds the
 * input, image, alert container and tip views, and routes both buttons to onClick. It then posts
 * an InitCaptchaTask with a delay and requests the first captcha image at once. A non-empty code
 * is sent through VerifyCodeRequest with a VerifyCallback, while an empty one only raises an alert
 * in croutonContainer. loadCaptcha sends the current timestamp, both as a URL parameter and as a
 * JSON body, to "captcha/picture", and a CaptchaNetworkListener receives the response.
 */
package com.quaronia.main.login.activities;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCall;
import unnamed.AppUtils;
import de.keyboardsurfer.android.widget.crouton.Style;
import unnamed.HttpsConfig;
import unnamed.InitCaptchaTask;
import unnamed.MainThreadPoster;
import unnamed.PauseTask;
import unnamed.SubmitTask;
import unnamed.VerifyCallback;
import unnamed.VerifyCodeRequest;

public abstract class AntispamActivity extends TitledActivity {

    public EditText captchaEdit;
    public ImageView captchaImage;
    protected RelativeLayout croutonContainer;
    protected TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        this.captchaEdit = (EditText) this.findViewById(R.id.verify_edit);
        this.captchaImage = (ImageView) this.findViewById(R.id.verify_image);
        this.croutonContainer = (RelativeLayout) this.findViewById(R.id.crouton_container);
        this.tipText = (TextView) this.findViewById(R.id.image_text);
        // Both buttons use this activity as their listener, so their taps arrive in onClick below.
        this.findViewById(R.id.refresh_captcha_btn).setOnClickListener(this);
        this.findViewById(R.id.send_btn).setOnClickListener(this);
        // The 500 ms delay means InitCaptchaTask runs only after loadCaptcha on the next line has
        // already started the first image request.
        MainThreadPoster.postDelayed(new InitCaptchaTask(this), 500);
        this.loadCaptcha();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.refresh_captcha_btn:
                this.loadCaptcha();
                break;
            case R.id.send_btn:
                String code = this.captchaEdit.getText().toString();
                // An empty field never reaches the network; it only shows the empty-code alert.
                if (!TextUtils.isEmpty(code)) {
                    // SubmitTask runs 200 ms later, while the verification request on the
                    // following lines is sent right away.
                    MainThreadPoster.postDelayed(new SubmitTask(this), 200);
                    this.showLoading();
                    // 服务端验证验证码
                    VerifyCodeRequest request = new VerifyCodeRequest();
                    request.callback = new VerifyCallback(this);
                    request.verifyCaptcha(code);
                } else {
                    // The alert appears only while selfRef is set, and its referent is used as the
                    // context for the Crouton.
                    if (this.selfRef != null) {
                        Crouton.showText(this.selfRef.get(), R.string.txt_verify_code_empty,
                            Style.ALERT, this.croutonContainer);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // PauseTask is queued before super.onPause and runs 300 ms later, after the pause has
        // finished.
        MainThreadPoster.postDelayed(new PauseTask(this), 300);
        super.onPause();
    }

    // 禁止在该页面通过back键返回
    @Override
    public void onBackPressed() {
    }

    public abstract void handleError(Throwable error);
    public abstract void onVerifySuccess();

    /**
     * Each call shows loading and starts a new request, so repeated refresh taps send one request
     * per tap. The same timestamp value goes into both the query parameters and the JSON body.
     */
    public final void loadCaptcha() {
        Map<String, String> params = new ArrayMap<>();
        long currentTS = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ts", String.valueOf(currentTS));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("ts", String.valueOf(currentTS));
        // Each request gets a new listener holding this activity, and that listener dismisses the
        // progress dialog on both success and error.
        CaptchaNetworkListener captchaListener = new CaptchaNetworkListener(this);
        this.showLoading();
        ApiCall apiCall = AppUtils.createPostCall(HttpsConfig.buildUrl(this, "captcha/picture", params),
            HttpsConfig.buildParams(this, jsonObject));
        apiCall.setListener(captchaListener);
        apiCall.execute();
    }
}
