/*
 * Drives the final posting step of the photo editor, where the user writes a caption, reorders,
 * removes, adds and previews the edited images, picks share targets and then publishes. The image
 * list lives in EditManager's operation states; each change writes the local imageStates back with
 * setOperationStates, re-reads it, and rebuilds the drag container so the thumbnails match. Share
 * toggles persist as "yes"/"no" preference strings, which refreshShareStates reads on each resume
 * and publishPhoto writes back. EventBus carries input from drag items, tag lookups and at-friend
 * picks, and carries the publish, save-draft and quit requests out.
 */
package com.quaronia.main.photoeditor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverIconUrl;
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.TagsNameEvent;
import com.quaronia.main.photoeditor.event.PublishEvent;
import com.quaronia.main.photoeditor.event.SaveDraftEvent;
import com.quaronia.main.photoeditor.event.ShowQuitEditEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView_;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickEvent;
import com.quaronia.main.photoeditor.views.dragviews.DragItemDeleteEvent;
import com.quaronia.main.photoeditor.views.dragviews.DragItemLongPressEvent;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickListener;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainer;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.views.ShowMultiPhotoViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.tencent.open.utils.SystemUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CharCounter;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.DraftManager;
import unnamed.ErrorLogger;
import unnamed.EventTracker;
import com.quaronia.main.data.providable.UserInfoProvider;
import unnamed.KeyboardUtils;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainerFactory;
import unnamed.PreferenceUtils;
import unnamed.ThreadUtils;
import unnamed.UserActionTracker;
import unnamed.UserListCallback;
import unnamed.WordLimitDialog;
import org.greenrobot.eventbus.EventBus;
import androidx.viewpager.widget.PagerAdapter;

@EFragment
public class PublishPhotoFragment extends BaseFragment {

    /**
     * Users loaded for the current tag names; replaced on each successful lookup and read by
     * followMultiUser when the follow checkbox is ticked at publish time.
     */
    private List<User> taggedUsers = new ArrayList<>();

    /**
     * String array resource; logNextStep uses its first entry as the filter name for images that
     * have no camera filter.
     */
    @StringArrayRes
    protected String[] shareTargetNames;

    /**
     * 多拖拽view
     */
    private MultiDragContainer multiDragContainer;
    @ViewById
    protected NiceEmojiEditText contentEdit;

    @ViewById
    protected NiceTintImageView shareWeiboButton;

    @ViewById
    protected ImageView shareMomentsIcon;

    @ViewById
    protected NiceTintImageView shareQzoneButton;

    @ViewById
    protected ImageView shareFacebookIcon;

    @ViewById
    protected LinearLayout inputContainer;

    @ViewById
    protected NiceTintImageView saveDraftButton;

    @ViewById
    protected ImageButton actionButton;

    @ViewById
    protected RelativeLayout editOverlay;

    @ViewById
    protected TextView countText;

    @ViewById
    protected ViewStub guideStub;

    @ViewById
    protected RelativeLayout previewLayer;

    @ViewById
    protected ShowMultiPhotoViewPager previewPager;

    @ViewById
    protected CirclePageIndicator pageIndicator;

    @ViewById
    protected FrameLayout dragContainerHost;

    @ViewById
    protected View emptyView;

    /**
     * Share toggles, one per target. They are restored from preferences in refreshShareStates,
     * flipped by the click handlers, and read once in publishPhoto.
     */
    private boolean wechatShareEnabled = false;
    private boolean weiboShareEnabled = false;
    private boolean qzoneShareEnabled = false;
    private boolean facebookShareEnabled = false;

    /**
     * Working copy of the images being posted, in display order. Every change is pushed back with
     * editManager.setOperationStates and then re-read through refreshImageStates, so both always
     * hold the same order.
     */
    protected ArrayList<ImageOperationState> imageStates;

    /**
     * Set in onAttach. Held weakly, so callers check get() for null before touching the activity.
     */
    private WeakReference<Activity> activityRef;
    private EditManager editManager = EditManager.getInstance();

