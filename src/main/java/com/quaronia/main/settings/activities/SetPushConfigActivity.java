/*
 * Shows the account's push-notification switches: one master switch and nine individual ones
 * (vibration, night mode, sound, chat, follows, comments, likes, mentions, brand likes). initViews
 * first restores each box from local storage, then attaches listeners, then fetches the server
 * settings and applies them over the local ones. A tap on a box sends one yes/no setting to the
 * server and undoes the tap if the request cannot run or fails. Every checked-state change on the
 * nine boxes, including ones made by code, is copied to local storage by onCheckedChanged. Both
 * update paths share the isRequesting flag, so a tap made while a modify request is in flight is
 * undone instead of sent.
 */
package com.quaronia.main.settings.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AccountRepository;
import push.NotificationHelper;
import app.push.PushManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.UserGetSettingsData;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.dialog.OpenPushDialog;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.disposables.Disposable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_set_push)
@ActivityCenterTitleRes(R.string.notice)
public class SetPushConfigActivity extends TitledActivity implements CompoundButton.OnCheckedChangeListener {

    @ViewById(R.id.cb_push_all)
    protected CheckBox allPushCheckBox;
    @ViewById(R.id.push_mark_text)
    protected TextView pushMarkText;
    @ViewById(R.id.shake)
    protected CheckBox shakeCheckBox;
    @ViewById(R.id.notAnnoy)
    protected CheckBox notAnnoyCheckBox;
    @ViewById(R.id.voice)
    protected CheckBox voiceCheckBox;
    @ViewById(R.id.chat)
    protected CheckBox chatCheckBox;
    @ViewById(R.id.fans)
    protected CheckBox fansCheckBox;
    @ViewById(R.id.commented)
    protected CheckBox commentedCheckBox;
    @ViewById(R.id.praise)
    protected CheckBox praiseCheckBox;
    @ViewById(R.id.mark)
    protected CheckBox markCheckBox;
    @ViewById(R.id.brand_like_container)
    protected RelativeLayout brandLikeContainer;
    @ViewById(R.id.brand_praise_friend)
    protected CheckBox brandPraiseFriendCheckBox;
    @ViewById(R.id.ll_push_personal)
    protected View personalPushView;

    /**
     * Set in each modify observer's onStart and cleared in onAfter; while it is true, both update
     * paths revert the tapped box and send nothing.
     */
    private boolean isRequesting;
    /**
     * Set in onPause so that onResume re-checks notification permission only when the screen comes
     * back after a pause, not on its first resume.
     */
    private boolean isPaused;

    /**
     * Routes taps on the individual boxes to onSwitchClick; one shared instance is attached to
     * every individual box in initViews.
     */
    public View.OnClickListener clickListener = this::onSwitchClick;

