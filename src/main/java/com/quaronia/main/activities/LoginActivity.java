/*
 * Phone-number login screen. onCreate binds the inputs and click listeners, prefills the number
 * from the "mobile" extra, and restores the saved area code from preferences. login validates the
 * number and then the password in stages. Depending on the branch, it either sends the number to
 * PhoneLoginManager for a check or encrypts the password and submits country, mobile and password
 * through submitLogin. A country picked on another screen comes back through onActivityResult and
 * updates countryCode, which login reads. Static accessors expose private fields to code outside
 * the class.
 */
package com.quaronia.main.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.AreaCodeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AlertOkListener;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.AreaCodeAudoCallback;
import unnamed.AreaCodeClickListener;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.EditorActionListener;
import unnamed.HandlerUtils;
import unnamed.HelpClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginResponseCallback;
import unnamed.PhoneCheckCallback;
import unnamed.PhoneLoginManager;
import phone.PhoneTextWatcher;
import unnamed.RegisterClickListener;
import unnamed.ShowHintTask;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
/**
 * 登陆界面
 */
public class LoginActivity extends BaseLoginActivity {

    private EditText phoneEditText;
    private EditText passwordEditText;
    private AreaCodeView areaCodeView;
    /**
     * Only onActivityResult sets this, when a country is picked. While it is false, login may
     * route an 11-digit number starting with "1" to the phone check.
     */
    private boolean countrySelected = false;
    /**
     * Country code sent with the login. It starts as "1", and login's length rules compare against
     * that value.
     */
    private String countryCode = "1";
    /**
     * Set to false when the saved preference has a non-empty second field. login takes the
     * phone-check branch for an 11-digit number starting with "1" only while this is true.
     */
    private boolean usePhoneLogin = true;
    /**
     * The saved preference split on commas. It stays null when nothing was saved.
     */
    private String[] savedInfo;
    private TextView helpView;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // The base class flag is true on this screen, while LoginOrRegisterActivity sets it false.
        bindMode = true;
        inflateLoginViews();
        // help_view gets the register listener below, and help_view_2 gets the help listener.
        passwordEditText = (EditText) findViewById(R.id.code_input);
        phoneEditText = (EditText) findViewById(R.id.mobile_input);
        TextView textView = (TextView) findViewById(R.id.help_view);
        loginButton = (Button) findViewById(R.id.submit_button);
        areaCodeView = (AreaCodeView) findViewById(R.id.area_code_view);
        areaCodeView.setOnClickListener(areaCodeClickListener);
        helpView = (TextView) findViewById(R.id.help_view_2);
        helpView.setOnClickListener(helpClickListener);


