/*
 * Fragment for the last step of publishing a video: writing a caption, adding hashtags, brand tags
 * and @mentions, toggling three share targets and previewing the video before posting. initViews
 * takes the shared VideoOperationState from NiceVideoEditorActivity and feeds it to the preview
 * views and the caption. It also installs a layout listener that locks the scroll view while the
 * keyboard is open. Share toggles are kept in PreferenceUtils under pub_video_share_* keys;
 * refreshShareStates reads them back on resume and publishVideo rewrites them. Posting clears
 * CoverManager, posts a PublishVideoEvent with the caption and share targets on the default
 * EventBus, then dismisses through DisplayUtils.
 */
package com.quaronia.main.videoeditor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.photoeditor.fragments.BasePublishFragment;
import com.quaronia.main.photoeditor.views.PublishHashTagView;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.event.PublishVideoEvent;
import com.quaronia.main.videoeditor.views.PreviewVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CoverManager;
import unnamed.DisplayUtils;
import unnamed.ConfigUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

public class PublishVideoFragment extends BasePublishFragment {
    /**
     * Weak reference so the fragment does not hold the activity; set in onAttach, and get() may
     * return null once the activity is collected.
     */
    private WeakReference<Activity> activityRef;

    protected NiceEmojiEditText contentEditText;

    protected ImageView shareMomentIcon;
    protected ImageView shareQzoneIcon;
    protected ImageView shareWeiboIcon;
    protected RelativeLayout shareContainer;
    protected ImageButton atButton;
    protected PublishHashTagView hashTagView;
    /**
     * Passed to hashTagView in updateRecommendTopic; tapping a recommended brand appends it to the
     * caption as a tag.
     */
    private PublishHashTagView.BrandSelectListener brandListener = brand -> {
        insertBrandTag(brand);
    };
    protected ImageView hashTagNewBadge;
    protected RelativeLayout touchMask;
    protected TextView countView;
    protected PublishScrollView scrollView;
    protected RelativeLayout photoWrap;
    protected PreviewVideoView videoPreview;
    protected RemoteDraweeView previewImage;
    protected ViewGroup previewContainer;

    /**
     * Taken from the activity in initViews and replaced by setData_unsafe, which also accepts
     * null.
     */
    protected VideoOperationState operationState;

    private void insertBrandTag(Brand brand) {
        // Inserting at the caption's current length appends, so a brand named abc adds #abc# at
        // the end.
        insertText(contentEditText.getText().toString().length(),
                String.format("#%s#", brand.name));
    }

    /**
     * Logs one video_post_tapped event whose function_tapped extra names the control, for example
     * post_back or post_share_qzone.
     */
    private static void logPostEvent(Context context, String function){
        Map<String, String> extras = new HashMap<>();
        extras.put("function_tapped", function);
        NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", extras);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_publish_video, inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it has not been done yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void onBackClick() {
        getActivity().onBackPressed();
        // Back is handed to the activity first, and only then logged as post_back.
        logPostEvent(getContext(), "post_back");
    }

    protected void openAtFriends() {
        // 打开@好友界面
        try {
            // Hiding the keyboard is best effort: any exception, including one from a cleared
            // activity reference, is ignored so the next step still runs.
            ConfigUtils.hideKeyboard(activityRef.get(), contentEditText);
        } catch (Exception e) {
        }
        // onEvent appends a user to the caption when a TYPE_AT_FRIEND_EVENT arrives.
        startActivity(CommentConnectUserActivity_.newBuilder(activityRef.get()).fromPublish(true).get());
    }

    protected void onHashTagClick() {
        // The badge goes away for good after this: KEY_HASH_TAG_NEW is stored as false, and
        // initViews shows the badge only while that key reads true, its default.
        hashTagNewBadge.setVisibility(View.GONE);
        PreferenceUtils.putBoolean("KEY_HASH_TAG_NEW", false);
        openHashTagPicker("#%s#", contentEditText.getText().toString().length());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        switch (event.getType()) {
            case "TYPE_AT_FRIEND_EVENT":
                User user = (User) event.getData();
                // Rewrites the whole text with @, the user's name and a space added, then puts the
                // cursor at the end.
                contentEditText.setText(contentEditText.getText() + "@" + user.name + " ");
                contentEditText.setSelection(contentEditText.getText().toString().length());
                break;
        }
    }

    protected void onWechatShareClick() {
        // Each share toggle flips the icon's selected state, which is what publishVideo reads, and
        // stores yes or no so refreshShareStates can restore it.
        boolean selected = !shareMomentIcon.isSelected();
        shareMomentIcon.setSelected(selected);
        PreferenceUtils.putString("pub_video_share_wechat_status", selected ? "yes" : "no");

        logPostEvent(getContext(), "post_share_moment");
    }

    protected void onCoverEditClick() {
        videoPreview.release();
        ((NiceVideoEditorActivity) getActivity()).gotoFragment(NiceVideoEditorActivity.PageType.COVER);
    }

