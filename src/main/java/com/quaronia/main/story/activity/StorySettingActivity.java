/*
 * Shows and edits the story settings: who may chat on the user's stories (all, fans or none), push
 * notices, auto-saving photos and nearby visibility. The views are first filled from stored
 * preferences. A StoryApi request then loads the server's values, which overwrite both the views
 * and the preferences through applySettings. Each user change is shown at once and sent with its
 * new and previous value. The listener saves the new value on success or puts the old one back on
 * failure, and settingPending allows one chat-permission request at a time.
 */
package com.quaronia.main.story.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.story.data.StoryGetSettingPojo;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import unnamed.StoryApi;
import unnamed.StoryOperationListener;
import unnamed.StoryPermission;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Views are bound and clicks wired by the generated subclass StorySettingActivity_, so that class
 * is the one that must be started; initViews runs only after that binding.
 */
@EActivity
@ActivityCenterTitleRes(value = R.string.setting_story)
public class StorySettingActivity extends TitledActivity {
    @ViewById
    protected ImageView allUserSelectIcon;

    @ViewById
    protected ImageView myFansSelectIcon;

    @ViewById
    protected ImageView closeSelectIcon;

    @ViewById
    protected CheckBox sendMePushCheckBox;

    @ViewById
    protected CheckBox autoSavePictureCheckBox;

    @ViewById
    protected CheckBox allowNearbyCheckBox;

    @ViewById
    protected RelativeLayout nearbyNicerStoryLayout;

    @ViewById
    protected TextView nearbyNicerStoryText;

    /**
     * Name of the screen that opened this one. Only PRE_ACTIVITY_STORY_DETAIL changes behaviour:
     * full screen, the exit animation and the restart event.
     */
    @Extra
    protected String preActivityStr;

