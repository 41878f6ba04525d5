/*
 * Unbinds a linked Alipay account after SMS verification. When the views are ready it shows the
 * current binding from AccountProvider and restores any resend countdown saved in local storage.
 * Tapping get-code requests a code, stores the send time and starts a 60-second countdown that
 * ticks through Worker.postMain. Tapping unbind asks for confirmation once a code has been
 * entered. It then sends accountId, platform and the code to UserInfoProvider and finishes with
 * RESULT_OK when the response code is 0.
 */
package com.quaronia.main.shop.trade;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.ThirdBindInfoData;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_unbind_alipay)
public class UnbindAlipayActivity extends TitledActivity {

    @ViewById(R.id.tv_alipay_account)
    TextView alipayAccountView;
    @ViewById(R.id.tv_phone)
    TextView phoneView;
    @ViewById(R.id.et_code)
    EditText codeInput;
    @ViewById(R.id.tv_get_code)
    TextView getCodeView;

    /**
     * accountId and platform come from intent extras and are passed unchanged to the unbind
     * request.
     */
    @Extra
    String accountId;

    @Extra
    String platform;

    private void requestSmsCode() {
        showLoading();
        addDisposable(AccountProvider.getUnbindCode()
                .subscribe(this::onCodeSent, this::onSendCodeError));
    }

    // 防止刷新的时候，倒计时重置
    private void restoreCountdown() {
        // The stored send time is compared with System.currentTimeMillis. A missing or empty value
        // counts as 0, which makes the elapsed time far above 60 seconds.
        long lastTime = TextUtils.isEmpty(
                LocalDataPrvdr.get("key_unbind_alipay_time")) ? 0 : Long.parseLong(
                LocalDataPrvdr.get("key_unbind_alipay_time"));
        long interval = System.currentTimeMillis() - lastTime;
        int second = (int) (interval / 1000);
        // For example, a code sent 20 seconds ago gives second = 20, so the button stays disabled,
        // shows 40 and resumes ticking from there.
        if (second < 60) {
            getCodeView.setBackgroundResource(R.drawable.background_button_grey);
            getCodeView.setTextColor(getResources().getColor(R.color.reset_password_color));
            countdownSeconds = 60 - second;
            getCodeView.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
            getCodeView.setEnabled(false);
            scheduleCountdown();
        } else {
            // Outside the 60-second window the button shows the receive text; its enabled state is
            // not changed here.
            getCodeView.setVisibility(View.VISIBLE);
            getCodeView.setText(R.string.click_to_receive);
            getCodeView.setBackgroundResource(R.drawable.background_follow_button);
        }
    }

    private void onCodeSent() throws Exception {
        dismissProgressDialogOnUi();
        // The send time is saved before the countdown starts, so reopening the screen resumes
        // through restoreCountdown instead of starting over.
        LocalDataPrvdr.set("key_unbind_alipay_time", "" + System.currentTimeMillis());
        countdownSeconds = 60;
        scheduleCountdown();
    }

    private void onSendCodeError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        Toaster.show(R.string.network_error);
    }

    private void showBindInfo(ThirdBindInfoData bindInfoData) throws Exception {
        // Both texts are built by formatting string resources with the nickname and phone number
        // from the response.
        alipayAccountView.setText(String.format(getString(R.string.current_alipay), bindInfoData.getAlipayNickName()));
        phoneView.setText(String.format(getString(R.string.send_vertify_code), bindInfoData.getPhone()));
    }

    private static void onLoadError(Throwable throwable) throws Exception {
        Toaster.show(R.string.network_error);
    }

    /**
     * Seconds left before a new code may be requested. It is set to 60 on send, or to 60 minus the
     * elapsed seconds on restore, and tickCountdown lowers it.
     */
    private int countdownSeconds = 60;

    private void scheduleCountdown() {
        Worker.postMain(this::tickCountdown, 1000);
    }

    private void tickCountdown() {
        // Returns without rescheduling when the view is not bound, which ends the loop.
        if (getCodeView == null) {
            return;
        }

        // Each tick lowers the count by one and schedules the next tick. Starting from 60, the
        // first tick shows 59 and the sixtieth shows 0. The next tick takes the else branch and
        // re-enables the button with the resend text.
        if (countdownSeconds > 0) {
            countdownSeconds--;
            getCodeView.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
            getCodeView.setEnabled(false);
            getCodeView.setBackgroundResource(R.drawable.background_button_grey);
            getCodeView.setTextColor(getResources().getColor(R.color.reset_password_color));
            scheduleCountdown();
        } else {
            getCodeView.setText(R.string.resend_captcha);
            getCodeView.setTextColor(getResources().getColor(R.color.main_color));
            getCodeView.setEnabled(true);
        }
    }

    private void onUnbindResponse(JSONObject data) throws Exception {
        // optInt reads a missing code field as 0, so such a response takes the success branch.
        int code = data.optInt("code");
        if (code == 0) {
            Toaster.show(R.string.cancel_bind_success);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            String msg = data.optString("msg");
            // Falls back to the SMS-code error text when the server sends no message.
            Toaster.show(TextUtils.isEmpty(msg) ? this.getString(R.string.error_sms_code) : msg);
        }
    }

    private static void onUnbindError(Throwable throwable) throws Exception {
        Toaster.show(R.string.network_error);
    }

    private void submitUnbind(View view) {
        String code = codeInput.getText().toString();
        UserInfoProvider.unbindPlatformWithCode(accountId, platform, code).subscribe(this::onUnbindResponse, UnbindAlipayActivity::onUnbindError);
    }

    private void loadBindInfo() {
        addDisposable(AccountProvider.getThirdBindInfo().subscribe(this::showBindInfo, UnbindAlipayActivity::onLoadError));
    }

    private void showConfirmPopup() {
        // A blank or whitespace-only code does nothing, and no message is shown.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            return;
        }

        // Confirming calls submitUnbind with the clicked view, and the code is read again at that
        // moment without trimming.
        new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                .setTitle(getString(R.string.bind_account_tips))
                .setPositiveListener(this::submitUnbind)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.bind_account_confirm))
                .show();
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitleRes(R.string.unbind_alipay);
        restoreCountdown();
        loadBindInfo();
    }

    @Click({R.id.tv_unbind, R.id.tv_get_code})
    public void onClickView(View view) {
        int id = view.getId();
        // Both ids are wired to this one handler, which dispatches on the view id.
        if (id == R.id.tv_get_code) {
            requestSmsCode();

        } else if (id == R.id.tv_unbind) {
            showConfirmPopup();

        }
    }
}
