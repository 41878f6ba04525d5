/*
 * Shows a dialog that checks the user with a six-digit SMS code. When views are bound, initViews
 * resumes any countdown started within the last 60 seconds, using a timestamp kept in
 * LocalDataPrvdr. It also loads the bound accounts to show the masked mobile number and wires the
 * code field, the time label and the buttons. Tapping the time label requests a code; a successful
 * request stores a fresh timestamp and restarts the 60-second countdown. Confirm is enabled only
 * at exactly six characters and triggers server verification, whose outcome goes to verifyListener
 * and closes the dialog on success. The single timer is cancelled before every restart and when
 * the view is destroyed.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.main.R;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.observers.DisposableSingleObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment
public class DialogPhoneCheckFragment extends DialogFragment {

    @ViewById(R.id.txt_title)
    protected TextView titleView;
    @ViewById(R.id.tv_content)
    protected TextView contentView;
    @ViewById(R.id.tv_time)
    protected TextView timeView;
    @ViewById(R.id.et_code)
    protected EditText codeEditText;
    @ViewById(R.id.btn_ok)
    protected Button confirmButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;
    /**
     * Called before verification starts, with the confirm button as its view. It does not receive
     * the verification result.
     */
    private View.OnClickListener positiveListener;
    /**
     * Invoked from onDismiss with a null view, so implementations must not rely on the argument.
     */
    private View.OnClickListener dismissListener;
    private CountDownTimer countDownTimer;
    /**
     * Length of the next countdown in seconds. restoreCountdown sets it to the remaining time, and
     * a sent code sets it back to 60.
     */
    private int countdownSeconds = 60;
    private VerifyResultListener verifyListener;

    @AfterViews
    protected void initViews() {
        // Runs first so the time label is already counting down or showing get_code before the
        // user can tap it.
        this.restoreCountdown();
        this.loadPhoneNumber();
        this.codeEditText.setCursorVisible(false);
        this.codeEditText.setOnClickListener(this::onCodeFieldClicked);
        // Starts disabled because the field is empty; the watcher below re-enables it.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable confirm and switch its color to main_color. Five
                // or seven characters both leave it disabled.
                if (codeEditText.getText().length() == 6) {
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
                }
            }
        });
        // Returning true consumes the action. Only events carrying KEYCODE_ENTER are consumed;
        // actions that arrive without an event fall through.
        this.codeEditText.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
        this.timeView.setOnClickListener(this::onSendCodeClicked);
        this.confirmButton.setOnClickListener(this::onPositiveClicked);
        this.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void onCodeFieldClicked(View view) {
        this.codeEditText.setCursorVisible(true);
    }

    /**
     * A null event returns false, which keeps the default handling for that action.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        if (event == null) {
            return false;
        }
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Removes the title bar. Window features must be requested before content is added.
            dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        }
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);

        // Makes the window background transparent so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    private void onSendCodeClicked(View view) {
        this.sendSmsCode();
    }

    private void sendSmsCode() {
        UserInfoProvider.requestSmsCode().subscribe(new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Code 0 means the send succeeded, and only then is the timestamp saved, so a
                    // failed request does not block the time label. Code 200109 shows the
                    // error_sms_code_check_frequently message. Any other code is ignored.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Stored as a decimal string of epoch milliseconds, the format
                        // restoreCountdown parses back.
                        LocalDataPrvdr.set("KEY_RISK_CONTROL_COUNT_TIME", "" + System.currentTimeMillis());
                        countdownSeconds = 60;
                        startCountDown();
                    } else if (code == 200109) {
                        ToastUtils.showMessage(R.string.error_sms_code_check_frequently);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToast(getContext(), R.string.operate_failed);
            }
        });
    }

    private void onCancelClicked(View view) {
        this.dismissAllowingStateLoss();
    }

    private void onPositiveClicked(View view) {
        // The caller's listener runs before verification, and verification runs even when no
        // listener is set.
        if (this.positiveListener != null) {
            this.positiveListener.onClick(view);
        }
        this.verifyCode();
    }

    private void loadPhoneNumber() {
        UserInfoProvider.loadBindAccounts().subscribe(new DisposableSingleObserver<ListPage<Account>>() {
            @Override
            public void onSuccess(ListPage<Account> listPage) {
                try {
                    // Uses the first account whose platform is "mobile". If none matches, the
                    // content text keeps its layout default.
                    for (Account account : listPage.items) {
                        if ("mobile".equals(account.platform)) {
                            showMaskedPhone(account.bindId);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToast(getContext(), R.string.operate_failed);
            }
        });
    }

    private void restoreCountdown() {
        // An empty stored value becomes 0, so the elapsed time is very large and the else branch
        // offers get_code.
        long startTime = TextUtils.isEmpty(LocalDataPrvdr.get("KEY_RISK_CONTROL_COUNT_TIME")) ? 0 : Long.parseLong(LocalDataPrvdr.get("KEY_RISK_CONTROL_COUNT_TIME"));
        // remainTime holds elapsed whole seconds. For example, a code sent 20 s ago gives 20, so
        // countdownSeconds becomes 40 and the timer runs for 40000 ms.
        int remainTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (remainTime < 60) {
            countdownSeconds = (60 - remainTime);
            startCountDown();
        } else {
            this.timeView.setText(getString(R.string.get_code));
            this.timeView.setEnabled(true);
        }
    }

    // Shows the number after the comma, keeping only its first three and last four digits
    private void showMaskedPhone(String content) {
        if (TextUtils.isEmpty(content) || !content.contains(",")) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Takes the second comma-separated part. For example, "x,13812345678" yields
        // "138****5678".
        String phoneNumber = content.split(",")[1];
        // An empty second part leaves the builder empty, so nothing follows the prefix in the
        // formatted text.
        if (!TextUtils.isEmpty(phoneNumber)) {
            builder.append(phoneNumber.substring(0, 3));
            builder.append("****");
            builder.append(phoneNumber.substring(phoneNumber.length() - 4));
        }
        this.contentView.setText(String.format("验证码将发送至：%s", builder.toString()));
    }

    private void startCountDown() {
        // Cancelling first keeps only one timer driving timeView, even if restoreCountdown and a
        // resend both start one.
        this.cancelCountDown();
        this.timeView.setEnabled(false);
        // Total length comes from countdownSeconds, with one tick per second.
        this.countDownTimer = new CountDownTimer((long) (this.countdownSeconds * 1000), 1000L) {
            @Override
            public void onFinish() {
                // The timer is cancelled in onDestroyView, so it does not fire for a detached
                // fragment. Any exception is only logged.
                try {
                    timeView.setEnabled(true);
                    timeView.setText(getString(R.string.get_code));
                    timeView.setTextColor(getResources().getColor(R.color.main_color));
                    cancelCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division truncates, so 39500 ms remaining shows "39s".
                    String coundown = millisUntilFinished / 1000L + "s";
                    timeView.setText(coundown);
                    timeView.setTextColor(getResources().getColor(R.color.main_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.countDownTimer.start();
    }

    private void cancelCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

    }

    private void verifyCode() {
        // The text is sent as is. Only the button state gates its length; this method does not
        // check it.
        final String code = this.codeEditText.getText().toString();
        UserInfoProvider.verifySmsCode(code).subscribe(new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int errorCode = jsonObject.optInt("code");
                    // The listener hears true only for code 0 and false for any other code, before
                    // the dialog reacts.
                    if (verifyListener != null) {
                        verifyListener.onResult(errorCode == 0);
                    }
                    if (errorCode == 0) {
                        dismissAllowingStateLoss();
                    } else if (errorCode == 200106) {
                        if (codeEditText != null) {
                            codeEditText.setText("");
                        }
                        ToastUtils.showToast(getContext(), R.string.captcha_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToast(getContext(), R.string.operate_failed);
            }
        });
    }

    public void setOnDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnVerifyListener(VerifyResultListener listener) {
        this.verifyListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Ignores repeated show calls while the fragment is attached, visible or being removed, so
        // one instance is not added twice.
        if (this.isAdded() || this.isVisible() || this.isRemoving()) {
            return;
        }

        try {
            // Removes any earlier registration of this instance before showing. Any exception from
            // the transaction or from show is only logged.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onClick(null);
        }
    }

    @Override
    public void onDestroyView() {
        this.cancelCountDown();
        super.onDestroyView();
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_phone_check, container);
    }

    /**
     * Receives true when the server returned code 0 and false for any other code in a successful
     * response. Request errors do not call it.
     */
    public interface VerifyResultListener {
        void onResult(boolean verified);
    }

}
