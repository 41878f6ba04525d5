/*
 * Collects a feedback report made of a problem category, optional free text and a required email
 * address, and sends it through ShowDataProvider from the title bar's action button. initViews
 * sets up the category radio group, prefill and keyboard, then fills a help-contact list from a
 * cached JSON config on a worker thread. The submitting flag, together with the disabled action
 * button, keeps one request in flight at a time. It is cleared on each failed check and when the
 * callback reports back.
 */
package com.quaronia.main.register.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.callback.FeedCallback;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.HelpContactInfo;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.register.views.HelpContactItemView;
import com.quaronia.main.register.views.HelpContactItemView_;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.register_feedback)
@ActivityCenterTitleRes(R.string.feedback_title)
public class RegisterFeedBackActivity extends TitledActivity {

    /**
     * 意见反馈
     */
    @Extra
    protected String prefillText;

    @Extra
    protected String problemSuffix;

    /**
     * Chooses the initially checked category: 0 login, 1 message, 2 other; any other value checks
     * nothing, so sending is refused until the user picks one.
     */
    @Extra
    protected int problemType = 0;

    @ViewById(R.id.feedbackContent)
    protected EditText feedbackContent;

    @ViewById(R.id.email)
    protected EditText emailInput;

    @ViewById(R.id.problem_rg)
    protected RadioGroup problemGroup;

    @ViewById(R.id.login_problem_rb)
    protected RadioButton loginProblemButton;
    @ViewById(R.id.msg_problem_rb)
    protected RadioButton msgProblemButton;
    @ViewById(R.id.other_problem_rb)
    protected RadioButton otherProblemButton;
    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;
    @ViewById(R.id.rv_contact)
    protected RecyclerView contactList;

    private RecyclerViewAdapterBase<HelpContactInfo, HelpContactItemView> contactAdapter;

    /**
     * Label text of the checked radio button, used as the start of the sent content.
     */
    private String selectedProblem;
    private boolean submitting = false;

    /**
     * Reacts before each change of the email text, so the error crouton and highlight go away as
     * soon as the user edits the field.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            onEmailEdited();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setupContactList() {
        this.contactAdapter = new RecyclerViewAdapterBase<HelpContactInfo, HelpContactItemView>() {
            @Override
            protected HelpContactItemView onCreateItemView(ViewGroup parent, int viewType) {
                return HelpContactItemView_.build(parent.getContext());
            }
        };
        this.contactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.contactList.setAdapter(this.contactAdapter);
    }

    /**
     * Any id other than the login and message buttons, including -1 when the group is cleared,
     * maps to the other label.
     */
    private void onProblemChecked(RadioGroup group, int checkedId) {
        if (checkedId == loginProblemButton.getId()) {
            this.selectedProblem = loginProblemButton.getText().toString();
        } else if (checkedId == msgProblemButton.getId()) {
            this.selectedProblem = msgProblemButton.getText().toString();
        } else {
            this.selectedProblem = otherProblemButton.getText().toString();
        }
    }

    private void showContacts(List<HelpContactInfo> contacts) {
        this.contactList.setVisibility(View.VISIBLE);
        this.contactAdapter.update(contacts);
    }

    /**
     * Runs on a worker thread. An absent or empty stored value, an empty parsed list or a parse
     * IOException leaves the contact list untouched.
     */
    private void loadCachedContacts() {
        try {
            String value = CommonConfigStore.getValue("KEY_HELP_CONTACT_LIST");
            if (TextUtils.isEmpty(value)) {
                return;
            }

            List<HelpContactInfo> contacts = LoganSquare.parseList(value, HelpContactInfo.class);
            if (contacts == null || contacts.isEmpty() || this.contactAdapter == null) {
                return;
            }

            // The adapter update and visibility change are posted to the main thread because views
            // may only be touched there.
            Worker.postMain(() -> showContacts(contacts));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onEmailEdited() {
        this.croutonContainer.hideCrouton();
        if (this.emailInput.isSelected()) {
            this.emailInput.setSelected(false);
        }
    }

    /**
     * Keeps the flag and the action button in step, so a second tap is ignored and the button
     * shows as unavailable.
     */
    private void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        this.setActionEnabled(!submitting);
    }

    @Override
    public void onActionButtonClick() {
        if (submitting) {
            return;
        }
        this.setSubmitting(true);
        SysUtilsNew.hideSoftInput(this, this.feedbackContent);
        SysUtilsNew.hideSoftInput(this, this.emailInput);

        String email = this.emailInput.getText().toString().trim();
        String realContent = this.feedbackContent.getText().toString();

        String problemSuffix = "";
        if (!TextUtils.isEmpty(this.problemSuffix)) {
            problemSuffix = this.problemSuffix;
        }
        // Example: label "A", suffix "-x" and text "hi" give "A-x (hi)"; empty text sends just
        // "A-x".
        String sendContent = this.selectedProblem + problemSuffix;
        if (!TextUtils.isEmpty(realContent)) {
            sendContent += " (" + realContent + ")";
        }

        // With no category checked the request is dropped silently and submitting is released.
        if (problemGroup.getCheckedRadioButtonId() == -1) {
            this.setSubmitting(false);
            return;
        }

        // A blank email, after trim, shows a crouton, marks and shakes the field for 1000 ms, and
        // releases submitting.
        if (TextUtils.isEmpty(email)) {
            this.croutonContainer.showResCrouton(R.string.register_feed_back_complete_info_alert);
            this.emailInput.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(this.emailInput);
            this.setSubmitting(false);
            return;
        }

        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new FeedCallback() {

            @Override
            public void onError(Throwable error) {
                super.onError(error);

                setSubmitting(false);
            }

            @Override
            public void onObject(Object result) {
                setSubmitting(false);

                try {
                    // Only a code of 0 counts as delivered, showing thanks and closing via
                    // onBackPressed; other codes and parse errors just re-enable sending.
                    if (((JSONObject) result).getInt("code") == 0) {
                        Toaster.show(R.string.feedback_ths);
                        onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        showDataProvider.submitFeedback(sendContent, email, this);

        // Shown right after the request is handed off, before any response arrives.
        Toaster.show(R.string.feedback_sending);
    }

    @AfterViews
    protected void initViews() {
        this.setActionText(this.getString(R.string.send));
        this.setActionVisibility(View.VISIBLE);
        this.emailInput.addTextChangedListener(this.textWatcher);

        // Set before the listener and the initial check, so selectedProblem is not null even when
        // problemType checks nothing.
        this.selectedProblem = this.loginProblemButton.getText().toString();
        // Registered before setChecked below, so the initial check also updates selectedProblem.
        this.problemGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            onProblemChecked(group, checkedId);
        });


        if (this.problemType == 0) {
            this.loginProblemButton.setChecked(true);
        } else if (this.problemType == 1) {
            this.msgProblemButton.setChecked(true);
        } else if (this.problemType == 2) {
            this.otherProblemButton.setChecked(true);
        }

        if (!TextUtils.isEmpty(this.prefillText)) {
            this.feedbackContent.setText(this.prefillText);
        }

        this.feedbackContent.requestFocus();
        // Focus goes to the content field, but the keyboard is hidden 150 ms later.
        Worker.postMain(() -> hideKeyboard(), 150);

        // The adapter must exist before loading, because loadCachedContacts returns early when
        // contactAdapter is null.
        this.setupContactList();
        this.loadContactsAsync();
    }

    private void loadContactsAsync() {
        Worker.postWorker(() -> loadCachedContacts());
    }

    private void hideKeyboard() {
        SysUtilsNew.hideSoftInput(this, this.feedbackContent);
    }
}
