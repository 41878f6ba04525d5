/*
 * Edits a tribe's praise icon and wording. initViews copies the incoming praiseIcon, praiseWord
 * and praiseWords into saved* working copies and shows them. Tapping the icon or word row opens an
 * editor for a result, and onActivityResult updates the working copies and views. The action
 * button posts the displayed values to "club/customZan". Leaving goes through confirmExit, which
 * compares the originals with the working copies and asks before discarding edits. The static
 * helpers let listener classes trigger a save, set the changed flag, and rerun the exit check.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.ProfileApi;
import unnamed.SaveSettingsListener;

public class TribePraiseSettingActivity
        extends TitledActivity
{

    /**
     * Sent as "cid" in the save request.
     */
    public long clubId;

    /**
     * The original value that confirmExit compares with savedWords; it is shown in zanedWordView.
     */
    public String praiseWords;

    /**
     * The original value that confirmExit compares with savedWord; it is shown in zanWordView and
     * praiseWordView.
     */
    public String praiseWord;

    /**
     * The original value that confirmExit compares with savedIcon; it is shown in three icon
     * views.
     */
    public String praiseIcon;

    public RelativeLayout iconLayout;

    public RelativeLayout wordLayout;

    public NiceEmojiconTextView zanWordView;

    public NiceEmojiconTextView zanedWordView;

    public NiceEmojiconTextView iconPreviewView;

    public NiceEmojiconTextView iconTextView;

    public NiceEmojiconTextView praiseWordView;

    public NiceEmojiconTextView iconDetailView;

    /**
     * These working copies equal the originals after initViews and change only in
     * onActivityResult.
     */
    private String savedWord;
    private String savedWords;
    private String savedIcon;
    /**
     * Set by markChanged; once true, confirmExit finishes with RESULT_OK and skips the comparison.
     */
    private boolean changed = false;

    public static void save(TribePraiseSettingActivity clubPraiseSettingActivity) {
        clubPraiseSettingActivity.saveSettings();
    }

    /**
     * Sets changed to true whatever flag is, and returns true.
     */
    public static boolean markChanged(TribePraiseSettingActivity activity, boolean flag) {
        activity.changed = true;
        return true;
    }

    public static void checkAndExit(TribePraiseSettingActivity activity) {
        activity.confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void initViews() {
        super.setLeftButtonVisible(true);
        super.setTitle(R.string.tribe_praise_setting_activity_title);
        setActionText(getResources().
                getString(R.string.change_description_activity_string));
        // This activity handles both rows' clicks; onClick dispatches on the view id.
        iconLayout.setOnClickListener(this);
        wordLayout.setOnClickListener(this);
        // The copies are taken before the views are filled, so confirmExit sees no edit until an
        // editor returns a result.
        this.savedIcon = this.praiseIcon;
        this.savedWord = this.praiseWord;
        this.savedWords = this.praiseWords;
        iconTextView.setText(this.praiseIcon);
        iconPreviewView.setText(this.praiseIcon);
        iconDetailView.setText(this.praiseIcon);
        praiseWordView.setText(this.praiseWord);
        zanWordView.setText(this.praiseWord);
        zanedWordView.setText(this.praiseWords);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.icon_layout_2:
                // Request code 0 is the icon editor, which returns its icon under "praiseicon".
                Intent intent_icon = TribePraiseChangeIconActivity_
                        .createIntentBuilder((Context) this)
                        .withPraise(this.savedIcon)
                        .withPraiseWord(this.savedWord)
                        .get();
                startActivityForResult(intent_icon, 0);
                break;
            case R.id.word_layout:
                // savedWord is passed as the praise number, and savedWords as the praise word.
                Intent intent_word = TribeChangePraiseWordActivity_
                        .intent((Context) this)
                        .withPraiseNumber(this.savedWord)
                        .withPraiseWord(this.savedWords)
                        .withPraiseIcon(this.savedIcon)
                        .get();
                // Request code 1 is the word editor, whose result is read from "praisen" and
                // "praises".
                startActivityForResult(intent_word, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the working copies and views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The icon is written to three views; saveSettings reads iconTextView.
                    this.savedIcon = data.getStringExtra("praiseicon");
                    iconTextView.setText(this.savedIcon);
                    iconPreviewView.setText(this.savedIcon);
                    iconDetailView.setText(this.savedIcon);
                    break;

                case 1:
                    // "praisen" fills savedWord and "praises" fills savedWords, matching how
                    // onClick passed them out.
                    this.savedWord = data.getStringExtra("praisen");
                    this.savedWords = data.getStringExtra("praises");
                    zanWordView.setText(this.savedWord);
                    zanedWordView.setText(this.savedWords);
                    praiseWordView.setText(this.savedWord);
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onReturnClick() {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    // Asks before leaving with unsaved changes; reports success once saved.
    private void confirmExit() {
        // After a save, the activity finishes with an empty RESULT_OK intent and makes no
        // comparison.
        if (this.changed) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        } else if (!this.praiseWords.equals(this.savedWords)
                || !this.praiseWord.equals(this.savedWord)
                || !this.praiseIcon.equals(this.savedIcon)) {
            // praiseWords, praiseWord and praiseIcon must be non-null for the equals calls. Any
            // difference shows the dialog and returns without finishing; for example, picking a
            // new icon makes savedIcon differ from praiseIcon. The dialog's listeners then decide
            // what happens.
            DialogBuilder dialogBuilder = AppUtils.newDialogBuilder(getSupportFragmentManager());
            dialogBuilder.message = getResources().getString(
                    R.string.tribe_praise_setting_activity_dialog_builder_message);
            dialogBuilder.positiveText = getResources().getString(
                    R.string.tribe_praise_setting_activity_dialog_builder_positive_text);
            dialogBuilder.negativeText = getResources().getString(
                    R.string.tribe_praise_setting_activity_dialog_builder_negative_text);
            dialogBuilder.positiveListener = new ExitConfirmListener(this);
            dialogBuilder.negativeListener = new ExitCancelListener(this);
            dialogBuilder.show();
            return;
        }
        // Reached with no edits or after a save; when nothing was saved, no result is set.
        finish();
    }

    @Override
    protected final void onActionButtonClick() {
        saveSettings();
    }

    private void saveSettings() {
        // A blank or whitespace-only icon skips the save. The request sends the text views'
        // contents, not the saved* fields.
        String iconTrimmed = this.iconTextView.getText().toString()
                .trim();
        if (!TextUtils.isEmpty(iconTrimmed)) {
            ProfileApi profileApi = new ProfileApi();
            long cid = this.clubId;
            String zan_wording_ = this.zanWordView.getText()
                    .toString();
            String zaned_wording = this.zanedWordView.getText()
                    .toString();
            String icon = this.iconTextView.getText().toString();
            SaveSettingsListener saveSettingsListener =
                    new SaveSettingsListener(this);
            ApiRequest apiRequest = new ApiRequest(
                    profileApi, saveSettingsListener);
            JSONObject postData = new JSONObject();
            // Any exception while filling the body is printed, and the request is still sent with
            // whatever was put.
            try {
                postData.put("cid", cid);
                postData.put("zan_wording", zan_wording_);
                postData.put("zaned_wording", zaned_wording);
                postData.put("icon", icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply goes to SaveSettingsListener through the ApiRequest, which also wraps
            // ProfileApi.
            AppUtils.request(
                    "club/customZan", postData, apiRequest).execute();
        }
    }
}
