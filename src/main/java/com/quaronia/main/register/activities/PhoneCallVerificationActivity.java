/*
 * Shows the phone number and a voice-language hint, and on tapping the call button asks the server
 * to place a voice call carrying a verification code. onCreate reads every input from intent
 * extras, formats the number for display, picks the language text, then wires the button.
 * sendVerificationCall builds the request parameters either from a third-party login payload or
 * from country and mobile, chooses the endpoint by type, and finishes the activity whatever the
 * outcome.
 */
package com.quaronia.main.register.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityCenterTitleRes(R.string.phone_verify_title)
public class PhoneCallVerificationActivity extends TitledActivity {
    private static final String TAG = "PhoneCallVerificationAc";
    /**
     * These values choose the request path in sendVerificationCall; any other value leaves the
     * path empty.
     */
    public static final int TYPE_REGISTER = 0;//注册
    public static final int TYPE_NEW_DEVICE = 1;//新设备登入


    private TextView mobileNumberView ;
    private Button callButton;
    private TextView languageView;
    private RelativeLayout checkLanguageLayout;
    private String mobile;
    private String  country;
    private String  countryInfo;
    private int type;
    private String password;

    private String loginInfo;
    private String platform;

    /**
     * Must run after setContentView, otherwise every lookup returns null.
     */
    private void initView(){
        mobileNumberView = (TextView) findViewById(R.id.mobile_number);
        checkLanguageLayout = findViewById(R.id.check_language_btn);
        callButton = (Button) findViewById(R.id.call_me);
        languageView = (TextView) findViewById(R.id.language);
    }

    // requests a voice call carrying the verification code
    public void sendVerificationCall(int type){
        // The type argument, not the field, chooses the path below; the click handler passes the
        // field read in onCreate.
        showLoading();
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                dismissProgressDialogOnUi();
                Toaster.show(R.string.phone_verify_error);
                Log.d(TAG, "onInfoError");
                finish();

            }

            @Override
            public void onComplete(String data, JSONObject json) {
                dismissProgressDialogOnUi();
                try{
                    int mCode = json.getInt("code");
                    if(mCode == 0){
                        Toaster.show(R.string.phone_later);
                    }else if(mCode == 200105){
                        Toaster.show(R.string.the_number_provided_is_already_linked_to_a_nice_account);
                    }else if(mCode == 200100){
                        Toaster.show(R.string.phone_number_unavailable);
                    }else if(mCode ==  200109){
                        Toaster.show(R.string.service_busy);
                    }else if(mCode == 200101){
                        Toaster.show(R.string.pwd_error);
                    } else {
                        Toaster.show(R.string.phone_verify_error);
                    }
                    finish();
                }catch (Exception e){
                    Toaster.show(R.string.phone_verify_error);
                    e.printStackTrace();
                    finish();
                }
            }
        };

        String path;
        JSONObject jsonObject = null;

        // third-party login: reuse the login payload as request parameters
        if (!TextUtils.isEmpty(loginInfo) && !TextUtils.isEmpty(platform)) {
            // Malformed login JSON is only printed, so the request falls back to the country and
            // mobile parameters.
            try {
                jsonObject = new JSONObject(loginInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject params = null;
        try {
            // The parsed login object itself receives the flags below, so its own keys are sent
            // alongside them.
            if (jsonObject != null) {
                params = jsonObject;
            } else {
                params = new JSONObject();
                params.put("country", country);
                params.put("mobile", mobile);
            }
            // These flags are added in both cases; the password goes out only when the intent
            // supplied a non-empty one.
            params.put("send", "yes");
            params.put("voice", "yes");
            params.put("check", "no");
            if (!(TextUtils.isEmpty(password)))
                params.put("password", password);

        } catch (Exception e) {
            DebugUtils.log(e);
        }

        switch (type) {
            case TYPE_REGISTER:
                path = "account/regsend";
                break;
            case TYPE_NEW_DEVICE:
                path = "account/newDeviceSend";
                break;
            default:
                path = "";
                break;
        }
        // The request starts at once and its result arrives through the listener above.
        ApiTaskFactory.get(path, params, listener).load();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        country = intent.getStringExtra("country");
        countryInfo = intent.getStringExtra("countryInfo");
        // Defaults to TYPE_REGISTER when the extra is absent.
        type = intent.getIntExtra("type", 0);
        password = intent.getStringExtra("password");
        loginInfo = intent.getStringExtra("loginInfo");
        platform = intent.getStringExtra("platform");
        setContentView(R.layout.phone_call_verification_fragment);
        initView();
        // For example, "AB +44" has '+' at index 3, so the substring starts at 2 and keeps " +44"
        // including the leading space.
        if (!TextUtils.isEmpty(countryInfo)){
            // keep only the dialing code part, starting one character before '+'
            countryInfo = countryInfo.substring(countryInfo.indexOf('+')-1, countryInfo.length());
        }
        if(!TextUtils.isEmpty(mobile)){
            StringBuilder mobileBuilder = new StringBuilder(mobile);
            // For example 12345678901 becomes 123 4567 8901: the second insert at 8 counts the
            // space already added at 3. Numbers of 4 to 7 digits get one space after the third
            // digit; three or fewer stay unchanged.
            if(mobile.length() > 7){
                mobileBuilder.insert(3,' ');
                mobileBuilder.insert(8,' ');
            }else if(mobile.length() > 3){
                mobileBuilder.insert(3,' ');
            }
            mobileNumberView.setText(countryInfo+" "+mobileBuilder.toString());
        }
        // Any of these four codes selects the voice_language text; a null countryInfo or any other
        // code selects the English text.
        if (countryInfo != null && (countryInfo.contains("+886") || countryInfo.contains("+853") || countryInfo.contains("+852") || countryInfo.contains("+86"))) {
            languageView.setText(getResources().getString(R.string.voice_language));
        } else {
            languageView.setText(getResources().getString(R.string.voice_language_english));
        }

        callButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                sendVerificationCall(type);
            }
        });
    }
}