    protected void onWeiboShareClick() {
        boolean checked = !shareWeiboIcon.isSelected();
        shareWeiboIcon.setSelected(checked);
        String weiboToken = PreferenceUtils.getString("weibo_token");
        // Turning weibo on with no stored token opens account binding instead of setting
        // share_enabled_weibo; the icon stays selected and the status is still saved as yes, until
        // refreshShareStates finds no token and resets it.
        if (checked && TextUtils.isEmpty(weiboToken)) {
            // 授权绑定微博
            startActivity(new Intent(activityRef.get(), BindWeiboAccountActivity.class));
        } else {
            PreferenceUtils.putString("share_enabled_weibo", checked ? "true" : "false");
        }
        PreferenceUtils.putString("pub_video_share_weibo_status", checked ? "yes" : "no");

        logPostEvent(getContext(), "post_share_sina");
    }

    protected void onQzoneShareClick() {
        boolean checked = !shareQzoneIcon.isSelected();
        shareQzoneIcon.setSelected(checked);
        PreferenceUtils.putString("pub_video_share_qzone_status", checked ? "yes" : "no");

        logPostEvent(getContext(), "post_share_qzone");
    }

    private void refreshShareStates() {
        // The qzone icon is hidden when the application flag is on; the installed-package check
        // below can only hide it further, never show it again.
        if (NiceApplication.isFlagEnabled()) {
            shareQzoneIcon.setVisibility(View.GONE);
        } else {
            shareQzoneIcon.setVisibility(View.VISIBLE);
        }
        if (!ConfigUtils.isAppInstalled(activityRef.get(), "com.tencent.mobileqq")) {
            shareQzoneIcon.setVisibility(View.GONE);
        }

        String weiboToken = PreferenceUtils.getString("weibo_token");
        // A saved yes counts only while a token exists; otherwise the status is rewritten as no,
        // for example when binding stored no token.
        boolean weiboChecked = PreferenceUtils.getString("pub_video_share_weibo_status").equals("yes");
        if (weiboChecked && !TextUtils.isEmpty(weiboToken)) {
            weiboChecked = true;
        } else {
            weiboChecked = false;
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
        }
        shareWeiboIcon.setSelected(weiboChecked);

        boolean wechatChecked = PreferenceUtils.getString("pub_video_share_wechat_status").equals("yes");
        shareMomentIcon.setSelected(wechatChecked);
        // Qzone selection is restored only while the flag is off, which matches when the icon can
        // be shown.
        if (!NiceApplication.isFlagEnabled()) {
            boolean qzoneChecked = PreferenceUtils.getString("pub_video_share_qzone_status").equals("yes");
            shareQzoneIcon.setSelected(qzoneChecked);
        }
    }


