/*
 * Collects a caption and share-channel choices for a photo being published, then posts them as a
 * PublishPhotoFragmentSubmitEvent. onCreateView picks a tribe layout when tribe is set.
 * initShareViews, which needs the view fields already bound, shows QZone or Facebook by region,
 * restores each channel's selection from stored preferences, sets the titles, schedules the
 * preview and focus tasks and registers with EventBus. Selection state lives in each channel's
 * selected flag: setShareTargetSelected writes it, onShareTargetClick toggles it, and
 * onActionClick reads it, saves it back as preferences and submits. EventBus delivers @-friend
 * picks and Weibo retry results until onDetach unregisters.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.ShareRequest;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.PublishPhotoFragmentSubmitEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.RetryShareToWeiboEvent;
import com.quaronia.main.tribe.data.Tribe;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import unnamed.PublishPhotoPreviewTask;
import unnamed.PublishPhotoFocusTask;
import unnamed.PublishPhotoTextWatcher;
import unnamed.PublishPhotoResumeTask;
import unnamed.PublishTipHelper;
import unnamed.ImageSizeReader;
import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * None of the view fields are assigned in the code shown here; initShareViews and the other
 * methods dereference them, so they must be bound before those methods run.
 */
public class PublishPhotoFragment extends TitledFragment {
    public ImageView previewImage;
    public EmojiconEditText contentEdit;
    protected LinearLayout weiboLayout;
    protected ImageView weiboIcon;
    protected TextView weiboLabel;
    protected LinearLayout wechatLayout;
    protected ImageView wechatIcon;
    protected TextView wechatLabel;
    protected LinearLayout qzoneLayout;
    protected ImageView qzoneIcon;
    protected TextView qzoneLabel;
    protected LinearLayout facebookLayout;
    protected ImageView facebookIcon;
    protected TextView facebookLabel;
    public TextView tipText;
    protected TextView countText;
    protected ImageButton atButton;
    protected RelativeLayout atFriendTipLayout;
    /**
     * Callers set imageUri, sticker and tribe on the instance. tribe chooses the layout and title
     * and turns off the at-friend tip. A non-null sticker adds a sticker-share push action for
     * each chosen channel.
     */
    public Uri imageUri;
    public Sticker sticker;
    public Tribe tribe;
    private WeakReference<Activity> activityRef;
    /**
     * Starts as an empty string and is read or written only through the static accessors below.
     */
    private String pendingText = "";

    /**
     * These static accessors give code outside this class, such as the helper tasks and the text
     * watcher, access to private state.
     */
    public static String setPendingText(PublishPhotoFragment fragment, String text) {
        fragment.pendingText = text;
        return text;
    }

    public static WeakReference getActivityRef(PublishPhotoFragment fragment) {
        return fragment.activityRef;
    }

    /**
     * Exposes the private updateCountText so that outside code can refresh the counter.
     */
    public static void refreshCountText(PublishPhotoFragment fragment) {
        fragment.updateCountText();
    }

    public static String getPendingText(PublishPhotoFragment fragment) {
        return fragment.pendingText;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is chosen once, so tribe must be set before the view is created.
        return tribe == null ? inflateLayout(R.layout.fragment_publish_photo,
                inflater, container, null) : inflateLayout(
                R.layout.fragment_publish_photo_tribe, inflater, container, null);
    }