    /**
     * 加载细项配置
     */
    private void loadSettings() {
        // Fetches the account's settings through RxHelper's transformer and binds the call to this
        // activity's lifecycle; only onSuccess is overridden here, so the boxes keep their current
        // states unless a result arrives.
        AccountRepository.getInstance().getSettings()
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new DataObserver<UserGetSettingsData>() {
                    @Override
                    public void onSuccess(@NonNull UserGetSettingsData settingsData) {
                        // applySettings calls setChecked, which fires onCheckedChanged, so the
                        // server values are also written into local storage.
                        applySettings(settingsData);
                    }
                });
    }

    /**
     * Registers this activity as checked-change listener on the nine individual boxes only; the
     * master box has none, so its state is never written to local storage.
     */
    private void bindCheckListeners() {
        shakeCheckBox.setOnCheckedChangeListener(this);
        voiceCheckBox.setOnCheckedChangeListener(this);
        chatCheckBox.setOnCheckedChangeListener(this);
        fansCheckBox.setOnCheckedChangeListener(this);
        commentedCheckBox.setOnCheckedChangeListener(this);
        praiseCheckBox.setOnCheckedChangeListener(this);
        brandPraiseFriendCheckBox.setOnCheckedChangeListener(this);
        markCheckBox.setOnCheckedChangeListener(this);
        notAnnoyCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Seeds each box from local storage so the screen shows something before the server answers;
     * vibration, sound and night mode default to off, the other six to on. It runs before
     * bindCheckListeners, so these setChecked calls do not write back into storage.
     */
    private void restoreCheckStates() {
        shakeCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_push_shock", false));
        voiceCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_push_voice", false));
        chatCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_push_chat", true));
        fansCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_new_followers", true));
        commentedCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_note_reply", true));
        praiseCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_praise", true));
        markCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_mark", true));
        brandPraiseFriendCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_brand_like", true));
        notAnnoyCheckBox.setChecked(LocalDataPrvdr.getBoolean("key_notice_night_annoy", false));
    }

    /**
     * Maps the tapped box id to its server key; for example, tapping the chat box so that it
     * becomes checked sends key "notice_on_chat" with value "yes". An id not in this chain leaves
     * the key empty, and nothing is sent.
     */
    private void onSwitchClick(View view) {
        String key = "";
        int id = view.getId();
        if (id == R.id.shake) {
            key = "vibrate";
        } else if (id == R.id.notAnnoy) {
            key = "night_mode";
        } else if (id == R.id.voice) {
            key = "push_sound";
        } else if (id == R.id.chat) {
            key = "notice_on_chat";
        } else if (id == R.id.fans) {
            key = "notice_on_follow";
        } else if (id == R.id.commented) {
            key = "notice_on_comment";
        } else if (id == R.id.praise) {
            key = "notice_on_like";
        } else if (id == R.id.mark) {
            key = "notice_on_at";
        } else if (id == R.id.brand_praise_friend) {
            key = "notice_on_brand_like";
        }

        if (!TextUtils.isEmpty(key)) {
            // The cast holds because clickListener is attached only to checkboxes, and isChecked
            // already shows the state the tap produced.
            CheckBox cb = (CheckBox) view;
            updateNoticeSetting(key, cb.isChecked(), cb);
        }
    }

    /**
     * Handles the master switch, where isChecked is the state after the tap. If a request is
     * running or there is no network, the tap is undone at once. Turning it on also starts push
     * registration when system notifications are allowed, or else shows a dialog asking the user
     * to turn them on. In both cases the server update still goes out.
     */
    private void updateOneClickNotice(boolean isChecked) {
        if (isRequesting) {
            allPushCheckBox.setChecked(!isChecked);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            allPushCheckBox.setChecked(!isChecked);
            Toaster.show(R.string.network_error);
            return;
        }
        if (isChecked) {
            if (NotificationHelper.isNotificationEnabled(NiceApplication.getApplication())) {
                PushManager.getInstance().init(this);
            } else {
                OpenPushDialog.newInstance(
                        getString(R.string.notification_turn_on),
                        getString(R.string.notification_add_desc_to_turn_on),
                        getString(R.string.notification_allow),
                        getString(R.string.notification_not_now)
                ).showDialog(getSupportFragmentManager());
            }
        }
        // Sent under key "one_click_notice_witch"; unlike updateNoticeSetting, this chain does not
        // apply RxHelper.observableTransformer.
        String action = isChecked ? "yes" : "no";
        AccountRepository.getInstance().modifySetting("one_click_notice_witch", action)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        isRequesting = true;
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // The master box has only a click listener, so this programmatic revert
                        // does not start another request.
                        allPushCheckBox.setChecked(!isChecked);
                        if (e.isNotToastAlertEx()) {
                            Toaster.show(R.string.network_error);
                        }
                    }

                    @Override
                    public void onAfter() {
                        isRequesting = false;
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData resultData) {
                        // Reloads the settings so that the personal section's visibility and the
                        // individual boxes show what the server now holds.
                        loadSettings();
                    }
                });
    }

    /**
     * Sends one individual setting; b is the tapped box and is set back to its earlier state when
     * there is no network, when another request is running, or when the request fails. Each revert
     * also passes through onCheckedChanged, so local storage follows it. On success nothing more
     * is needed, because the box already shows the new value.
     */
    private void updateNoticeSetting(String key, boolean isChecked, CompoundButton b) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error);
            b.setChecked(!isChecked);
            return;
        }
        if (isRequesting) {
            b.setChecked(!isChecked);
            return;
        }
        String action = isChecked ? "yes" : "no";
        AccountRepository.getInstance().modifySetting(key, action)
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        isRequesting = true;
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        b.setChecked(!isChecked);
                    }

                    @Override
                    public void onAfter() {
                        isRequesting = false;
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData resultData) {
                    }
                });
    }

    /**
     * The master flag also drives the personal section: false sets the master box off and hides
     * the section with GONE, yet the nine boxes below are still updated from the same data.
     */
    private void applySettings(UserGetSettingsData pushSettings) {
        if (pushSettings.oneClickNoticeWitch) {
            allPushCheckBox.setChecked(true);
            personalPushView.setVisibility(View.VISIBLE);
        } else {
            allPushCheckBox.setChecked(false);
            personalPushView.setVisibility(View.GONE);
        }
        shakeCheckBox.setChecked(pushSettings.vibrate);
        notAnnoyCheckBox.setChecked(pushSettings.nightMode);
        voiceCheckBox.setChecked(pushSettings.pushSound);
        chatCheckBox.setChecked(pushSettings.noticeOnChat);
        fansCheckBox.setChecked(pushSettings.noticeOnFollow);
        commentedCheckBox.setChecked(pushSettings.noticeOnComment);
        praiseCheckBox.setChecked(pushSettings.noticeOnLike);
        markCheckBox.setChecked(pushSettings.noticeOnAt);
        brandPraiseFriendCheckBox.setChecked(pushSettings.noticeOnBrandLike);
    }

    @AfterViews
    protected void initViews() {
        // Every "##" in the string resource is replaced by "&@" before the text is shown.
        String content = getString(R.string.push_notice_mark);
        content = content.replace("##", "&@");
        pushMarkText.setText(content);

        // The order matters: stored states are restored before listeners are bound so the restore
        // does not write back, click routing follows, and loadSettings then overwrites the boxes
        // with server values.
        restoreCheckStates();
        bindCheckListeners();
        shakeCheckBox.setOnClickListener(clickListener);
        notAnnoyCheckBox.setOnClickListener(clickListener);
        voiceCheckBox.setOnClickListener(clickListener);
        chatCheckBox.setOnClickListener(clickListener);
        fansCheckBox.setOnClickListener(clickListener);
        commentedCheckBox.setOnClickListener(clickListener);
        praiseCheckBox.setOnClickListener(clickListener);
        markCheckBox.setOnClickListener(clickListener);

        //品牌赞的通知入口
        if ("yes".equalsIgnoreCase(LocalDataPrvdr.get("brand_like"))) {
            // Only when the stored "brand_like" value equals "yes", ignoring case, is the brand
            // row made visible and its box given clickListener; otherwise taps on that box send
            // nothing to the server.
            brandLikeContainer.setVisibility(View.VISIBLE);
            brandPraiseFriendCheckBox.setOnClickListener(clickListener);
        }
        loadSettings();

        // The master box uses a click listener rather than a checked-change listener, so
        // setChecked calls from applySettings or from reverts never send requests.
        allPushCheckBox.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                updateOneClickNotice(allPushCheckBox.isChecked());
            }
        });
    }

    /**
     * Fires for user taps and programmatic setChecked calls alike, so local storage always matches
     * what the boxes show. Local keys differ from server keys; for example, the shake box is
     * stored as "key_notice_push_shock" but sent as "vibrate".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.shake) {
            LocalDataPrvdr.set("key_notice_push_shock", isChecked);
        } else if (id == R.id.notAnnoy) {
            LocalDataPrvdr.set("key_notice_night_annoy", isChecked);
        } else if (id == R.id.voice) {
            LocalDataPrvdr.set("key_notice_push_voice", isChecked);
        } else if (id == R.id.chat) {
            LocalDataPrvdr.set("key_notice_push_chat", isChecked);
        } else if (id == R.id.fans) {
            LocalDataPrvdr.set("key_notice_new_followers", isChecked);
        } else if (id == R.id.commented) {
            LocalDataPrvdr.set("key_notice_note_reply", isChecked);
        } else if (id == R.id.praise) {
            LocalDataPrvdr.set("key_notice_praise", isChecked);
        } else if (id == R.id.mark) {
            LocalDataPrvdr.set("key_notice_mark", isChecked);
        } else if (id == R.id.brand_praise_friend) {
            LocalDataPrvdr.set("key_notice_brand_like", isChecked);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        // Turning the master box on while system notifications are off skips push registration.
        // Coming back after a pause with notifications now enabled and the master box checked
        // starts registration at that point.
        super.onResume();
        if (isPaused) {
            isPaused = false;
            if (NotificationHelper.isNotificationEnabled(this)) {
                if (allPushCheckBox.isChecked()) {
                    PushManager.getInstance().init(this);
                }
            }
        }
    }

}
