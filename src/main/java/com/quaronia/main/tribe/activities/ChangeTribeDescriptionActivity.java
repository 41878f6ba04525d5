/*
 * A screen for editing a tribe's description. setupViews puts the current description in the
 * input, moves the cursor to its end, attaches a DescriptionWatcher and titles the bar with a save
 * action. updateCounterText shows the length against 280 in one of two colours. Saving requires
 * non-empty text under 280 characters, then shows loading and sends it to ProfileApi.updateField
 * with UpdateDescriptionCallback. The keyboard is shown 500 ms after each resume and hidden on
 * pause.
 */
package com.quaronia.main.tribe.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.AppUtils;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.ProfileApi;
import unnamed.DescriptionWatcher;
import unnamed.ShowKeyboardTask;
import unnamed.UpdateDescriptionCallback;
import unnamed.DialogStyle;
import unnamed.DialogHelper;

public class ChangeTribeDescriptionActivity extends TitledActivity {

    public long tribeId;

    protected String description;

    public EmojiconEditText descriptionInput;

    protected TextView hintView;

    protected TextView counterView;

    public static void refreshCounter(ChangeTribeDescriptionActivity activity) {
        activity.updateCounterText();
    }

    /**
     * Needs the hint, input and counter views bound first. ChangeTribeDescriptionActivity_ calls
     * this from onViewChanged.
     */
    protected final void setupViews() {
        this.hintView.setVisibility(View.GONE);
        this.descriptionInput.setText(this.description);
        this.descriptionInput.setSelection(this.descriptionInput.getText().length());
        this.descriptionInput.requestFocus();

        // This plain counter text is replaced by the coloured version when updateCounterText runs
        // at the end of this method.
        this.counterView.setText(String.format("%s/280", new Object[]{String.valueOf(AppUtils.getCharLength(description))}));
        this.descriptionInput.addTextChangedListener(new DescriptionWatcher(this));
        this.initTitleBar();
        this.setTitle(R.string.str_change_description);
        this.setActionText(getString(R.string.str_save));
        this.updateCounterText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HandlerUtils.postDelayed(new ShowKeyboardTask(this), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hide(this, this.descriptionInput);
    }

    @Override
    public final void onActionButtonClick() {
        if (!TextUtils.isEmpty(this.descriptionInput.getText().toString())) {
            // The limit is strict: a length of exactly 280 gets the "too long" dialog. Empty text
            // gets the "too short" dialog.
            if (AppUtils.getCharLength(this.descriptionInput.getText().toString()) < 280) {
                this.showLoading();
                new ProfileApi().updateField(this.tribeId, "description", this.descriptionInput.getText().toString(), new UpdateDescriptionCallback(this));
            } else {
                DialogHelper.showDialog(this, this.getString(R.string.str_tribe_title_too_long), DialogStyle.DEFAULT, R.id.top_layout);
            }
        } else {
            DialogHelper.showDialog(this, this.getString(R.string.str_tribe_title_too_short), DialogStyle.DEFAULT, R.id.top_layout);
        }
    }

    private void updateCounterText() {
        int length = AppUtils.getCharLength(this.descriptionInput.getText().toString());
        StringBuilder sb = new StringBuilder();
        // The first colour is used below 280 and the second from 280 up. For example, a length of
        // 12 builds "<font color=#d6d6d6>12</font>/280".
        String prefix = String.format("<font color=%s>", new Object[]{length < 280 ? "#d6d6d6" : "#e66b20"});
        sb.append(prefix);
        sb.append(length);
        sb.append("</font>");
        sb.append("/280");
        this.counterView.setText(Html.fromHtml(sb.toString()));
    }
}