    /**
     * A failure to hide the keyboard is logged and does not stop the friend picker from opening.
     */
    public final void openAtFriendPage() {
        try {
            KeyboardUtils.hideKeyboard(activityRef.get(),
                    contentEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(CommentConnectUserActivity_.newBuilder(activityRef.get())
                .get());
    }

    @Subscribe
    public void onEvent(NotificationCenter event) {
        switch (event.getType()) {
            case "TYPE_AT_FRIEND_EVENT":
                User friend = (User) event.data;
                contentEdit.setText(contentEdit.getText() + "@" + friend.name
                        + " ");
                contentEdit.setSelection(contentEdit.getText().toString()
                        .length());
        }
    }

    protected final void initShareViews() {
        initTitleBar();
        final Context ctx = activityRef.get();
        boolean isOverseas = com.quaronia.main.helpers.utils.AppUtils.isOverseas(ctx);
        // The same overseas flag decides which of the QZone and Facebook preferences is restored
        // further down.
        if (isOverseas) {
            qzoneLayout.setVisibility(View.GONE);
            facebookLayout.setVisibility(View.VISIBLE);
        } else {
            qzoneLayout.setVisibility(View.VISIBLE);
            facebookLayout.setVisibility(View.GONE);
        }
        // All four channels are reset to unselected before the stored preferences are applied.
        setShareTargetSelected(ShareChannelType.WEIBO, false);
        setShareTargetSelected(ShareChannelType.WECHAT_MOMENT, false);
        setShareTargetSelected(ShareChannelType.QZONE, false);
        setShareTargetSelected(ShareChannelType.FACEBOOK, false);
        contentEdit.clearFocus();

        // The share_enabled_weibo value is applied first and then overwritten by the
        // pub_photo_share_weibo_status check, so Weibo ends up selected only when that status is
        // "yes".
        boolean isWeiboValid = AppUtils.getPref("share_enabled_weibo").equals("true");
        setShareTargetSelected(ShareChannelType.WEIBO, isWeiboValid);
        if (AppUtils.getPref("pub_photo_share_weibo_status").equals("yes")) {
            setShareTargetSelected(ShareChannelType.WEIBO, true);
        } else {
            setShareTargetSelected(ShareChannelType.WEIBO, false);
        }

        // WeChat moments defaults to on: any stored value other than "no" selects it. Weibo, QZone
        // and Facebook need exactly "yes".
        if (AppUtils.getPref("pub_photo_share_wechat_status").equals("no")) {
            setShareTargetSelected(ShareChannelType.WECHAT_MOMENT, false);
        } else {
            setShareTargetSelected(ShareChannelType.WECHAT_MOMENT, true);
        }

        if (isOverseas) {
            if (AppUtils.getPref("pub_photo_share_facebook_status").equals("yes")) {
                setShareTargetSelected(ShareChannelType.FACEBOOK, true);
            } else {
                setShareTargetSelected(ShareChannelType.FACEBOOK, false);
            }
        } else {
            if (AppUtils.getPref("pub_photo_share_qzone_status").equals("yes")) {
                setShareTargetSelected(ShareChannelType.QZONE, true);
            } else {
                setShareTargetSelected(ShareChannelType.QZONE, false);
            }
        }


        if (tribe == null) {
            setTitleText((CharSequence) getString(R.string.title_publish_photo));
        } else {
            setTitleText((CharSequence) getString(R.string.title_publish_photo_for_tribe));
        }
        setActionButtonText(getString(R.string.action_publish_single));
        // The preview size is 70dp converted to pixels; on a density-2 screen that is 140px.
        final int sizePx = DisplayUtils.dpToPx(ctx, 70.0F);

        HandlerUtils.post(new PublishPhotoPreviewTask(this, ctx, sizePx));
        // The at-friend tip shows once, and only for non-tribe posts: it appears while the
        // preference is empty and is then marked "yes".
        if (tribe == null) {
            if (AppUtils.getPrefOrDefault("KEY_PUBLISH_AT_FRIEND_TIP", "").equals(
                    "")) {
                PublishTipHelper.showAtFriendTip(activityRef.get(),
                        atFriendTipLayout);
                AppUtils.setPref("KEY_PUBLISH_AT_FRIEND_TIP", "yes");
            }
        }
        try {
            contentEdit.requestFocus();
            // Focus is requested at once, and a follow-up task runs 500 ms later.
            HandlerUtils.postDelayed(new PublishPhotoFocusTask(this), 500);

        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCountText();
        contentEdit.addTextChangedListener(new PublishPhotoTextWatcher(this));
        // The guard prevents a second register call if initShareViews runs again, because EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The counter is hidden below 130 characters. From 130 to 139 it uses the first color, and
     * from 140 up the second, in the form "n/140". For example, 135 shows "135/140" in #d6d6d6 and
     * 145 shows "145/140" in #e66b20.
     */
    private void updateCountText() {
        int count = getTextLength();
        if (count < 130) {
            countText.setVisibility(View.GONE);
        } else {
            String colorString = count < 140 ? "#d6d6d6"
                    : "#e66b20";
            String textString = String.format("<font color=%s>", colorString)
                    + getTextLength() + "</font>" + "/140";
            countText
                    .setText(Html.fromHtml(textString));
            countText.setVisibility(View.VISIBLE);
        }
    }

    private int getTextLength() {
        return AppUtils.countChars(contentEdit.getText()
                .toString());
    }

    /**
     * Maps the channel to its icon, label, layout and selected color. The icon sits on a circle
     * filled with that color when selected, or with #F2F2F2 when not. A channel that matches no
     * case leaves iconView null, and nothing changes.
     */
    private void setShareTargetSelected(ShareChannelType channel, boolean selected) {
        Context ctx = this.activityRef.get();
        ImageView iconView = null;
        TextView labelView = null;
        LinearLayout layout = null;
        int selectedColor = 0;
        int unselectedColor = Color.parseColor("#F2F2F2");
        switch (channel) {
            case WEIBO:
                iconView = weiboIcon;
                labelView = weiboLabel;
                layout = weiboLayout;
                selectedColor = Color.parseColor("#D6001A");
                break;

            case WECHAT_MOMENT:
                iconView = wechatIcon;
                labelView = wechatLabel;
                layout = wechatLayout;
                selectedColor = Color.parseColor("#4EC016");
                break;

            case QZONE:
                iconView = qzoneIcon;
                labelView = qzoneLabel;
                layout = qzoneLayout;
                selectedColor = Color.parseColor("#EBBB0F");
                break;

            case FACEBOOK:
                iconView = facebookIcon;
                labelView = facebookLabel;
                layout = facebookLayout;
                selectedColor = Color.parseColor("#3b5999");
        }
        if (iconView != null) {
            Drawable icon = ShareRequest.getPlatformIcon(ctx, channel, -1);
            int iconColor = selected ? selectedColor : unselectedColor;
            Drawable iconDrawable = ImageSizeReader.createCircleDrawable(ctx, iconColor);
            iconView.setImageDrawable(icon);
            ImageSizeReader.setBackground(iconView, iconDrawable);
            // The layout's selected flag is the state that onActionClick reads when submitting.
            labelView.setSelected(selected);
            layout.setSelected(selected);
        }
    }

    /**
     * Status 1 selects Weibo and any other status deselects it; a null event is ignored.
     */
    @Subscribe
    public void onEvent(RetryShareToWeiboEvent event) {
        if (event != null) {
            if (event.status == 1) {
                setShareTargetSelected(ShareChannelType.WEIBO, true);
            } else {
                setShareTargetSelected(ShareChannelType.WEIBO, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HandlerUtils.execute(new PublishPhotoResumeTask(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initShareViews.
        EventBus.getDefault().unregister(this);
        try {
            KeyboardUtils.hideKeyboard(activityRef.get(),
                    contentEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the button id to a channel and sets the opposite of the button's current selected
     * state. The second switch reads button.isSelected() after that, so it sees the new state only
     * when the clicked view is one of the views setShareTargetSelected updates.
     */
    public final void onShareTargetClick(View button) {
        int which = button.getId();
        ShareChannelType channel = null;
        switch (which) {
            case R.id.weibo_btn:
                channel = ShareChannelType.WEIBO;
                break;
            case R.id.wechat_btn:
                channel = ShareChannelType.WECHAT_MOMENT;
                break;
            case R.id.qzone_btn:
                channel = ShareChannelType.QZONE;
                break;
            case R.id.facebook_btn:
                channel = ShareChannelType.FACEBOOK;
                break;
        }
        setShareTargetSelected(channel, !button.isSelected());

        switch (which) {
            case R.id.weibo_btn:

                String oauthToken = AppUtils.getPref("weibo_token");
                // Turning Weibo on with no stored token opens the bind screen instead of saving
                // the preference; the on-screen selection stays as just set.
                if (button.isSelected() && TextUtils.isEmpty(oauthToken)) {
                    Intent intent = new Intent(activityRef.get(),
                            BindWeiboAccountActivity.class);
                    startActivity(intent);
                } else {
                    String key = "share_enabled_weibo";
                    String value = button.isSelected() ? "true" : "false";
                    AppUtils.setPref(key, value);
                    trackShareToggle("WEIBO", button.isSelected());
                }
                break;

            case R.id.wechat_btn:
                trackShareToggle("WECHAT", button.isSelected());
                break;

            case R.id.qzone_btn:
                trackShareToggle("QZONE", button.isSelected());
                break;

            case R.id.facebook_btn:
                trackShareToggle("FACEBOOK", button.isSelected());
                break;
        }
    }

    /**
     * Builds names such as "PUB_PHOTO_SHARE_WEIBO_ON" or "PUB_PHOTO_SHARE_QZONE_OFF".
     */
    private static void trackShareToggle(String channel, boolean enabled) {
        String event = "PUB_PHOTO_SHARE_" + channel
                + (enabled ? "_ON" : "_OFF");
        Analytics.logEvent(event);
    }

    private static void trackShareChoose(String channel) {
        String event = "PUB_PHOTO_SHARE_CHOOSE_" + channel;
        Analytics.logEvent(event);
    }

    private static void trackDefaultChosen(String channel) {
        String event = "PUB_PHOTO_DEFAULT_CHOSEN_" + channel;
        Analytics.logEvent(event);
    }

    /**
     * Sends a push action with the current user's uid, the sticker id, the platform and "sync".
     * Every caller checks sticker for null first.
     */
    private void shareSticker( String sharePlatform) {
        Map<String, String> pushActionParams = new ArrayMap<>();
        pushActionParams.put("action", "stickerShare");
        pushActionParams.put("uid", String.valueOf(Me.getCurrentUser().uid));
        pushActionParams.put("stickerId", String.valueOf(sticker.id));
        pushActionParams.put("shareTo", sharePlatform);
        pushActionParams.put("shareAction", "sync");
        AppUtils.pushAction(pushActionParams);
    }

    @Override
    protected final void onActionClick() {
        // Text over 140 characters only shows a toast and nothing is submitted; exactly 140 is
        // allowed.
        if (getTextLength() > 140) {
            final int resId = R.string.exceeded_content_maximum;
            final String text = getString(resId);
            final Activity activity = activityRef.get();
            final int duration = Toast.LENGTH_SHORT;
            Toast.makeText(activity, text, duration).show();
        } else {
            boolean shareToWechat = wechatLayout.isSelected();
            boolean shareToWeibo = weiboLayout.isSelected();
            boolean shareToQzone = qzoneLayout.isSelected();
            boolean shareToFacebook = facebookLayout.isSelected();
            List<String> shareTargets = new ArrayList<>();

            // Each channel follows the same pattern. When selected, it adds its target key, logs
            // default-chosen if the stored status was already "yes", sends the sticker action,
            // then stores "yes". When not selected, it stores "no", which initShareViews restores
            // next time.
            if (shareToWeibo) {
                shareTargets.add("sharetarget_weibo");
                if (AppUtils.getPref(
                        "pub_photo_share_weibo_status").equals("yes")) {
                    trackDefaultChosen("WEIBO");
                }
                if (sticker != null) {
                    shareSticker("weibo");
                }
                AppUtils.setPref(
                        "pub_photo_share_weibo_status", "yes");
                trackShareChoose("WEIBO");
            } else {
                AppUtils.setPref(
                        "pub_photo_share_weibo_status", "no");
            }

            if (shareToWechat) {
                shareTargets.add("sharetarget_wechat_timeline");
                if (AppUtils.getPref(
                        "pub_photo_share_wechat_status").equals("yes")) {
                    trackDefaultChosen("WECHAT");
                }
                if (sticker != null) {
                    shareSticker("moment");
                }
                AppUtils.setPref(
                        "pub_photo_share_wechat_status", "yes");
                trackShareChoose("WECHAT");
            } else {
                AppUtils.setPref(
                        "pub_photo_share_wechat_status", "no");
            }

            if (shareToQzone) {
                shareTargets.add("sharetarget_qzone");
                if (AppUtils.getPref(
                        "pub_photo_share_qzone_status").equals("yes")) {
                    trackDefaultChosen("QZONE");
                }
                if (sticker != null) {
                    shareSticker("qzone");
                }
                AppUtils.setPref(
                        "pub_photo_share_qzone_status", "yes");
                trackShareChoose("QZONE");
            } else {
                AppUtils.setPref(
                        "pub_photo_share_qzone_status", "no");
            }
            // The soft keyboard is hidden before the Facebook step and before the event is posted.
            DisplayUtils.hideSoftInput(getActivity());
            if (shareToFacebook) {
                shareTargets.add("sharetarget_facebook");
                if (AppUtils.getPref(
                        "pub_photo_share_facebook_status").equals("yes")) {
                    trackDefaultChosen("FACEBOOK");
                }
                if (sticker != null) {
                    shareSticker("facebook");
                }
                AppUtils.setPref(
                        "pub_photo_share_facebook_status", "yes");
                trackShareChoose("FACEBOOK");
            } else {
                AppUtils.setPref(
                        "pub_photo_share_facebook_status", "no");
            }
            // Targets are always listed in the order Weibo, WeChat, QZone, Facebook. For example,
            // Weibo and WeChat selected gives ["sharetarget_weibo", "sharetarget_wechat_timeline"]
            // together with the raw caption text.
            EventBus.getDefault().post(
                    new PublishPhotoFragmentSubmitEvent(contentEdit
                            .getEditableText().toString(), shareTargets));
        }
    }
}