    /**
     * Reused buffer for the window's visible frame, filled on every layout pass.
     */
    private Rect visibleFrame = new Rect();
    /**
     * Kept so that onDestroyView removes exactly this listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public void setListenerToRootView() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A failure during measuring is printed and skipped, so the lock state stays as it
                // was.
                try {
                    photoWrap.getWindowVisibleDisplayFrame(visibleFrame);
                    // Treats a gap of more than 200 px between root height and visible height as
                    // an open keyboard. For example, root 2000 and visible 1200 gives 800, so the
                    // scroll view is locked. A smaller gap unlocks it again.
                    if (photoWrap.getRootView().getHeight()
                            - (visibleFrame.bottom - visibleFrame.top) > 200) { // if more than
                        // 200 pixels,
                        // its
                        // probably a keyboard...
                        // 键盘正在打开
                        scrollView.setLocked(true);
                    } else {
                        scrollView.setLocked(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Added on each call; initViews calls this once per view creation, and onDestroyView
        // removes it.
        photoWrap.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    @Override
    public void initViews() {
        ((ChatInputView) photoWrap).setInputView(shareContainer);
        // The cast above needs photoWrap's layout view to be a ChatInputView, otherwise initViews
        // throws ClassCastException.
        setListenerToRootView();
        prepareInput();

        // The host activity must be a NiceVideoEditorActivity; its state supplies the preview, the
        // saved label used to prefill the caption and the recommended brands.
        operationState = ((NiceVideoEditorActivity) getActivity()).getVideoOperationState();
        setData(operationState);
        if (!TextUtils.isEmpty(operationState.label)) {
            contentEditText.setText(operationState.label);
        }

        updateRecommendTopic();

        hashTagNewBadge.setVisibility(PreferenceUtils.getBoolean("KEY_HASH_TAG_NEW", true) ? View.VISIBLE
                : View.GONE);
        prepareViews();
        // Base initialization runs last, once the caption and the views are in place.
        super.initViews();
    }

    public void updateRecommendTopic() {
        try {
            // The listener is set even when there are no brands; any exception is printed, so a
            // failure only leaves the tag row as it was.
            hashTagView.setOperationListener(brandListener);
            if (null != operationState) {
                List<Brand> brands = operationState.getBrands();
                // A null or empty brand list hides the row; a null operationState leaves its
                // visibility unchanged.
                if (null != brands && !brands.isEmpty()) {
                    hashTagView.setData(brands);
                    hashTagView.setVisibility(View.VISIBLE);
                } else {
                    hashTagView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            // Share states are refreshed only while the fragment is shown, so coming back to the
            // screen picks up token changes.
            refreshShareStates();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is cast to Activity, so attaching to a context that is not an Activity throws.
        this.activityRef = new WeakReference<Activity>((Activity) context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        videoPreview.release();
        try {
            ConfigUtils.hideKeyboard(activityRef.get(), contentEditText);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            // Pauses only while visible; when hidden, onHiddenChanged has already released the
            // player.
            videoPreview.pause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding releases the player. Showing again resets the render mode and reloads from
            // the last stored operationState.
            videoPreview.release();
        } else {
            videoPreview.resetRenderMode();
            setData(operationState);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is torn down; it refers to photoWrap and
        // scrollView.
        photoWrap.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here too, besides onDetach, and the fragment is unregistered only
        // if registered, mirroring onCreate.
        videoPreview.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void onTouchMaskClick() {
        touchMask.setVisibility(View.GONE);
        try {
            ConfigUtils.hideKeyboard(activityRef.get(), contentEditText);
        } catch (Exception e) {
        }
    }

    protected void showPreviewPanel() {
        previewContainer.setVisibility(View.VISIBLE);
        // The video is loaded each time the panel opens; hidePreview and a back press on an open
        // panel only pause it.
        videoPreview.loadVideo(operationState);
    }

    protected void hidePreview() {
        videoPreview.pause();
        previewContainer.setVisibility(View.GONE);
    }

    protected void submitPost() {
        // canPublish gates posting; when it returns false, nothing is released or logged.
        if (!canPublish()) {
            return;
        }

        videoPreview.release();

        logPostEvent(getContext(), "post");

        publishVideo();
    }

    private void publishVideo() {
        // Targets are added in the order weibo, wechat timeline, qzone; with weibo and qzone
        // selected the list is sharetarget_weibo, sharetarget_qzone.
        List<String> shares = new ArrayList<String>();

        boolean shareMomentIconChecked = shareMomentIcon.isSelected();
        boolean shareWeiboIconChecked = shareWeiboIcon.isSelected();
        boolean shareQzoneIconChecked = shareQzoneIcon.isSelected();

        // Each choice is also saved, so the next publish screen starts with the same selection.
        if (shareWeiboIconChecked) {
            shares.add("sharetarget_weibo");
            PreferenceUtils.putString("pub_video_share_weibo_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
        }
        if (shareMomentIconChecked) {
            shares.add("sharetarget_wechat_timeline");
            PreferenceUtils.putString("pub_video_share_wechat_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_wechat_status", "no");
        }
        if (shareQzoneIconChecked) {
            shares.add("sharetarget_qzone");
            PreferenceUtils.putString("pub_video_share_qzone_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_qzone_status", "no");
        }

        // Cover data is cleared before the event is posted; the event carries the raw caption text
        // and the share list.
        CoverManager.getInstance().clear();
        EventBus.getDefault().post(
                new PublishVideoEvent(contentEditText.getEditableText().toString(), shares));

        // Dismissal is posted through ThreadUtils instead of running inline, and getActivity is
        // read when the runnable runs.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.dismiss(getActivity());
            }
        });
    }

    public boolean onBackPressed() {
        // Returns true when it consumed the back press by closing an open preview; otherwise it
        // releases the player and returns false so the caller goes on.
        if (null != previewContainer && previewContainer.getVisibility() == View.VISIBLE) {
            videoPreview.pause();
            previewContainer.setVisibility(View.GONE);
            return true;
        } else {
            videoPreview.release();
            return false;
        }
    }

    public void setData(VideoOperationState operationState) {
        // Wraps setData_unsafe so any exception is printed instead of thrown; both initViews and
        // onHiddenChanged call it.
        try {
            setData_unsafe(operationState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData_unsafe(VideoOperationState operationState) {
        // Stored even when null, which clears the field; the preview is then left untouched.
        this.operationState = operationState;

        if (null != operationState) {
            if (null != videoPreview) {
                videoPreview.setData(operationState);
                // The watermark image takes priority over the plain thumbnail when it is present.
                Uri uri = operationState.watermarkUri != null ? operationState.watermarkUri : operationState.thumbnailUri;
                previewImage.setUri(uri);
            }
        }
    }

    @Override
    public NiceEmojiEditText getEditText() {
        return contentEditText;
    }

    @Override
    public TextView getCountView() {
        return countView;
    }
}
