/*
 * Shows a feedback form with a type choice, a required title and a description. It submits the
 * form to "common/userfeedback" with device and app details. The submitting flag and the action
 * button's loading state change together, so a second submit is refused while one is pending. The
 * fields are filled and initViews is called by RegisterFeedBackActivity_ once the layout is bound.
 * countryInfo, mobile and feedbackType come from the launching Intent.
 */
package com.quaronia.main.activities;

import android.os.Build;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import java.util.Map;

import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AppUtils;
import unnamed.DelayedFocusTask;
import unnamed.FeedbackResponseListener;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.LikeRequest;
import unnamed.RadioGroupListener;
import unnamed.ResponseWrapper;
import unnamed.TimeFormatter;

/**
 * 注册反馈 界面
 */
public class RegisterFeedBackActivity extends TitledActivity {

    protected RadioGroup typeGroup;

    protected EditText titleInput;

    public EditText descriptionInput;

    protected RelativeLayout contactLayout;

    /**
     * Both values come from intent extras. countryInfo goes into the submitted content, and mobile
     * pre-fills the description field.
     */
    protected String countryInfo, mobile;

    /**
     * Selects which type button starts checked: 0, 1 or 2. Any other value leaves none checked.
     */
    protected int feedbackType = 0;

    /**
     * The label placed at the start of the submitted content. It starts as the first button's
     * text.
     */
    private String typeText;

    /**
     * True while a submit is pending. onBtnActionClicked returns early while it is set.
     */
    private boolean submitting = false;

    public RadioButton typeOneButton;

    public RadioButton typeTwoButton;

    public RadioButton typeThreeButton;

    /**
     * Stores the label used at the start of the submitted content and returns it unchanged.
     */
    public static String setTypeText(RegisterFeedBackActivity activity, String typeText) {
        activity.typeText = typeText;
        return typeText;
    }

    public static void resetSubmitting(RegisterFeedBackActivity activity, boolean submitting) {
        // Clears both the submitting flag and the action button's loading state, which makes
        // submitting possible again.
        activity.updateSubmitting(false);
    }

    protected final void initViews() {
        initTitleBar();
        // A locale language ending in "en" hides the contact block. Every other language shows it.
        if (this.getResources().getConfiguration().locale.getLanguage().endsWith("en")) {
            this.contactLayout.setVisibility(View.GONE);
        } else {
            this.contactLayout.setVisibility(View.VISIBLE);
        }
        this.setTitle(R.string.feedback);

        setActionText(getString(R.string.OK));
        this.setBtnActionVisibility(0);
        // Read before the change listener is attached, so the label matches the first button until
        // the checked type changes.
        typeText = this.typeOneButton.getText().toString();
        typeGroup.setOnCheckedChangeListener(new RadioGroupListener(this));

        switch (feedbackType) {
            case 0:
                typeOneButton.setChecked(true);
                break;
            case 1:
                typeTwoButton.setChecked(true);
                break;
            case 2:
                typeThreeButton.setChecked(true);
                break;

            default:
                break;
        }

        // The mobile number pre-fills the description field, not the title.
        if (!TextUtils.isEmpty(this.mobile)) {
            descriptionInput.setText(this.mobile);
        }

        descriptionInput.requestFocus();

        // Runs the focus task 150 ms later.
        HandlerUtils.postDelayed(new DelayedFocusTask(this), 150);
    }

    @Override
    public final void onBtnActionClicked() {
        // Sets the flag before any checks, so every early exit below must clear it again.
        if (!submitting) {
            updateSubmitting(true);
        } else {
            return;
        }
        KeyboardUtils.hideKeyboard(this, this.descriptionInput);
        KeyboardUtils.hideKeyboard(this, this.titleInput);
        String title = this.titleInput.getText().toString().trim();
        String description = this.descriptionInput.getText().toString();
        // For example, typeText "Bug", countryInfo "CN" and description "slow" give "BugCN（slow）".
        // An empty part is left out.
        String content = typeText + (TextUtils.isEmpty(countryInfo) ? "" : countryInfo)
                + (TextUtils.isEmpty(description) ? "" : "（" + description + "）");
        // -1 means no type button is checked. The submit is dropped without any message.
        if (typeGroup.getCheckedRadioButtonId() == -1) {
            updateSubmitting(false);
        } else if (TextUtils.isEmpty(title)) {
            // A blank title, after trimming, makes the title field shake for 1000 ms instead of
            // submitting.
            AnimationHelper.Composer animationBuilder = AnimationHelper.with(AnimationType.SHAKE);
            animationBuilder.duration = 1000L;
            animationBuilder.playOn(titleInput);
            updateSubmitting(false);
        } else {
            LikeRequest request = new LikeRequest();
            request.responseListener = new FeedbackResponseListener(this);
            ResponseWrapper wrapper = new ResponseWrapper(request);
            String mail = title + " phone:" + KeyboardUtils.getPhoneInfo(NiceApplication.getApplication());
            // Appends the installed versions of the two packages named here, as reported by
            // KeyboardUtils.
            String content2 = content + " [wechat:" + KeyboardUtils.getPackageVersion(NiceApplication.getApplication(), "com.tencent.mm") + ", "
                    + "qq:" + KeyboardUtils.getPackageVersion(NiceApplication.getApplication(), "com.tencent.mobileqq") + "]";
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("uid", String.valueOf(Me.getCurrentUser().uid));
                if (!mail.equals("")) {
                    params.put("mail", mail);
                }
                params.put("iOSVersion",
                        "Android " + Build.VERSION.RELEASE + ", " + KeyboardUtils.getDeviceName() + ", "
                                + KeyboardUtils.getAppVersionName(this) + ", " + TimeFormatter.format(this));
                params.put("content", content2);
                params.put("type", "feedback");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast is shown as soon as the request starts, not when it succeeds. submitting
            // stays true on this path.
            AppUtils.postRequest("common/userfeedback", params, wrapper).load();
            Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateSubmitting(boolean updated) {
        // Keeps the guard flag and the button's loading indicator in step.
        this.submitting = updated;
        this.setBtnActionLoading(updated);
    }
}
