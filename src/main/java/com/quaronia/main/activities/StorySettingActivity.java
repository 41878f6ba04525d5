/*
 * Edits the three story settings: who may chat on stories (all, fans or none), notice on story,
 * and auto-save of pictures. initFromServer asks story/getSetting for the server copy and shows
 * the values cached in PreferenceUtils. SettingCallback reports to the presenter, whose listener
 * is a StorySettingListener built with this activity. The static helpers let such code apply
 * server data, store or apply a saved change, roll the UI back and clear the saving flag. Clicks
 * on the checkboxes send the current and toggled values to presenter.updateSetting. When opened
 * from story detail the page is full screen, and leaving it posts StorySceneRestartEvent.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.story.data.StoryGetSettingPojo;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;
import com.quaronia.main.story.util.providable.SettingCallback;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.StoryListener;
import unnamed.StoryPresenter;
import unnamed.StoryPrivacy;
import unnamed.StorySettingListener;

@ActivityTitleRes(R.string.setting_title)
@EActivity
public class StorySettingActivity extends TitledActivity {

	@ViewById
	protected ImageView allImage;

	@ViewById
	protected ImageView fansImage;

	@ViewById
	protected ImageView noneImage;

	@ViewById
	protected CheckBox noticeCheckBox;

	@ViewById
	protected CheckBox autoSaveCheckBox;

	@Extra
	protected String preActivityStr;

	public StoryPresenter presenter;

	public String allowStoryChat;

	public boolean saving = false;

	/**
	 * Writes the server values to the preference cache first, then updates the privacy images,
	 * allowStoryChat and both checkboxes. Null data changes nothing, and data.allowStoryChat must
	 * be non-null because its value is read.
	 */
	public static void applySettingData(StorySettingActivity activity, StoryGetSettingPojo.StoryGetSettingData data) {
		if (data != null) {
			PreferenceUtils.putString("story_allow_story_chat", data.allowStoryChat.value);
			PreferenceUtils.putBoolean("story_notice_on_story", data.noticeOnStory);
			PreferenceUtils.putBoolean("story_auto_save_picture", data.autoSavePicture);
			activity.applyPrivacy(data.allowStoryChat);
			activity.allowStoryChat = data.allowStoryChat.value;
			activity.noticeCheckBox.setChecked(data.noticeOnStory);
			activity.autoSaveCheckBox.setChecked(data.autoSavePicture);
		}
	}

	/**
	 * Preference keys differ from setting keys, e.g. notice_on_story is stored as
	 * story_notice_on_story. Boolean settings store true only for exactly "yes", and any other
	 * value stores false.
	 */
	public static void saveSetting(StorySettingActivity activity, String key, String value) {
		switch (key) {
		case "allow_story_chat":
			PreferenceUtils.putString("story_allow_story_chat", value);
			break;
		case "notice_on_story":
			PreferenceUtils.putBoolean("story_notice_on_story", value.equals("yes"));
			break;
		case "auto_save_photo":
			PreferenceUtils.putBoolean("story_auto_save_picture", value.equals("yes"));
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the saving flag and returns the new value, false.
	 */
	public static boolean finishSaving(StorySettingActivity activity, boolean saving) {
		activity.saving = false;
		return false;
	}

	/**
	 * Only two keys act here. allow_story_chat updates the in-memory field, and auto_save_photo
	 * writes auto_save_story through PreferenceHelper. notice_on_story and other keys do nothing.
	 */
	public static void applySetting(StorySettingActivity activity, String key, String value) {
		switch (key) {
		case "allow_story_chat":
			activity.allowStoryChat = value;
			break;
		case "auto_save_photo":
			PreferenceHelper.getInstance().putBoolean("auto_save_story", value.equals("yes"));
			break;
		default:
			break;
		}
	}

	/**
	 * Puts the UI back to value. StoryPrivacy.fromValue is the call here that can throw, so
	 * callers must handle Exception.
	 */
	public static void revertSetting(StorySettingActivity activity, String key, String value) throws Exception {
		switch (key) {
		case "allow_story_chat":
			activity.applyPrivacy(StoryPrivacy.fromValue(value));
			break;
		case "notice_on_story":
			activity.noticeCheckBox.setChecked(value.equals("yes"));
			break;
		case "auto_save_photo":
			activity.autoSaveCheckBox.setChecked(value.equals("yes"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// preActivityStr is filled from the Intent before this runs, so the full-screen flag is
		// set before content is shown. isEmpty covers a null value.
		if (!TextUtils.isEmpty(preActivityStr)
				&& preActivityStr.equals("story_detail")) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private StoryListener listener = new StorySettingListener(this);

	@AfterViews
	protected final void initFromServer() {
		presenter = new StoryPresenter();
		presenter.listener = this.listener;
		// The request is sent first and the cached values are shown straight after, so a later
		// reply can overwrite them.
		AppUtils.newRequest("story/getSetting", new SettingCallback(presenter)).load();
		try {
			// If fromValue throws, both checkbox lines are skipped and keep their layout state.
			// When the booleans were never stored, both default to true.
			applyPrivacy(StoryPrivacy.fromValue(PreferenceUtils.getString("story_allow_story_chat")));
			noticeCheckBox
					.setChecked(PreferenceUtils.getBoolean("story_notice_on_story", true));
			autoSaveCheckBox
					.setChecked(PreferenceUtils.getBoolean("story_auto_save_picture", true));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the raw string. An unknown value changes nothing, unlike applyPrivacy, which falls
	 * back to showAll.
	 */
	public void setPrivacy(String allowStoryChat) {
		switch (allowStoryChat) {
		case "all":
			showAll();
			break;
		case "fans":
			showFans();
			break;
		case "none":
			showNone();
			break;

		default:
			break;
		}
	}

	/**
	 * Exactly one of the three images is visible at a time. The others use INVISIBLE, so the rows
	 * keep their size.
	 */
	public void showAll() {
		allImage.setVisibility(View.VISIBLE);
		fansImage.setVisibility(View.INVISIBLE);
		noneImage.setVisibility(View.INVISIBLE);
	}

	public void showFans() {
		allImage.setVisibility(View.INVISIBLE);
		fansImage.setVisibility(View.VISIBLE);
		noneImage.setVisibility(View.INVISIBLE);
	}

	public void showNone() {
		allImage.setVisibility(View.INVISIBLE);
		fansImage.setVisibility(View.INVISIBLE);
		noneImage.setVisibility(View.VISIBLE);
	}

	private void applyPrivacy(StoryPrivacy privacy) {

		// privacy must be non-null, since a switch on an enum reads its ordinal.
		switch (privacy) {
		case ALL:
			showAll();
			break;
		case FANS:
			showFans();
			break;
		case NONE:
			showNone();
			break;
		default:
			showAll();
			break;
		}
	}

	@Click
	public final void onNoticeClick() {
		// current is taken from isChecked and updated is its opposite, e.g. isChecked true sends
		// current "yes" and updated "no".
		String current = noticeCheckBox.isChecked() ? "yes" : "no";
		String updated = noticeCheckBox.isChecked() ? "no" : "yes";
		presenter.updateSetting("notice_on_story", current, updated);
	}

	@Click
	public final void onAutoSaveClick() {
		String current = autoSaveCheckBox.isChecked() ? "yes" : "no";
		String updated = autoSaveCheckBox.isChecked() ? "no" : "yes";
		presenter.updateSetting("auto_save_photo", current, updated);
	}

	@Override
	public final void onBack() {
		// onBackPressed runs first. The transition override and the event follow only when the
		// page was opened from story_detail.
		onBackPressed();
		if (!TextUtils.isEmpty(preActivityStr)
				&& preActivityStr.equals("story_detail")) {
			// StoryDetailActivity
			overridePendingTransition(R.anim.original, R.anim.status_bar_slide_out);
			EventBus.getDefault().post(new StorySceneRestartEvent());
		}
	}
	
}
