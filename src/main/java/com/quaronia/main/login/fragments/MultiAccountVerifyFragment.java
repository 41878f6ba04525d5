/*
 * Shows the first step of the multi-account verify login: one button that requests a verification
 * code and, on success, moves the host activity on to code entry. A tap is tracked, then
 * requestVerifyCode chooses the device request when loginInfo and platform are both non-empty, the
 * SMS request when only phoneNumber is set, and otherwise just closes the loading indicator.
 * handleVerifyResponse parses the reply's data object into a PhoneInfo and hands it to
 * MultiAccountVerifyLoginActivity.showFillVerifyCode, while code 200109 opens a dialog instead.
 */
package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.PhoneInfo;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.activities.MultiAccountVerifyLoginActivity;
import com.quaronia.utils.DebugUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

/**
 * 老手机号获取验证码页面
 */
@EFragment
public class MultiAccountVerifyFragment extends TitledFragment {

    /**
     * Filled from the arguments by MultiAccountVerifyFragment_; together they decide which send
     * request, if any, is made.
     */
    @FragmentArg
    protected String country;
    @FragmentArg
    protected String phoneNumber;
    @FragmentArg
    protected String loginInfo;
    @FragmentArg
    protected String platform;

    /**
     * The lambda can call a method declared to throw Exception because RxJava's Consumer.accept is
     * declared to throw Exception.
     */
    private Consumer<JSONObject> responseCallback = (object) ->  {
        handleVerifyResponse(object);
    };

    /**
     * Both send paths report request errors here.
     */
    private Consumer<Throwable> errorCallback = (throwable) -> {
        dismissProgress();
        throwable.printStackTrace();
    };


    private void requestVerifyCode() {
        this.showLoading();
        if (!TextUtils.isEmpty(loginInfo) && !TextUtils.isEmpty(platform)) {
            addDisposable(UserInfoProvider.sendDeviceVerifyCode(loginInfo, platform)
                    .subscribe(responseCallback, errorCallback));
        } else if (!TextUtils.isEmpty(phoneNumber)) {
            addDisposable(UserInfoProvider
                    .sendMobileVerifyCode(country, phoneNumber, false)
                    .subscribe(responseCallback, errorCallback));
        } else {
            // With neither device data nor a phone number nothing is sent, so the loading shown
            // above is closed right away.
            dismissProgress();
        }

    }

    /**
     * The progress is dismissed first on every path. On code 0 the data object is serialised again
     * and parsed by LoganSquare; a parse failure falls through to DebugUtils.log with the code, as
     * do all codes other than 0 and 200109. A missing code or data key is caught and logged by the
     * outer catch.
     */
    private void handleVerifyResponse(JSONObject object) throws Exception {
        dismissProgress();
        try {
            int code = object.getInt("code");
            if (code == 0) {
                JSONObject data = object.getJSONObject("data");
                try {
                    PhoneInfo phoneInfo = LoganSquare.parse(data.toString(),
                            PhoneInfo.class);
                    if (getActivity() != null && getActivity() instanceof MultiAccountVerifyLoginActivity) {
                        ((MultiAccountVerifyLoginActivity) getActivity())
                                .showFillVerifyCode(phoneInfo);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (code == 200109) {
                showTooManyAttemptsDialog();
                return;
            }
            DebugUtils.log(new Exception(
                    "MultiAccountVerifyLoginActivity.getAuthorizationVerifyCode failed! code="
                            + code));
        } catch (Exception e) {
            dismissProgress();
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    @Click(R.id.btn_phone_verify)
    protected void onSendClicked() {
        // The tap is tracked before the request, so it is counted even when nothing can be sent.
        trackTap("sms_verify_tapped");
        requestVerifyCode();
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.multi_account_verify_fragment, inflater, container, savedInstanceState);
    }

    /**
     * Sends an sms_verify_trigger event whose Function_Tapped extra carries the given label.
     */
    private void trackTap(String tab) {
        Map<String, String> extras = new HashMap<>();
        extras.put("Function_Tapped", tab);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "sms_verify_trigger", extras);
    }

    /**
     * 弹出多次请求失败的弹框
     */
    private void showTooManyAttemptsDialog() {
        // The dialog ignores taps outside it, and its OK listener does nothing itself.
        AlertDialogHelper.builderWithManager(getFragmentManager())
                .setTitle(getString(R.string.tips))
                .setContent(getString(R.string.verify_num_too_much))
                .setPositiveText(getString(R.string.ok))
                .setCancelOnTouchOutside(false)
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }
}