        textView.setOnClickListener(registerClickListener);
        loginButton.setOnClickListener(loginClickListener);
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this, phoneEditText));

        // Reading the extra is wrapped so any failure only prints a stack trace. When a number
        // arrives, the hint task runs 400 ms later.
        try {
            String phone = getIntent().getStringExtra("mobile");
            if (!TextUtils.isEmpty(phone)) {
                phoneEditText.setText(phone);
                HandlerUtils.postDelayed(new ShowHintTask(this), 400);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        passwordEditText.setOnEditorActionListener(new EditorActionListener(this));
        // Example: a saved "a,b" splits into two fields with a non-empty second, so usePhoneLogin
        // becomes false and only "a" is passed on. Saved "a" or "a," splits into one field,
        // because split drops trailing empty strings, so the flag stays true and the whole string
        // is passed.
        String info = AppUtils.getPreference("save_mobile_number_and_country");
        if (!TextUtils.isEmpty(info)) {
            savedInfo = info.split(",");
            if (savedInfo.length == 2 && !TextUtils.isEmpty(savedInfo[1])) {
                usePhoneLogin = false;
                info = savedInfo[0];
            } else {
                usePhoneLogin = true;
            }
        } else {
            usePhoneLogin = true;
        }
        // info is null or empty when no preference was saved. It is passed as-is along with the
        // flag and a callback holding this activity.
        areaCodeView.setUserAreaCodeAudo(info,
                new AreaCodeAudoCallback(this), usePhoneLogin);
        super.initTitleBar();
        super.setTitle(R.string.login_activity_title);
        // Stores "no" under this key every time the screen is created.
        AppUtils.putPreference("key_account_login_activity_type",
                "no");
    }

    /**
     * These listener fields, like the two near the bottom of the class, are initialized during
     * construction. That is before onCreate, so they are non-null when onCreate attaches them.
     */
    private View.OnClickListener registerClickListener = new RegisterClickListener(
            this);

    private View.OnClickListener areaCodeClickListener = new AreaCodeClickListener(
            this);


    /**
     * Validates in a fixed order and stops at the first failure: empty number; country "1" without
     * 11 digits; an area code not ending in "+86" with fewer than 6 digits; then the phone-check
     * routing test; then the password checks. Each failure shows an alert in the area code view's
     * message container and shakes the offending field for 1000 ms.
     */
    public static void login(LoginActivity _this) {
        Analytics.logEvent("NI-LOGIN_PHONE-START");
        // Spaces are stripped before any check, so "123 4567 8901" counts as 11 digits.
        String phone = _this
                .phoneEditText.getText().toString()
                .replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {

            DialogHelper
                    .showMessage(_this,
                            R.string.login_activity_message_2,
                            DialogStyle.ALERT,
                            _this.areaCodeView.messageContainer
                    );
            AnimationHelper.Builder shakeBuilder = AnimationHelper
                    .with(AnimationType.SHAKE);
            shakeBuilder.duration = 1000L;
            shakeBuilder.playOn(_this.phoneEditText);
        } else if (_this.countryCode.equals("1")
                && phone.length() != 11) {


            DialogHelper
                    .showMessage(_this,
                            R.string.login_activity_message,
                            DialogStyle.ALERT,
                            _this.areaCodeView.messageContainer
                    );

            AnimationHelper.Builder shakeBuilder = AnimationHelper
                    .with(AnimationType.SHAKE);
            shakeBuilder.duration = 1000L;
            shakeBuilder.playOn(_this.phoneEditText);

        } else if (!(_this.areaCodeView.getAreaCode().endsWith("+86")) && phone.length() < 6) {
            AnimationHelper.Builder shakeBuilder = AnimationHelper
                    .with(AnimationType.SHAKE);
            shakeBuilder.duration = 1000L;
            shakeBuilder.playOn(_this.phoneEditText);
            DialogHelper
                    .showMessage(_this,
                            R.string.login_activity_message,
                            DialogStyle.ALERT,
                            _this.areaCodeView.messageContainer
                    );
        } else if ((_this.usePhoneLogin && (!_this.countrySelected) && phone
                .substring(0, 1).equals("1") && phone.length() == 11 && !_this.countryCode
                .equals("1"))
                || (phone.length() != 11 && _this.countryCode
                .equals("1"))) {
            PhoneLoginManager.getInstance().checkPhone(_this, phone, new PhoneCheckCallback(_this));

        } else {

            String password = _this.passwordEditText.getText()
                    .toString();
            // An empty password is checked before length so it gets its own message.
            if (password.equals("")) {
                DialogHelper
                        .showMessage(_this,
                                R.string.show_expand_view_fresco_text,
                                DialogStyle.ALERT,
                                _this.areaCodeView.messageContainer
                        );
                AnimationHelper.Builder shakeBuilder = AnimationHelper
                        .with(AnimationType.SHAKE);
                shakeBuilder.duration = 1000L;
                shakeBuilder.playOn(_this.passwordEditText);

            } else {
                // Accepted lengths run from 6 to 16 inclusive: 5 or 17 characters fail, while 6
                // and 16 pass.
                if (password.length() < 6 || password.length() > 16) {

                    DialogHelper
                            .showMessage(_this,
                                    R.string.login_activity_message_3,
                                    DialogStyle.ALERT,
                                    _this.areaCodeView.messageContainer
                            );
                    AnimationHelper.Builder shakeBuilder = AnimationHelper
                            .with(AnimationType.SHAKE);
                    shakeBuilder.duration = 1000L;
                    shakeBuilder.playOn(_this.passwordEditText);

                    return;
                }
                JSONObject params = new JSONObject();
                new StringBuilder(
                        "phone number is: ").append(phone);
                // If a put throws, the exception is only printed, and submitLogin still runs with
                // whichever fields were already set.
                try {
                    params.put("country",
                            _this.countryCode);
                    params.put("mobile", phone);
                    // The password goes through AppUtils.Encryptor.encrypt with the embedded key
                    // string before it is put into params.
                    params.put(
                            "password",
                            AppUtils.Encryptor
                                    .encrypt(
                                            password,
                                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Submits with type "mobile" and a callback that keeps the stripped number for
                // handling the response.
                _this.submitLogin(params, "mobile",
                        new LoginResponseCallback(_this, phone));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 64206 goes straight to the base class, whatever the result.
        if (requestCode == 64206) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A result other than RESULT_OK for any other code is dropped without calling super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 3 carries a picked country. It marks countrySelected, takes countryCode
                // from the "country" extra, shows "info" in the area code view, passes it to
                // PhoneLoginManager, and reformats the phone field for the new area code.
                case 3:
                    countrySelected = true;
                    countryCode = data.getStringExtra("country");
                    String info = data.getStringExtra("info");
                    areaCodeView.setAreaCode(info);
                    PhoneLoginManager.getInstance().setAreaInfo(info);
                    AppUtils.applyAreaCode(phoneEditText, areaCodeView.getAreaCode());
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        }

    }

    /**
     * The alert cannot be cancelled, so the only way out is the positive button, which
     * AlertOkListener handles.
     */
    public static void showAlert(final LoginActivity _this, String error_reason) {

        AlertDialog.Builder builder = new AlertDialog.Builder(_this);
        builder.setCancelable(false);
        builder.setTitle(_this.getString(R.string.login_activity_string)).setMessage(
                error_reason);
        builder.setPositiveButton(_this.getString(R.string.bind_phone_rec_friends_activity_string),
                new AlertOkListener(_this));
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back routes to Router's back target and then finishes. It does not call the default back
        // handling.
        Router.handleUrl(Router.getBackTarget(),
                new ContextRouteHandler(this));
        finish();
    }

    /**
     * Sends Login_Tapped with the given version and function, and From fixed to "Exists_Account".
     */
    public static void trackLoginTap(LoginActivity _this,
                                     String $Version, String $Function_Tapped) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("Version", $Version);
        properties.put("Function_Tapped",
                $Function_Tapped);
        properties.put("From", "Exists_Account");
        ActionEventTracker
                .track(_this, "Login_Tapped", properties);
    }

    private View.OnClickListener helpClickListener = new HelpClickListener(this);

    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    public static String getCountryCode(LoginActivity _this) {
        return _this.countryCode;
    }

    /**
     * Stores the new value and returns it.
     */
    public static String setCountryCode(LoginActivity _this,
                                        String changevalue) {
        return _this.countryCode = changevalue;
    }

    public static EditText getPasswordEditText(LoginActivity _this) {
        return _this.passwordEditText;
    }

    public static void trackLoginSuccess(LoginActivity _this) {
        Map<String, String> properties = new HashMap<String, String>();
        // Version falls back to "V1" when the register-config preference is unset. Function_Tapped
        // and New_User are fixed values.
        properties.put("Version", AppUtils.getPreferenceOrDefault(
                "key_account_register_config", "V1"));
        properties.put("Function_Tapped", "Mobile");
        properties.put("New_User", "No");
        ActionEventTracker.track(_this, "Login_Successed",
                properties);
    }

    public static AreaCodeView getAreaCodeView(LoginActivity _this) {
        return _this.areaCodeView;
    }

    public static boolean isUsePhoneLogin(LoginActivity _this) {
        return _this.usePhoneLogin;
    }

    public static String[] getSavedInfo(LoginActivity _this) {
        return _this.savedInfo;
    }

    public static EditText getPhoneEditText(LoginActivity _this) {
        return _this.phoneEditText;
    }
}
