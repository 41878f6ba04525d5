/*
 * Shows the account's privacy switches as check boxes and sends each change to the server one
 * field at a time. When a box is tapped, onSettingClick maps the view id to a field key and a
 * boolean and sends them through a request that reports to the shared settingCallback. initViews
 * starts a separate request whose PrivacyInitCallback receives this activity. toggleSetting turns
 * a field key back into its box and flips it. The check box fields are filled by the subclass
 * before initViews runs.
 */
package com.quaronia.main.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import unnamed.ApiRequest;
import unnamed.PrivacyInitCallback;
import unnamed.PrivacySettingCallback;
import unnamed.SettingCallback;

public class PrivacyActivity extends TitledActivity {
    protected RelativeLayout clickableLayout;
    public CheckBox mobileFindCheckBox;
    public CheckBox chatLimitCheckBox;
    public CheckBox chatBottleCheckBox;
    public CheckBox allowOtherSaveCheckBox;
    public CheckBox onlyFriendAtCheckBox;
    public CheckBox allowMobileRecommendCheckBox;
    public CheckBox privateAccountCheckBox;
    /**
     * One callback instance, built with this activity, handles the reply of every setting request
     * sent from onSettingClick.
     */
    private SettingCallback settingCallback = new PrivacySettingCallback(this);

    /**
     * Flips the box whose key matches field. The keys are the same strings onSettingClick sends,
     * so chat_bottle_on maps to the chat_bottle box. A null or empty field, or a key that matches
     * no case, changes nothing. The box fields must already be bound.
     */
    public static void toggleSetting(PrivacyActivity act, String field) {
        if (!TextUtils.isEmpty(field)) {
            switch (field) {

                case "mobile_find" :
                    act.mobileFindCheckBox.setChecked(!act.mobileFindCheckBox.isChecked());
                    break;

                case "chat_limit" :
                    act.chatLimitCheckBox.setChecked(!act.chatLimitCheckBox.isChecked());
                    break;

                case "chat_bottle_on" :
                    act.chatBottleCheckBox.setChecked(!act.chatBottleCheckBox.isChecked());
                    break;

                case "only_friend_at" :
                    act.onlyFriendAtCheckBox.setChecked(!act.onlyFriendAtCheckBox.isChecked());
                    break;

                case "allow_other_save" :
                    act.allowOtherSaveCheckBox.setChecked(!act.allowOtherSaveCheckBox.isChecked());
                    break;

                case "allow_mobile_recommend" :
                    act.allowMobileRecommendCheckBox.setChecked(!act.allowMobileRecommendCheckBox.isChecked());
                    break;

                case "private_account" :
                    act.privateAccountCheckBox.setChecked(!act.privateAccountCheckBox.isChecked());
                    break;
            }
        }
    }

    /**
     * Only the seven check box ids are handled; any other view, such as the clickable layout,
     * builds a request and sends nothing. For chat_limit and only_friend_at the value sent is the
     * inverse of the box's checked state, so a checked chat_limit box sends false. The other five
     * send the state as is.
     */
    public final void onSettingClick(View v) {
        ApiRequest request = new ApiRequest();
        request.callback = settingCallback;
        switch (v.getId()) {
            case R.id.mobile_find:
                request.sendSetting(mobileFindCheckBox.isChecked(), "mobile_find");
                break;
            case R.id.chat_limit:
                request.sendSetting(!chatLimitCheckBox.isChecked(), "chat_limit");
                break;
            case R.id.chat_bottle:
                request.sendSetting(chatBottleCheckBox.isChecked(), "chat_bottle_on");
                break;
            case R.id.allow_other_save:
                request.sendSetting(allowOtherSaveCheckBox.isChecked(), "allow_other_save");
                break;
            case R.id.only_friend_at:
                request.sendSetting(!onlyFriendAtCheckBox.isChecked(), "only_friend_at");
                break;
            case R.id.allow_mobile_recommend:
                request.sendSetting(allowMobileRecommendCheckBox.isChecked(), "allow_mobile_recommend");
                break;
            case R.id.private_account:
                request.sendSetting(privateAccountCheckBox.isChecked(), "private_account");
                break;
        }
    }

    /**
     * Runs after the views are bound. It sets the title, then asks the server for the current
     * settings, and the reply goes to a PrivacyInitCallback that holds this activity.
     */
    protected final void initViews() {
        initTitleBar();
        setTitle(R.string.title_activity_privacy);
        ApiRequest request = new ApiRequest();
        request.callback = new PrivacyInitCallback(this);
        request.prepare();
        request.execute();
    }

}