    /**
     * 添加完图片首次加载该fragment
     */
    boolean firstLaunch = true;

    /**
     * 根据标签名加载相关用户并显示头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagsNameEvent event) {
        // Fetches users for the tag names. On success the list replaces taggedUsers even when it
        // is null or empty, so stale users from earlier tags are never followed.
        UserActionTracker httpFollowList = new UserActionTracker();
        httpFollowList.setCallback(new UserListCallback() {
            @Override
            public void onSuccess(List<User> users) {
                taggedUsers = users;
                // When there is at least one user, the avatar row is shown with one icon URL per
                // user, and the icon layout is given a maximum of 3. When there are none, the row
                // is hidden.
                if (users != null && users.size() > 0) {
                    atFriendsLayout.setVisibility(View.VISIBLE);
                    atFriendsIcons.setMaxIconNum(3);
                    List<DiscoverIconUrl> urls = new ArrayList<>();
                    for (int i = 0; i < users.size(); i++) {
                        DiscoverIconUrl tu = new DiscoverIconUrl();
                        tu.setIconUrl(users.get(i).avatar);
                        urls.add(tu);
                    }
                    atFriendsIcons.setData(urls);
                } else {
                    atFriendsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
            }
        });
        httpFollowList.load(event.tagNames);

    }

    /**
     * 监听删除图片事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DragItemDeleteEvent centerNeedArgs) {
        // The Runnable re-posts the work through ThreadUtils.runOnUi even though the subscriber
        // already runs on the main thread.
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (centerNeedArgs.state == null) {
                    return;
                }
                // Looks the state up by equality in the current list. A state that is no longer
                // present, for example after a second delete event for the same item, gives -1 and
                // is ignored.
                int index = imageStates.indexOf(centerNeedArgs.state);
                if (index == -1 || index < 0 || index >= imageStates.size()) {
                    return;
                }
                // Deleting the last remaining image never empties the list. A ShowQuitEditEvent is
                // posted instead and the list is left unchanged.
                if (imageStates.size() == 1) {
                    EventBus.getDefault().post(new ShowQuitEditEvent());
                } else {
                    // The order matters: the source Uri is dropped from the selection, the state
                    // is removed from the local list, the list is written to EditManager and read
                    // back, and only then is the drag view rebuilt from it. The save-draft button
                    // is unselected because the content has changed.
                    editManager.removeSelectedUri(centerNeedArgs.state.getOriginalUri());
                    imageStates.remove(index);
                    editManager.setOperationStates(imageStates);
                    refreshImageStates();
                    updateMultiDragView();
                    resetSaveDraftState();
                }
            }
        });
    }

    /**
     * 长按可拖拽item，进入编辑模式并显示遮罩
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemLongPressEvent event) {
        multiDragContainer.setEditMode(true);
        // The overlay fills the screen height that the 64dp bar and the drag container leave free.
        // For example, on a 1920px screen at density 3 with a 600px container, the height is 1920
        // - 192 - 600 = 1128px.
        int margin = DensityUtils.getScreenHeight() - DensityUtils.dp2px(64f) - multiDragContainer.getHeight();
        editOverlay.getLayoutParams().height = margin;
        editOverlay.requestLayout();
        editOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * 点击进入按钮相应的图片预览模块
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemClickEvent event) {

        // Uses activityRef.get() without the null check that guards the logging call below it.
        KeyboardUtils.hideKeyboard(activityRef.get(), contentEdit);

        // 添加统计
        HashMap<String, String> kv = new HashMap<String, String>();
        kv.put("Function_Tapped", "Post_Item");
        if (activityRef != null && activityRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", kv);
        }
        resetSaveDraftState();
        showPreview(event.position);
    }

    /**
     * Wired by the view-binding annotation to a view id derived from the method name.
     */
    @Click
    protected void onPublishClick() {
        // The 140 limit is counted in CharCounter units, not String.length(). With 150 units the
        // dialog reports 150 - 140 = 10 over and publishing stops.
        if (getTextLength() > 140) {
            WordLimitDialog wordLimitDialog = new WordLimitDialog(getContext(), R.style.MyDialogTransparent);
            wordLimitDialog.show();
            wordLimitDialog.setLimit(140, getTextLength() - 140);
            return;
        }
        List<FeedRect> rects = multiDragContainer.getChildrenFeedRect();

        // Copies each drag item's feed rect onto the image state at the same index. This relies on
        // the container children being in the same order as imageStates and being no more in
        // number than it.
        if (rects != null && rects.size() > 0) {
            for (int i = 0; i < rects.size(); i++) {
                this.imageStates.get(i).setFeedRect(rects.get(i));
            }
        }

        // Publishing happens first. The optional follow request and then the draft cleanup and
        // logging follow; the last two run on a worker thread so the UI thread is not held up.
        this.publishPhoto();
        if (this.officialFollowCheckBox.isChecked()) {
            this.followMultiUser();
        }
        // 添加输出日志
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (DraftManager.getInstance().hasDraft()) {
                    DraftManager.getInstance().clearDraft();
                }
                logNextStep();
            }
        });
    }

    public void followMultiUser() {
        try {
            if (taggedUsers != null && taggedUsers.size() > 0) {
                // Builds a comma-joined uid list and drops the trailing comma. For example, users
                // 12 and 34 give "12,34," and then "12,34". The follow call is subscribed with no
                // handlers for success or failure.
                String uids = "";
                for (User user : taggedUsers) {
                    uids = uids + user.uid + ",";
                }
                uids = uids.length() > 0 ? uids.substring(0, uids.length() - 1) : uids;
                UserInfoProvider.followMultiUsers(uids, null).subscribe();
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception);
            CrashReporter.log("follow more followers fail");
            CrashReporter.log(exception);
        }
    }

    private void logNextStep() {
        try {
            HashMap<String, String> kv = new HashMap<String, String>();
            kv.put("Function_Tapped", "Post_Next_Step");
            kv.put("Post_Count", String.valueOf(imageStates.size()));
            // Joins one filter name per image with commas. For example, three images where only
            // the middle one lacks a filter give "A," + shareTargetNames[0] + ",C". The comma test
            // uses indexOf, so it matches by equality, not by position.
            String filters = "";
            for (ImageOperationState currState : imageStates) {
                if (currState.getCameraFilter() == null) {
                    filters += shareTargetNames[0];
                } else {
                    filters = filters + currState.getCameraFilter().getName();
                }
                if (imageStates.indexOf(currState) + 1 != imageStates.size()) {
                    filters += ",";
                }
            }
            kv.put("Filter_Name", filters);
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", kv);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 将需要发布展示图的信息传递给一下页面
     */
    public void publishPhoto() {
        // Snapshots the four toggles. Each target that is on is added to the list in a fixed
        // order, and its status is written back as "yes" or "no" so that refreshShareStates
        // restores the same choice next time.
        boolean sharedToMoments = this.wechatShareEnabled;
        boolean sharedToWeibo = this.weiboShareEnabled;
        boolean sharedToQzone = this.qzoneShareEnabled;
        boolean sharedToFb = this.facebookShareEnabled;

        List<String> shareTargets = new ArrayList<>();

        if (sharedToWeibo) {
            shareTargets.add("sharetarget_weibo");
            PreferenceUtils.putString("pub_photo_share_weibo_status", "yes");
        } else {
            PreferenceUtils.putString("pub_photo_share_weibo_status", "no");
        }

        if (sharedToMoments) {
            shareTargets.add("sharetarget_wechat_timeline");
            PreferenceUtils.putString("pub_photo_share_wechat_status", "yes");
        } else {
            PreferenceUtils.putString("pub_photo_share_wechat_status", "no");
        }
        if (sharedToQzone) {
            shareTargets.add("sharetarget_qzone");
            PreferenceUtils.putString("pub_photo_share_qzone_status", "yes");
        } else {
            PreferenceUtils.putString("pub_photo_share_qzone_status", "no");
        }
        if (sharedToFb) {
            shareTargets.add("sharetarget_facebook");
            PreferenceUtils.putString("pub_photo_share_facebook_status", "yes");
        } else {
            PreferenceUtils.putString("pub_photo_share_facebook_status", "no");
        }
        // The caption and target list travel to the publisher only through PublishEvent. This
        // fragment does no upload itself.
        EventBus.getDefault().post(new PublishEvent(contentEdit.getEditableText().toString(), shareTargets));
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                DensityUtils.updateActivity(activityRef.get());
            }
        });
    }

    /**
     * 初始化分享的状态
     */
    private void refreshShareStates() {
        // The overseas check picks which of two share buttons is visible: one layout shows the
        // Facebook icon and hides the Qzone button, the other does the reverse. The checkMobileQQ
        // result can hide the Qzone button after this choice.
        boolean inNiceApp = com.quaronia.main.helpers.utils.AppUtils.isOverseas(getContext());

        if (inNiceApp) {
            shareQzoneButton.setVisibility(View.GONE);
            shareFacebookIcon.setVisibility(View.VISIBLE);
        } else {
            shareQzoneButton.setVisibility(View.VISIBLE);
            shareFacebookIcon.setVisibility(View.GONE);
        }

        if (!SystemUtils.checkMobileQQ(activityRef.get())) {
            shareQzoneButton.setVisibility(View.GONE);
        }

        String weiboToken = PreferenceUtils.getString("weibo_token");
        boolean bindedWeibo = !(TextUtils.isEmpty(weiboToken));

        // The Weibo toggle is only restored as on when the stored status is "yes" and a token
        // exists. Otherwise the stored status is forced to "no", which undoes a toggle that
        // onWeiboClick turned on before the binding flow finished.
        String sharedWeiboStatus = PreferenceUtils.getString("pub_photo_share_weibo_status", "no");
        this.weiboShareEnabled = sharedWeiboStatus.equals("yes") && bindedWeibo;
        if (!this.weiboShareEnabled) {
            PreferenceUtils.putString("pub_photo_share_weibo_status", "no");
        }
        updateWeiboState();

        // Here any stored value other than "no" counts as on, while the branch below re-reads the
        // Qzone status and requires exactly "yes".
        this.wechatShareEnabled = !(PreferenceUtils.getString("pub_photo_share_wechat_status", "no").equals("no"));
        updateMomentsIcon();

        this.qzoneShareEnabled = !(PreferenceUtils.getString("pub_photo_share_qzone_status", "no").equals("no"));
        updateQzoneState();


        // Only the share target visible for this build is restored a second time. The Facebook
        // flag is left untouched in the other branch.
        if (inNiceApp) {
            this.facebookShareEnabled = PreferenceUtils.getString("pub_photo_share_facebook_status").equals("yes");
            updateFacebookIcon();
        } else {
            this.qzoneShareEnabled = PreferenceUtils.getString("pub_photo_share_qzone_status").equals("yes");
            updateQzoneState();
        }
    }

    @ViewById
    protected RelativeLayout atFriendsLayout;

    @ViewById
    protected DiscoverIconLayout atFriendsIcons;

    @ViewById
    protected CheckBox officialFollowCheckBox;

    @Click
    public void onOfficialBrandsFollowsContainerClick() {
        // Lets a tap anywhere on the container flip the checkbox that onPublishClick reads.
        officialFollowCheckBox.toggle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that a second onCreate on the same instance does not register twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_publish_photo, inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityRef != null && activityRef.get() != null) {
            // Keeps the keyboard hidden on entry and pans the window instead of resizing it when
            // the keyboard opens. onHiddenChanged reapplies this when the fragment is shown again.
            activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Runs on every resume, so share states picked up elsewhere, such as a newly bound token,
        // take effect on return.
        refreshShareStates();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context fails this cast.
        activityRef = new WeakReference<>((Activity) context);

    }

    /**
     * Reused by each global-layout callback to receive the visible window frame without allocating
     * a new Rect.
     */
    private Rect visibleFrame = new Rect();

    @ViewById
    protected RelativeLayout rootView;

    @ViewById
    protected PublishScrollView scrollView;


    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;

    /**
     * Replaces any earlier listener before adding a new one, so repeated calls from
     * onHiddenChanged never stack listeners.
     */
    public void setListenerToRootView() {
        if (rootLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
        }
        rootLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            rootView.getWindowVisibleDisplayFrame(visibleFrame);
                            // The hidden height is the root view height minus the visible frame
                            // height. For example, 1920 - (1100 - 0) = 820, which is above 200, so
                            // the scroll view is locked while the keyboard is likely open.
                            int heightDiff = rootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                            if (heightDiff > 200) { // if more than 200 pixels, its probably a keyboard...
                                scrollView.setLocked(true);
                            } else {
                                scrollView.setLocked(false);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }

                    }
                };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            KeyboardUtils.hideKeyboard(activityRef.get(), contentEdit);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Events posted after this point are no longer
        // delivered here.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the add-photo flow, request code 256. The returned states are appended after
        // the existing ones and then go through the same write-back, re-read and rebuild sequence
        // as a delete. The data intent must be present.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageOperationState> imageAdds = data.getParcelableArrayListExtra("extra_add_photo");
            this.imageStates.addAll(imageAdds);
            editManager.setOperationStates(imageStates);
            refreshImageStates();
            updateMultiDragView();
            resetSaveDraftState();
        }
    }

    /**
     * 预览层可见时关闭它并消费后退键
     *
     * @return 是否已处理后退键
     */
    public boolean onBackPressed() {
        // Consumes the back key only to close an open preview. When it returns false the host
        // handles back as usual.
        if (previewLayer != null && previewLayer.getVisibility() == View.VISIBLE) {
            previewLayer.setVisibility(View.GONE);
            return true;
        }

        return false;

    }

    @Click
    protected void onCancelClick() {
        HashMap<String, String> kv = new HashMap<String, String>();
        kv.put("Function_Tapped", "Post_Cancel");
        // Logging and navigation both need a live activity. When it is gone the tap does nothing.
        if (activityRef != null && activityRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", kv);
            activityRef.get().onBackPressed();
        }
    }

    @Click
    protected void onConnectUserClick() {
        try {
            KeyboardUtils.hideKeyboard(activityRef.get(), contentEdit);
        } catch (Exception e) {

        }
        // The activity is built from the picker's generated builder. No request code is used, so
        // no result comes back to onActivityResult.
        Intent intent = CommentConnectUserActivity_.newBuilder(activityRef.get()).get();

        startActivity(intent);

    }

    private void refreshImageStates() {
        if (activityRef != null && activityRef.get() != null) {
            // Re-reads the list from EditManager. Callers rely on this after setOperationStates so
            // that imageStates is the manager's current list. Nothing is read when the activity
            // reference is gone.
            this.imageStates = (ArrayList<ImageOperationState>) editManager.getOperationStates();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the image list may have changed while it was hidden,
        // so the keyboard mode, the list and the drag view are all restored.
        if (!hidden) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            refreshImageStates();
            updateMultiDragView();
        }
        // Runs for both shown and hidden changes; setListenerToRootView removes the previous
        // listener first.
        setListenerToRootView();

    }

    /**
     * 更新拖动view，保持原有的编辑状态
     */
    public void updateMultiDragView() {
        // Edit mode is read from the old container before it is discarded and applied to the new
        // one, so a rebuild during reordering stays in edit mode.
        boolean isEditMode = false;
        if (multiDragContainer != null) {
            isEditMode = multiDragContainer.isEditMode();
        }
        dragContainerHost.removeAllViews();
        multiDragContainer = MultiDragContainerFactory.getInstance().create(activityRef.get(), imageStates, rootView);
        // A null container from the factory ends the whole activity, since there is nothing to
        // show.
        if (multiDragContainer == null) {
            getActivity().finish();
        } else {
            if (isEditMode) {
                multiDragContainer.setEditMode(isEditMode);
            }
            multiDragContainer.setOnDragItemClickListener(dragItemClickListener);
            dragContainerHost.addView(multiDragContainer);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        // Only the at-friend type is handled; any other event type is ignored.
        switch (event.getEventType()) {
            case "TYPE_AT_FRIEND_EVENT":
                User user = (User) event.getData();
                // Appends "@name " to the end of the caption and moves the cursor after it. For
                // example, "Nice day" with the user Ann becomes "Nice day@Ann ".
                contentEdit.setText(contentEdit.getText() + "@" + user.name + " ");
                contentEdit.setSelection(contentEdit.getText().toString().length());
                break;
        }
    }

    /**
     * Click and drag callbacks from the container. Item clicks repeat the DragItemClickEvent path,
     * and drag start sizes the overlay the same way as a long press.
     */
    private DragItemClickListener dragItemClickListener = new DragItemClickListener() {

        @Override
        public void onItemClick(View view, int index) {
            KeyboardUtils.hideKeyboard(activityRef.get(), contentEdit);

            // 添加统计
            HashMap<String, String> kv = new HashMap<String, String>();
            kv.put("Function_Tapped", "Post_Item");
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", kv);
            resetSaveDraftState();
            showPreview(index);
        }

        @Override
        public void onDragStarted() {
            int margin = DensityUtils.getScreenHeight() - DensityUtils
                    .dp2px(64f) - multiDragContainer.getHeight();
            editOverlay.getLayoutParams().height = margin;
            editOverlay.requestLayout();
            editOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemMoved(int from, int to) {
            try {
                // Moves the selected Uri from position from to position to. For example, [A,B,C]
                // with from 0 and to 2 becomes [B,C] after the remove and [B,C,A] after the
                // insert. Only the selected Uris are reordered here; imageStates is not touched in
                // this method.
                Uri uri = editManager.getSelectedUris().remove(from);
                editManager.getSelectedUris().add(to, uri);
                //更新草稿相应的排序

                HashMap<String, String> kv = new HashMap<>();
                kv.put("Function_Tapped", "Post_Draft_Moved");
                EventTracker.track("Photo_Post_Tapped", kv);
            } catch (Exception exception) {
                ErrorLogger.log(exception);
            }
        }
    };

    @Click
    protected void onMomentsClick() {
        // Each share click flips its flag, repaints the button and persists "yes" or "no" at once,
        // so the choice survives even when the post is not published.
        this.wechatShareEnabled = !this.wechatShareEnabled;
        updateMomentsIcon();
        PreferenceUtils.putString("pub_photo_share_wechat_status", wechatShareEnabled ? "yes" : "no");
        logShareTap("post_share_moment");
    }

    private void updateMomentsIcon() {
        if (wechatShareEnabled) {
            shareMomentsIcon.setImageResource(R.drawable.common_share_moments_selected);
        } else {
            shareMomentsIcon.setImageResource(R.drawable.common_share_moments);
        }
    }


    @Click
    protected void onWeiboClick() {
        this.weiboShareEnabled = !this.weiboShareEnabled;
        updateWeiboState();

        String weiboToken = PreferenceUtils.getString("weibo_token");

        // Turning the toggle on without a stored token opens account binding and skips the
        // share_enabled_weibo write. The status still saves as "yes" until refreshShareStates
        // resets it on return when there is still no token.
        if (weiboShareEnabled && TextUtils.isEmpty(weiboToken)) {
            Intent i = new Intent(activityRef.get(), BindWeiboAccountActivity.class);
            startActivity(i);
        } else {
            PreferenceUtils.putString("share_enabled_weibo", weiboShareEnabled ? "true" : "false");
        }

        PreferenceUtils.putString("pub_photo_share_weibo_status", weiboShareEnabled ? "yes" : "no");
        logShareTap("post_share_sina");
    }

    private void updateWeiboState() {
        // The Weibo and Qzone buttons show their state through the selected flag, while the
        // moments and Facebook icons swap drawables.
        this.shareWeiboButton.setSelected(this.weiboShareEnabled);
    }

    @Click
    protected void onQzoneClick() {
        this.qzoneShareEnabled = !this.qzoneShareEnabled;
        updateQzoneState();
        PreferenceUtils.putString("pub_photo_share_qzone_status", qzoneShareEnabled ? "yes" : "no");
        logShareTap("post_share_qzone");
    }

    private void updateQzoneState() {
        this.shareQzoneButton.setSelected(this.qzoneShareEnabled);
    }

    @Click
    protected void onFacebookClick() {
        this.facebookShareEnabled = !this.facebookShareEnabled;
        updateFacebookIcon();
        PreferenceUtils.putString("pub_photo_share_facebook_status", facebookShareEnabled ? "yes" : "no");
    }

    private void updateFacebookIcon() {
        if (facebookShareEnabled) {
            shareFacebookIcon.setImageResource(R.drawable.share_icon_facebook_select);
        } else {
            shareFacebookIcon.setImageResource(R.drawable.share_icon_facebook);
        }
    }

    @Click
    protected void onSaveDraftClick() {
        // The button stays selected until a delete, an add or an item tap calls
        // resetSaveDraftState, so its selected look lasts only until the next change.
        saveDraftButton.setSelected(true);
        EventBus.getDefault().post(new SaveDraftEvent());
    }


    @Click
    protected void hideEditOverlay() {
        // Leaves reorder mode and hides the overlay. Any error while hiding the keyboard is
        // ignored.
        if (multiDragContainer != null) {
            multiDragContainer.setEditMode(false);
        }
        editOverlay.setVisibility(View.GONE);
        try {
            KeyboardUtils.hideKeyboard(activityRef.get(), contentEdit);
        } catch (Exception e) {
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            ((ChatInputView) rootView).setInputView(inputContainer);
            setListenerToRootView();
            editManager.setEditing(false);
            updateCountText();
            // The counter is refreshed after each edit, so the over-limit count tracks the caption
            // as it is typed.
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCountText();
                }
            });
            // Tapping or focusing the caption leaves reorder mode so that thumbnails stop reacting
            // to drags while typing.
            contentEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiDragContainer != null) {
                        multiDragContainer.setEditMode(false);
                    }
                }
            });
            contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && multiDragContainer != null) {
                        multiDragContainer.setEditMode(false);
                    }
                }
            });
            if (activityRef != null && activityRef.get() != null) {
                // imageStates must be loaded before updateMultiDragView builds the container from
                // it.
                this.imageStates = (ArrayList<ImageOperationState>) editManager.getOperationStates();
            }
            resetSaveDraftState();
            refreshImageStates();
            // The drag manager is set to start a drag on long press and not on move.
            dragDropManager = new RecyclerViewDragDropManager();
            dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z3));
            dragDropManager.setInitiateOnLongPress(true);
            dragDropManager.setInitiateOnMove(false);
            if (firstLaunch) {
                firstLaunch = false;
            }
            // The ordering guide is offered only when there is more than one image to reorder.
            if (editManager.getOperationStates().size() > 1) {
                showGuideOnce();
            }
            updateMultiDragView();

            if (!SystemUtils.checkMobileQQ(activityRef.get())) {
                shareQzoneButton.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void logShareTap(String tapName) {
        HashMap<String, String> kv = new HashMap<String, String>();
        kv.put("Function_Tapped", tapName);
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", kv);
    }

    private void resetSaveDraftState() {
        saveDraftButton.setSelected(false);
    }

    private void updateCountText() {
        // The counter appears only once the limit is passed and shows the shortfall as a negative
        // number. For example, 150 units show "-10".
        if (getTextLength() > 140) {
            int res = 140 - getTextLength();
            countText.setText(String.valueOf(res));
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    private int getTextLength() {
        return CharCounter.count(contentEdit.getText().toString());
    }

    private RecyclerViewDragDropManager dragDropManager;

    /**
     * 仅前两次显示排序引导
     */
    private void showGuideOnce() {
        try {
            // The guide shows while either flag is not "yes". The first showing sets the "once"
            // flag and the second sets the "twice" flag, so the guide appears at most two times.
            if (!"yes".equals(PreferenceUtils.getString("key_publish_guide_once"))
                    || !"yes".equals(PreferenceUtils.getString("key_publish_guide_twice"))) {
                // The stub can only be inflated once. This runs from initViews, and the catch
                // below logs any failure instead of crashing.
                final View guideView = guideStub.inflate();

                ImageView guideIcon = (ImageView) guideView.findViewById(R.id.guide_img);
                guideIcon.setBackgroundResource(R.drawable.speech_bubble_post_view_order_guide);

                RelativeLayout rootView = (RelativeLayout) guideView.findViewById(R.id.guide_root);

                if (rootView != null) {
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideView.setVisibility(View.GONE);

                        }
                    });
                }

                // The guide moves 40px down over 500ms and repeats twice in reverse, so it plays
                // three passes (down, up, down) in about 1500ms. It is then hidden by
                // onAnimationEnd or earlier by a tap.
                TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 40f);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setDuration(500);
                animation.setRepeatCount(2);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        guideView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                guideView.startAnimation(animation);

                if (!"yes".equals(PreferenceUtils.getString("key_publish_guide_once"))) {
                    PreferenceUtils.putString("key_publish_guide_once", "yes");
                } else if (!"yes".equals(PreferenceUtils.getString("key_publish_guide_twice"))) {
                    PreferenceUtils.putString("key_publish_guide_twice", "yes");
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 显示预览模块
     */
    private void showPreview(int position) {
        // A new adapter is built over the current list on each open, so the preview always matches
        // the latest order. The indicator is attached only when there are at least two pages.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this.imageStates);
        previewPager.setAdapter(adapter);
        previewPager.setOffscreenPageLimit(1);

        if (this.imageStates.size() > 1) {
            pageIndicator.setViewPager(previewPager);
        }
        // position is used as an index into imageStates, so it must come from the same ordering as
        // the drag container.
        previewPager.setCurrentItem(position);
        if (previewLayer.getVisibility() != View.VISIBLE) {
            previewLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages are the item views themselves, so isViewFromObject compares by identity and
     * destroyItem removes the same view from the container.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        /**
         * Holds the same list object the fragment passed in, not a copy.
         */
        private ArrayList<ImageOperationState> imageStates;

        public PreviewPagerAdapter(ArrayList<ImageOperationState> stats) {
            this.imageStates = stats;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return this.createPreviewItem(container, position);
        }

        public View createPreviewItem(ViewGroup container, int position) {
            ImageOperationState state = imageStates.get(position);
            PublishPreviewItemView item = PublishPreviewItemView_.build(container.getContext(), null);
            item.setOnImageClickListener(new PublishPreviewItemView.OnImageClickListener() {
                @Override
                public void onImageClick(View view) {
                    // Tapping an image in the preview closes the whole preview layer, the same as
                    // pressing back.
                    previewLayer.setVisibility(View.GONE);
                }

            });
            item.setData(state);

            // The item is added to the container before it is returned, as PagerAdapter requires
            // from instantiateItem.
            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return item;
        }

        @Override
        public int getCount() {
            return this.imageStates.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object arg2) {
            container.removeView((View) arg2);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


}
