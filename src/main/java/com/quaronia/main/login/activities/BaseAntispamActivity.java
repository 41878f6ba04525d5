/*
 * Base captcha screen. onCreate inflates the layout, binds the views, schedules the soft keyboard
 * and loads the first captcha image. loadCaptcha requests a signed picture URL stamped with the
 * current time, decodes the returned stream on a worker thread and sets the bitmap on the main
 * thread. The OK button sends the typed text through UserInfoProvider.verifyCaptcha. Both outcomes
 * dismiss the progress dialog before handing over to the subclass hooks onSubmitSucceeded or
 * onSubmitFailed. Subclasses can use the view fields only after this onCreate has run.
 */
package com.quaronia.main.login.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.HttpTaskFactory;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.network.UrlGenerator;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反垃圾验证页面
 */
public abstract class BaseAntispamActivity extends TitledActivity {
    /**
     * These view fields stay null until onCreate binds them.
     */
    protected EditText captchaEdit;
    protected ImageView captchaImage;
    protected RelativeLayout croutonContainer;
    protected TextView tipsView;

    /**
     * Back does nothing here, so leaving the screen depends on a subclass calling finish, as
     * AntispamCommonActivity does after a successful submit.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Called from the subscribe callback after the progress dialog has been dismissed;
     * onSubmitFailed is reached the same way on error.
     */
    public abstract void onSubmitSucceeded(JSONObject data);

    public abstract void onSubmitFailed(Throwable e);

    private void submitCaptcha(String captcha) {
        // Posted to the main thread with a 200 ms delay, so pending alerts clear and the keyboard
        // hides shortly after the tap, while the request starts at once.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                Crouton.cancelAllCroutons();
                SysUtilsNew.hideSoftInput(BaseAntispamActivity.this, captchaEdit);
            }
        }, 200);

        this.showLoading();
        // The result passes through RxHelper.bindLifecycle(this) before subscribing; a value goes
        // to handleSuccess and an error goes to handleError.
        UserInfoProvider.verifyCaptcha(captcha)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::handleSuccess, this::handleError);
    }

    private void handleSuccess(JSONObject responseData) throws Exception {
        dismissProgressDialogOnUi();
        onSubmitSucceeded(responseData);
    }

    private void handleError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        onSubmitFailed(throwable);
    }

    public void loadCaptcha() {
        // One timestamp string goes both into the query parameters and into the JSON given to
        // signUrl, so the signed data and the request carry the same ts value.
        long ts = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put("ts", String.valueOf(ts));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> request = new androidx.collection.ArrayMap<String, String>();
        request.put("ts", String.valueOf(ts));
        AsyncNetworkListener listener = new AsyncNetworkListener() {

            @Override
            public void onComplete(NetworkRequest request, final NetworkResponse response) {
                try {
                    // Decoding runs off the main thread; only setImageBitmap is posted back to
                    // main, because views must be changed on the UI thread.
                    Worker.postWorker(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = ImageUtils.decodeBitmapFromStream(response
                                    .getStream(), Bitmap.Config.RGB_565);

                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    captchaImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally dismisses the dialog as soon as the decode task is queued,
                    // before the new image is shown.
                    dismissProgressDialogOnUi();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the dialog is dismissed and the previous image stays in
                // place.
                dismissProgressDialogOnUi();
            }
        };
        // Shown before the task starts; every listener path dismisses it, and a submit shows it
        // again separately.
        showLoading();

        String url = UrlGenerator.buildUrlFromParams(this, "captcha/picture", request);
        IAsyncHttpTask task = HttpTaskFactory.getHttpTask(url,
                UrlGenerator.signUrl(this, url, data));
        task.setAsyncHttpTaskListener(listener);
        task.load();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.changeTextView:
                loadCaptcha();
                break;

            case R.id.btn_ok:
                // Empty input only shows an info alert and sends nothing; whitespace-only text is
                // not empty and is submitted.
                String captcha = captchaEdit.getText().toString();
                if (TextUtils.isEmpty(captcha)) {
                    if (activityRef != null)
                        Crouton.showText(activityRef.get(), R.string.captcha_error, CroutonStyles.INFO,
                                croutonContainer);
                } else {
                    submitCaptcha(captcha);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls; in AntispamCommonActivity_ this
        // call also fires the view-change notification.
        setContentView(R.layout.activity_antispam);
        captchaEdit = (EditText) findViewById(R.id.captchaEditText);
        captchaImage = (ImageView) findViewById(R.id.captcha_img);
        croutonContainer = (RelativeLayout) findViewById(R.id.croutonContainer);
        tipsView = (TextView) findViewById(R.id.tips);
        findViewById(R.id.changeTextView).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // The keyboard opens after a 500 ms delay, while the first captcha request below starts
        // immediately.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.showSoftInput(BaseAntispamActivity.this, captchaEdit);
            }
        }, 500);
        loadCaptcha();
    }

    @Override
    protected void onPause() {
        // The hide is posted 300 ms later, and super.onPause runs right away without waiting for
        // it.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.hideSoftInput(BaseAntispamActivity.this, captchaEdit);
            }
        }, 300);
        super.onPause();
    }
}
