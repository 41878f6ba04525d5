/*
 * Abstract captcha screen: it shows a captcha picture and sends the text the user types for
 * checking. onCreate sets the layout, looks up the views and routes clicks on a submit view and a
 * refresh view to onClick. It then posts a start task half a second later and loads the first
 * picture. loadCaptcha asks for a new picture and can be called again at any time. Subclasses
 * decide what happens on success and failure through onVerified and onVerifyError.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AntispamPauseTask;
import unnamed.AntispamStartTask;
import unnamed.AntispamSubmitTask;
import unnamed.ApiCall;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.CaptchaPictureCallback;
import unnamed.CaptchaVerifyCallback;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.HandlerUtils;
import unnamed.RequestParams;

public abstract class AntispamActivity extends TitledActivity
{

    public ImageView captchaImage;
    public EditText inputEditText;
    /**
     * Passed to DialogHelper.show with every alert on this screen and in subclasses.
     */
    protected RelativeLayout containerLayout;
    protected TextView tipText;

    public AntispamActivity()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.antispam_activity_2);
        inputEditText = (EditText)findViewById(R.id.input_edit_text_2);
        captchaImage = (ImageView)findViewById(R.id.captcha_image);
        containerLayout = (RelativeLayout)findViewById(R.id.avatar_row);
        tipText = (TextView)findViewById(R.id.subtitle_view);
        findViewById(R.id.id_antispam_activity_2).setOnClickListener(this);
        findViewById(R.id.id_antispam_activity).setOnClickListener(this);
        HandlerUtils.postDelayed(new AntispamStartTask(this), 500);
        loadCaptcha();
    }

    @Override
    public void onClick(View view)
    {
        // The parent handles the click first; only the two ids below act here, and any other id
        // falls to default.
        super.onClick(view);
        switch(view.getId())
        {
        case R.id.id_antispam_activity:
        {
            String s = inputEditText.getText().toString();
            // isEmpty only rejects an empty field, so input made only of spaces is still sent for
            // checking.
            if(!TextUtils.isEmpty(s))
            {
                HandlerUtils.postDelayed(new AntispamSubmitTask(this), 200);
                showLoading();
                ApiRequest apirequest = new ApiRequest();
                apirequest.callback = new CaptchaVerifyCallback(this);
                apirequest.verifyCaptcha(s);
            } else
            {
                DialogHelper.show(this, R.string.antispam_common_activity_show_2, DialogStyle.ALERT, containerLayout);
            }
            break;
        }
        case R.id.id_antispam_activity_2:
            loadCaptcha();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onPause()
    {
        HandlerUtils.postDelayed(new AntispamPauseTask(this), 300);
        super.onPause();
    }

    // Back press is ignored on this screen
    @Override
    public void onBackPressed()
    {
    }

    public abstract void onVerified();

    public abstract void onVerifyError(Throwable throwable);

    /**
     * The current time in milliseconds goes into both the JSON body and the query map under "ts",
     * as the same decimal string. The loading indicator is shown before the call starts, and
     * CaptchaPictureCallback receives the answer.
     */
    public final void loadCaptcha()
    {
        long l = System.currentTimeMillis();
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("ts", String.valueOf(l));
        }
        catch(JSONException jsonexception)
        {
            // A failed put only prints the error. The request still goes out, with "ts" still in
            // the query map.
            jsonexception.printStackTrace();
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("ts", String.valueOf(l));
        CaptchaPictureCallback callback = new CaptchaPictureCallback(this);
        showLoading();
        ApiCall apicall = AppUtils.newCall(RequestParams.buildUrl(this, "captcha/picture", map), RequestParams.buildBody(this, jsonobject));
        apicall.setCallback(callback);
        apicall.execute();
    }
}
