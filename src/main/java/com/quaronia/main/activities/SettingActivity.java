/*
 * Settings screen. initSettingViews fills the check boxes, the watermark row and the language
 * label from AppPrefs. onResume shows the current user, starts the FollowRequest loads and two
 * fetchSettings calls with different callbacks, and registers on EventBus; onPause unregisters.
 * Check-box changes go either to server options through FollowRequest.saveOption or to local
 * prefs. The watermark switch-off consults watermarkPending, which callbacks set through
 * setWatermarkPending. A locale-change bus event leaves the screen and restarts the app.
 */
package com.quaronia.main.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTracker;
import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BusEvent;
import unnamed.ConfirmDialog;
import unnamed.FollowRequest;
import unnamed.PrivacyFetchCallback;
import unnamed.RequestExecutor;
import unnamed.SettingsLoadCallback;
import unnamed.SettingsResultCallback;
import unnamed.WatermarkCallback;
import unnamed.WatermarkCancelListener;
import unnamed.WatermarkConfirmListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends TitledActivity {
    protected TextView nameView;
    protected AvatarView avatarView;

    public RelativeLayout accountLayout;
    public RelativeLayout chatLimitLayout;
    public RelativeLayout findFriendLayout;
    public CheckBox chatLimitCheck;
    public CheckBox onlyFriendAtCheck;
    public CheckBox mobileFindCheck;
    protected CheckBox saveToGalleryCheck;
    public CheckBox allowOtherSaveCheck;
    public TextView versionText;
    protected CheckBox customCameraCheck;
    protected RelativeLayout watermarkLayout;
    protected RelativeLayout languageLayout;
    protected TextView languageText;
    protected RelativeLayout cameraLayout;
    protected CheckBox watermarkCheck;
    /**
     * When false, unchecking the watermark asks for confirmation first. When true, the "no" is
     * stored directly.
     */
    private boolean watermarkPending = false;

    /**
     * Static entry used by callbacks to re-fetch the privacy settings through
     * PrivacyFetchCallback.
     */
    public static void refreshUserInfo(SettingActivity settingActivity) {
        settingActivity.fetchPrivacySettings();
    }
    /**
     * Returns the value it stored, so a caller can use it inline.
     */
    public static boolean setWatermarkPending(SettingActivity settingActivity, boolean bool) {
        settingActivity.watermarkPending = bool;
        return bool;
    }

    /**
     * Four boxes send their checked state as server options under their own keys. Gallery and
     * custom camera only write "yes" or "no" to AppPrefs, and the camera also logs an event whose
     * close name depends on the white skin. Ids not listed are ignored.
     */
    public final void onSettingChanged(CompoundButton view) {
        boolean checked;
        FollowRequest request = new FollowRequest();
        switch (view.getId()) {
            case R.id.allow_other_save_check:
                request.saveOption(this.allowOtherSaveCheck.isChecked(), "allow_other_save");
                break;
            case R.id.only_friend_at_check:
                request.saveOption(this.onlyFriendAtCheck.isChecked(), "only_friend_at");
                break;
            case R.id.chat_limit_check:
                request.saveOption(this.chatLimitCheck.isChecked(), "chat_limit");
                break;
            case R.id.mobile_find_check:
                request.saveOption(this.mobileFindCheck.isChecked(), "mobile_find");
                break;
            case R.id.save_to_gallery_check:
                if (this.saveToGalleryCheck.isChecked()) {
                    AppPrefs.putString("save_picture_to_gallery", "yes");
                } else {
                    AppPrefs.putString("save_picture_to_gallery", "no");
                }
                break;
            case R.id.custom_camera_check:
                checked = this.customCameraCheck.isChecked();
                if (checked) {
                    AppPrefs.putString("custom_camer", "yes");
                    Analytics.trackEvent("2_4_1_SET_OPEN_CUSTOM_CAMERA");
                } else {
                    AppPrefs.putString("custom_camer", "no");
                    String event = AppUtils.isWhiteSkin()
                            ? "2_4_1_SET_(WHITE)_CLOSE_CUSTOM_CAMERA" : "2_4_1_SET_CLOSE_CUSTOM_CAMERA";
                    Analytics.trackEvent(event);
                }
                break;
        }
    }

    public final void onWatermarkToggled() {
        boolean checked = this.watermarkCheck.isChecked();
        // The action is sent on every toggle, before any confirmation, with its act code chosen by
        // the checked state.
        this.sendWatermarkAction(checked);
        if (checked) {
            AppPrefs.putString("key_config_use_watermark", "yes");
        } else if (this.watermarkPending) {
            AppPrefs.putString("key_config_use_watermark", "no");
        } else {
            // Unchecking with no pending flag shows a ConfirmDialog and re-checks the box at once,
            // so the stored pref is not changed here; the dialog listeners handle the outcome.
            ConfirmDialog dialog = new ConfirmDialog(this.fragmentManager);
            dialog.message = this.getString(R.string.warn_watermark);
            dialog.confirmListener = new WatermarkConfirmListener(this);
            dialog.cancelListener = new WatermarkCancelListener(this);
            dialog.show();
            this.watermarkCheck.setChecked(true);
        }
    }

    private void sendWatermarkAction(boolean isChecked) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("act", (isChecked ? "50003" : "50002"));
            ActionTracker.onActionDelayEvent(this, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void requestSettings() {
        SettingsLoadCallback callback = new SettingsLoadCallback(this);
        // The load runs with the context held in contextRef and reports to SettingsLoadCallback,
        // which holds this activity.
        RequestExecutor.execute(this.contextRef.get(), callback, null);
    }

    protected final void initSettingViews() {
        initTitleBar();

        setTitle(R.string.title_activity_setting);

        try {
            // Defaults differ by setting. Gallery is on unless the pref is exactly "no", so unset
            // means on. Custom camera is on only for "yes", so unset means off. Watermark reads
            // "yes" when unset, so it starts on. A failure here is printed and the language setup
            // still runs.
            this.saveToGalleryCheck.setChecked(!"no".equals(AppPrefs.getString("save_picture_to_gallery")));
            this.customCameraCheck.setChecked("yes".equals(AppPrefs.getString("custom_camer")));
            this.watermarkCheck.setChecked("yes".equals(AppPrefs.getString("key_config_use_watermark", "yes")));
            this.watermarkLayout.setVisibility((AppUtils.isWatermarkAvailable() ? View.VISIBLE : View.GONE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String language = AppPrefs.getString("PREF_LANGUAGE_KEY", "");
        String[] separatedTitle = this.getResources().getStringArray(R.array.language_array_title);
        String[] separatedLan = this.getResources().getStringArray(R.array.language_array_lan);
        String languageTitle = "";
        // Linear search over the language codes; the title at the same index is shown, so both
        // arrays must share order. If the pref equals separatedLan[2], separatedTitle[2] is shown.
        // No match, as with the "" default, leaves the label empty.
        for (int index = 0; index < separatedLan.length; index++) {
            if (language.equals(separatedLan[index])) {
                languageTitle = separatedTitle[index];
                break;
            }
        }

        languageText.setText(languageTitle);
        languageLayout.setVisibility(AppUtils.isLanguageSwitchable()? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        User user = Me.getCurrentUser();
        try {
            // Runs inside try, so a null current user prints a trace instead of stopping onResume.
            this.avatarView.setData(user);
            this.nameView.setText(user.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loads start on every resume, so returning to this screen refreshes the options and
        // the watermark state.
        FollowRequest request = new FollowRequest();
        request.callback = new WatermarkCallback(this);
        request.loadData();
        request.loadPrivacy();
        fetchPrivacySettings();
        ApiClient.Tools.fetchSettings(new SettingsResultCallback(this));

        // Registered in onResume and unregistered in onPause, so the screen only receives events
        // while it is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BusEvent event) {
        // Only "LocaleSettingChangedEvent" is handled. It leaves the screen, restarts the app,
        // posts "ChangeLocaleConfigEvent" and sends an updateSetting with empty arguments; other
        // event types are ignored.
        String type = event.getType();
        if (type.equals("LocaleSettingChangedEvent")) {
            onBackPressed();
            AppUtils.restartApp();

            EventBus eventBus = EventBus.getDefault();
            BusEvent busEvent = new BusEvent();
            busEvent.type = "ChangeLocaleConfigEvent";
            eventBus.post(busEvent);

            FollowRequest request = new FollowRequest();
            request.updateSetting("", "");
        }
    }

    private void fetchPrivacySettings() {
        ApiClient.Tools.fetchSettings(new PrivacyFetchCallback(this));
    }
}