    private StoryApi settingRequester;
    /**
     * Last confirmed chat permission value, sent as the old value with each chat update so a
     * failure can restore it. It changes only from preferences, loaded settings or a successful
     * update.
     */
    private String storyChatPermission;
    /**
     * True while a chat-permission update is in flight; further chat taps are ignored until the
     * listener reports a result or an error.
     */
    private boolean settingPending = false;
    public static final String PRE_ACTIVITY_STORY_DETAIL = "story_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen when opened from the story detail page
        if (!TextUtils.isEmpty(this.preActivityStr) && this.preActivityStr.equals(PRE_ACTIVITY_STORY_DETAIL)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    @AfterViews
    protected void initViews() {
        // The remote load starts before the preferences are read, and its answer arrives later
        // through settingCallback, replacing what the preferences showed.
        settingRequester = new StoryApi();
        settingRequester.setListener(settingCallback);
        settingRequester.loadSetting();
        // Any exception in these steps is logged instead of ending the activity; views after the
        // failing step keep their layout state.
        try {
            this.storyChatPermission = PreferenceUtils.getString("story_allow_story_chat");
            this.showPermission(StoryPermission.fromValue(this.storyChatPermission));
            // A toggle with no stored value defaults to checked.
            this.sendMePushCheckBox.setChecked(PreferenceUtils.getBoolean("story_notice_on_story", true));
            this.autoSavePictureCheckBox.setChecked(PreferenceUtils.getBoolean("story_auto_save_picture", true));
            this.allowNearbyCheckBox.setChecked(PreferenceUtils.getBoolean("allow_show_nearby", true));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void openShieldUser() {
        this.startActivity(ShieldUserActivity_.intent(this).get());
    }

    @Click
    protected void selectAllUser() {
        // The icon switches optimistically before the request. If the server refuses,
        // onSettingUpdated reverts it to the old value passed along here.
        if (!this.settingPending) {
            this.settingPending = true;
            this.showPermissionIcon("all");
            this.settingRequester.updateSetting("allow_story_chat", "all", this.storyChatPermission);
        }

    }

    @Click
    protected void selectFans() {
        // Same flow as selectAllUser with the value "fans".
        if (!this.settingPending) {
            this.settingPending = true;
            this.showPermissionIcon("fans");
            this.settingRequester.updateSetting("allow_story_chat", "fans", this.storyChatPermission);
        }

    }

    @Click
    protected void selectNone() {
        // Same flow as selectAllUser with the value "none".
        if (!this.settingPending) {
            this.settingPending = true;
            this.showPermissionIcon("none");
            this.settingRequester.updateSetting("allow_story_chat", "none", this.storyChatPermission);
        }

    }

    /**
     * Maps the raw strings sent to the server to the icon to show; any other string leaves the
     * icons unchanged.
     */
    private void showPermissionIcon(String permission) {
        switch (permission) {
            case "all":
                this.showAllUserIcon();
                break;
            case "fans":
                this.showFansIcon();
                break;
            case "none":
                this.showNoneIcon();
        }
    }

    /**
     * Exactly one of the three check icons is visible. The hidden ones are INVISIBLE rather than
     * GONE, so the rows keep their layout space.
     */
    private void showAllUserIcon() {
        this.allUserSelectIcon.setVisibility(View.VISIBLE);
        this.myFansSelectIcon.setVisibility(View.INVISIBLE);
        this.closeSelectIcon.setVisibility(View.INVISIBLE);
    }

    private void showFansIcon() {
        this.allUserSelectIcon.setVisibility(View.INVISIBLE);
        this.myFansSelectIcon.setVisibility(View.VISIBLE);
        this.closeSelectIcon.setVisibility(View.INVISIBLE);
    }

    private void showNoneIcon() {
        this.allUserSelectIcon.setVisibility(View.INVISIBLE);
        this.myFansSelectIcon.setVisibility(View.INVISIBLE);
        this.closeSelectIcon.setVisibility(View.VISIBLE);
    }

    @Click
    protected void onNoticeOnStoryClick() {
        // The click listener fires after the CheckBox has toggled, so isChecked is already the new
        // state and the old value is its opposite. For example, turning it on sends current "yes"
        // and old "no".
        String current = this.sendMePushCheckBox.isChecked() ? "yes" : "no";
        String old = this.sendMePushCheckBox.isChecked() ? "no" : "yes";
        // Unlike the chat choice, these toggles set no pending flag.
        this.settingRequester.updateSetting("notice_on_story", current, old);
    }

    @Click
    protected void onNearbyClick() {
        String current = this.allowNearbyCheckBox.isChecked() ? "yes" : "no";
        String old = this.allowNearbyCheckBox.isChecked() ? "no" : "yes";
        this.settingRequester.updateSetting("allow_show_nearby", current, old);
    }

    @Click
    protected void onAutoSaveClick() {
        String current = this.autoSavePictureCheckBox.isChecked() ? "yes" : "no";
        String old = this.autoSavePictureCheckBox.isChecked() ? "no" : "yes";
        this.settingRequester.updateSetting("auto_save_photo", current, old);
    }

    /**
     * Receives every StoryApi result for this screen and forwards it to the activity instance.
     */
    private StoryOperationListener settingCallback = new StoryOperationListener() {
        @Override
        public void onSettingLoaded(StoryGetSettingPojo data) {
            StorySettingActivity.this.applySettings(data);
        }

        @Override
        public void onSettingUpdated(boolean succeed, String key, String current, String old) {
            try {
                // Only chat updates set settingPending, so only they clear it here.
                if (key.equals("allow_story_chat")) {
                    StorySettingActivity.this.settingPending = false;
                }
                // On success the value goes to preferences and, for chat, becomes the new
                // confirmed value; on failure the view returns to the value before the tap.
                if (succeed) {
                    StorySettingActivity.this.saveChangedSetting(key, current);
                    StorySettingActivity.this.setStoryChatValue(key, current);
                } else {
                    StorySettingActivity.this.applyRemoteSetting(key, old);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Clears the flag on any error so the chat rows work again; the views are not reverted
            // in this case.
            StorySettingActivity.this.settingPending = false;
            Logger.e("StorySettingActivity", "error:" + e.getMessage());
        }
    };

    /**
     * A null result leaves the preference-based state in place. Otherwise the server values are
     * written to preferences first and then shown.
     */
    private void applySettings(StoryGetSettingPojo setting) {

        if (setting != null) {
            this.saveSettings(setting);
            this.showPermission(setting.allowStoryChat);
            this.storyChatPermission = setting.allowStoryChat.value;
            this.sendMePushCheckBox.setChecked(setting.noticeOnStory);
            this.autoSavePictureCheckBox.setChecked(setting.autoSavePhoto);
            allowNearbyCheckBox.setChecked(setting.allowShowNearby);
            // The nearby rows appear only when the stored flag equals "yes"; a missing flag
            // defaults to "no" and hides them.
            if (PreferenceUtils.getString("enable_story_nearby_setting", "no").equals("yes")) {
                showNearbySetting();
            } else {
                hideNearbySetting();
            }

        }

    }

    private void showNearbySetting() {
        this.nearbyNicerStoryLayout.setVisibility(View.VISIBLE);
        this.nearbyNicerStoryText.setVisibility(View.VISIBLE);
    }

    private void hideNearbySetting() {
        this.nearbyNicerStoryText.setVisibility(View.GONE);
        this.nearbyNicerStoryLayout.setVisibility(View.GONE);
    }

    /**
     * Permission values not listed fall back to showing "all".
     */
    private void showPermission(StoryPermission permission) {

        switch (permission) {
            case ALL:
                this.showAllUserIcon();
                break;
            case FANS:
                this.showFansIcon();
                break;
            case NONE:
                this.showNoneIcon();
                break;
            default:
                this.showAllUserIcon();
        }
    }

    /**
     * Only the chat key changes in-memory state; the other keys live only in preferences and
     * views.
     */
    private void setStoryChatValue(String key, String current) {
        switch (key) {
            case "auto_save_photo":
                break;
            case "allow_story_chat":
                this.storyChatPermission = current;
                break;
        }
    }

    /**
     * Restores the view to its value before the failed update, where "yes" means checked.
     * setChecked does not fire the click listeners, so reverting sends no new request.
     */
    private void applyRemoteSetting(String key, String old) throws Exception {
        switch (key) {
            case "allow_story_chat":
                this.showPermission(StoryPermission.fromValue(old));
                break;
            case "notice_on_story":
                this.sendMePushCheckBox.setChecked(old.equals("yes"));
                break;
            case "auto_save_photo":
                this.autoSavePictureCheckBox.setChecked(old.equals("yes"));
                break;
            case "allow_show_nearby":
                this.allowNearbyCheckBox.setChecked(old.equals("yes"));
                break;

        }
    }

    @Override
    public void onReturnClick() {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first. The transition override and the StorySceneRestartEvent
        // apply only when the screen was opened from story detail.
        super.onBackPressed();
        if (!TextUtils.isEmpty(this.preActivityStr) && this.preActivityStr.equals(PRE_ACTIVITY_STORY_DETAIL)) {
            overridePendingTransition(R.anim.fadein, R.anim.activity_bottom_out);
            EventBus.getDefault().post(new StorySceneRestartEvent());
        }
    }

    /**
     * Preference keys differ from server keys, for example auto_save_photo is stored as
     * story_auto_save_picture. initViews reads these same keys.
     */
    private void saveSettings(StoryGetSettingPojo setting) {
        PreferenceUtils.putString("story_allow_story_chat", setting.allowStoryChat.value);
        PreferenceUtils.putBoolean("story_notice_on_story", setting.noticeOnStory);
        PreferenceUtils.putBoolean("story_auto_save_picture", setting.autoSavePhoto);
        PreferenceUtils.putBoolean("allow_show_nearby", setting.allowShowNearby);
    }

    /**
     * Converts the "yes"/"no" server values to booleans for the toggle keys; the chat value is
     * stored as its raw string.
     */
    private void saveChangedSetting(String key, String current) {
        switch (key) {
            case "auto_save_photo":
                PreferenceUtils.putBoolean("story_auto_save_picture", current.equals("yes"));
                break;
            case "allow_story_chat":
                PreferenceUtils.putString("story_allow_story_chat", current);
                break;
            case "notice_on_story":
                PreferenceUtils.putBoolean("story_notice_on_story", current.equals("yes"));
                break;
            case "allow_show_nearby":
                PreferenceUtils.putBoolean("allow_show_nearby", current.equals("yes"));
                break;

        }
    }
}
