/*
 * Lets the user rename a tribe. onCreate reads the tribe id and current name from the intent and
 * fills the input and a length counter. onTitleSubmit checks the new name and, if it passes, sends
 * it through TribeApi with an UpdateTribeNameCallback. The counter and the submit checks share one
 * length rule, where every character from U+00A0 upward counts as two, and both the 3 to 20 range
 * and the "/20" limit depend on it.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.DelayedResumeTask;
import unnamed.KeyboardUtils;
import unnamed.SnackbarUtils;
import unnamed.ToastType;
import unnamed.TribeApi;
import unnamed.TribeNameWatcher;
import unnamed.UpdateTribeNameCallback;
import unnamed.util.SystemUtils;

/**
 * 家族改名界面
 */
public class ChangeTribeNameActivity extends TitledActivity {

    private long tribeId;
    private String previousName;
    private EditText nameInput;
    private TextView countView;

    public static void updateCounter(ChangeTribeNameActivity activity) {
        // U+00A0 及以上的字符按两个字符计算
        int count = activity.nameInput.getText().toString().replaceAll("[\u00a0-\uffff]", "aa").length();
        // A count up to 20 is wrapped in a #d6d6d6 font tag and a larger one in #e66b20, with
        // "/20" outside the tag. For example "家族A" counts 5 and shows as a #d6d6d6 5 followed by
        // /20.
        String cs = String.format("<font color=%s>", count <= 20 ? "#d6d6d6" : "#e66b20");
        activity.countView.setText(Html.fromHtml(cs + count + "</font>" + "/20"));
    }

    public static EditText getNameInput(ChangeTribeNameActivity activity) {
        return activity.nameInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing "cid" extra leaves the id at 0.
        tribeId = intent.getLongExtra("cid", 0);
        previousName = intent.getStringExtra("name");

        setContentView(R.layout.activity_change_tribe_name);

        countView = (TextView) findViewById(R.id.counter);
        // The first counter text is plain, without the colour markup that updateCounter produces.
        countView.setText(previousName.replaceAll("[\u00a0-\uffff]", "aa").length() + "/20");

        nameInput = (EditText) findViewById(R.id.nameinput);
        nameInput.setHint(R.string.hint_tribe_name);
        nameInput.setText(previousName);
        // Puts the cursor after the last character of the prefilled name.
        nameInput.setSelection(nameInput.getText().length());
        nameInput.requestFocus();
        nameInput.addTextChangedListener(new TribeNameWatcher(this));

        showActionContainer();

        super.setTitle(R.string.tribe_title_change_name);
        setActionText(getString(R.string.title_command));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs DelayedResumeTask half a second after resuming.
        SystemUtils.postDelayed(new DelayedResumeTask(this), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(ChangeTribeNameActivity.this, nameInput);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public final void onTitleBack() {
        super.onTitleBack();
    }

    @Override
    public final void onTitleSubmit() {
        String n = nameInput.getText().toString();
        new StringBuilder("name is : ").append(n);
        new StringBuilder("previous name is: ").append(previousName);
        // An unchanged name sends no request; only the keyboard is hidden.
        if (previousName.equals(n)) {
            KeyboardUtils.hideSoftInput(this, nameInput);
            return;
        }

        if (TextUtils.isEmpty(n.trim())) {
            SnackbarUtils.showInContainer(ChangeTribeNameActivity.this, getString(R.string.tips_empty_for_name),
                    ToastType.DEFAULT, R.id.snack_tips);
        } else {
            // Uses the same doubled count as the counter, so "ab" (2) is rejected as too short
            // while ten Chinese characters (20) are still accepted.
            int maxLength = n.replaceAll("[\u00a0-\uffff]", "aa").length();
            if (maxLength < 3) {
                SnackbarUtils.showInContainer(ChangeTribeNameActivity.this,
                        getString(R.string.tips_too_small_for_name), ToastType.DEFAULT, R.id.snack_tips);
            } else if (maxLength > 20) {
                SnackbarUtils.showInContainer(ChangeTribeNameActivity.this,
                        getString(R.string.tips_not_too_big_for_name), ToastType.DEFAULT, R.id.snack_tips);
            } else {
                showLoading();
                // Only this branch calls the server; the other branches just show a snackbar in
                // the snack_tips container.
                new TribeApi().updateTribeInfo(tribeId, "name", n, new UpdateTribeNameCallback(this));
            }
        }
        // Every path reaches this except the unchanged-name return, which hides the keyboard
        // itself.
        KeyboardUtils.hideSoftInput(this, nameInput);
    }
}
