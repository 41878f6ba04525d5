/*
 * Runs the screen where a user finishes a photo post: caption, topic, brand hashtags, share
 * targets, a follow option and a draggable strip of the chosen images. The image list lives in the
 * shared ImageEditManager; this fragment copies it into imageStates, and every reorder, delete or
 * add writes back to the manager, reloads, and rebuilds the preview strip. On publish it copies
 * per-image FeedRects, takes the reordered result from the preview strip, stores it in the
 * manager, saves the share toggles to LocalDataPrvdr and posts a TitledItemsEvent on EventBus.
 * Other screens reach it through EventBus events, registered from onViewCreated, and a global
 * layout listener tracks the soft keyboard to lock scrolling.
 */
package com.quaronia.main.photoeditor.fragments;

import analytics.PostTapLogger;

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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.api.callback.FeedCallback;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.DiscoverIconUrl;
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.helpers.events.StringListEvent;
import com.quaronia.main.photoeditor.event.PlaceholderEventI;
import com.quaronia.main.photoeditor.event.TitledItemsEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.PublishHashTagView;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView_;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.photoeditor.views.TopicItemView;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickListener;
import com.quaronia.main.photoeditor.views.dragviews.IndexHolder;
import com.quaronia.main.photoeditor.views.dragviews.OperationStateHolder;
import com.quaronia.main.photoeditor.views.dragviews.PublishPhotoPreviewOrderView;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Publish Fragment to compose images.
 *
 */
@EFragment
public class PublishPhotoFragment2 extends BasePublishFragment {
    private static final String TAG = "PublishPhotoFragment2";
    /**
     * Checked in onActivityResult; an OK result with this code appends the "extra_add_photo" list
     * from the returned intent to imageStates.
     */
    public static final int REQUEST_CODE_ADD_PHOTO = 256;

    /**
     * Publishing photos
     * 发布的图片
     */
    protected List<ImageOperationState> imageStates;

    /**
     * Entry 0 is the name reportFilterNames records for any image whose camera filter is null.
     */
    @StringArrayRes(R.array.camera_filter_name_raw)
    protected String[] cameraFilterNames;

    /**
     * Set in onAttach by casting the attaching context to Activity; get() returns null once that
     * activity has been collected.
     */
    private WeakReference<Activity> activityRef4;

    @ViewById(R.id.divider)
    protected View divider;
    @ViewById(R.id.scroll_view)
    protected PublishScrollView scrollView;
    @ViewById(R.id.official_brands_follows_container)
    protected RelativeLayout officialBrandsFollowsContainer;
    @ViewById(R.id.brand_avatars_layout)
    protected DiscoverIconLayout brandAvatarsLayout;
    @ViewById(R.id.checkbox_follow)
    protected CheckBox followCheckBox;


    /**
     * Root of the layout; measured for keyboard detection and cast to ChatInputView in initViews,
     * so the layout must supply that type here.
     */
    @ViewById(R.id.pubish_photo_wrap)
    protected RelativeLayout publishPhotoWrap;
    @ViewById(R.id.publish_content_text)
    protected NiceEmojiEditText contentEditText;
    @ViewById(R.id.iv_share_moment)
    protected ImageView shareMomentIcon;
    @ViewById(R.id.iv_share_qzone)
    protected ImageView shareQzoneIcon;
    @ViewById(R.id.iv_share_weibo)
    protected ImageView shareWeiboIcon;
    @ViewById(R.id.rl_share)
    protected RelativeLayout shareContainer;
    @ViewById(R.id.publish_content_at)
    protected ImageButton atButton;

    @ViewById(R.id.view_hashtag)
    protected PublishHashTagView hashTagView;
    @ViewById(R.id.iv_hash_tag_new)
    protected ImageView hashTagNewIcon;
    @ViewById(R.id.tv_topic_title)
    protected TopicItemView topicItemView;
    @ViewById(R.id.tv_sub_title)
    protected TextView subTitleView;
    /**
     * Covers the screen above the preview strip while drag edit mode is on; tapping it ends edit
     * mode through hideEditPreview.
     */
    @ViewById(R.id.touch_mask)
    protected RelativeLayout touchMask;

    @ViewById(R.id.tv_count)
    protected TextView countView;

    /**
     * Hosts the full-size pager; its visibility is what onBackPressed checks and clears.
     */
    @ViewById(R.id.publish_preview_container)
    protected RelativeLayout previewContainer;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;
    @ViewById(R.id.indicator)
    protected CirclePageIndicator pageIndicator;

    /**
     * Holds only the current previewOrderView; refreshPreviewOrderView empties it before adding a
     * new one.
     */
    @ViewById(R.id.drag_view_container)
    protected FrameLayout dragViewContainer;
    /**
     * Null until the first refreshPreviewOrderView call and replaced on each one; its getResult()
     * order is what gets published.
     */
    private PublishPhotoPreviewOrderView previewOrderView;

    /**
     * Singleton shared with the editor screens; it owns both the image states and the selected URI
     * list that this fragment keeps in step.
     */
    private final ImageEditManager imageEditManager = ImageEditManager.getInstance();
    /**
     * Filled by onUsersLoaded; followed at publish time only when followCheckBox is checked.
     */
    private List<User> mentionUsers = new ArrayList<>();
    /**
     * Empty means no topic, which updateTopicTitle shows as the placeholder label.
     */
    private String topicText = "";

    /**
     * Reused on every layout pass so keyboard checks allocate nothing.
     */
    private final Rect visibleFrame = new Rect();

    /**
     * Kept in a field so addLayoutListener can remove this exact instance before adding it again.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateKeyboardState;

    /**
     * Routes brand taps in the hashtag view into the topic.
     */
    private final PublishHashTagView.BrandSelectListener hashTagOperationListener = this::onBrandSelected;

    /**
     * Callbacks from the preview strip; the strip gets this instance again each time it is
     * rebuilt.
     */
    private final DragItemClickListener dragItemListener = new DragItemClickListener() {
        @Override
        public void onDragStarted() {
            Log.e(TAG, "onInEditMode");
            // Starting a drag enters edit mode, then the mask is sized against the strip's current
            // height.
            previewOrderView.setEditMode(true);
            updateTouchMaskHeight();
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            // Keeps the manager's URI list in the same order as the dragged items: remove at
            // fromPosition, then insert at toPosition. For example [a,b,c] moved 0 to 2 becomes
            // [b,c] then [b,c,a]. An out-of-range index is caught and only printed.
            try {
                Uri uri = imageEditManager.getSelectedUris().remove(fromPosition);
                imageEditManager.getSelectedUris().add(toPosition, uri);
                HashMap<String, String> params = new HashMap<>();
                params.put("Function_Tapped", "Post_Draft_Moved");
                PostTapLogger.logPhotoPostTapped(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(View view, int index) {
            // Hides the keyboard first so the full-size preview is not covered, logs the tap, then
            // opens the pager at the tapped image.
            SysUtilsNew.hideSoftInput(activityRef4.get(), contentEditText);
            HashMap<String, String> paramst = new HashMap<>();
            paramst.put("Function_Tapped", "Post_Item");
            NiceLogAgent.onActionDelayEventByWorker(activityRef4.get(), "Photo_Post_Tapped", paramst);
            showPreviewAt(index);
        }
    };

    /**
     * Pager adapter showing one full-size PublishPreviewItemView per image state; it holds the
     * list reference given to its constructor, and tapping an image closes the whole preview
     * container.
     */
    class PreviewPagerAdapter extends PagerAdapter {
        private final List<ImageOperationState> imageStates;

        public PreviewPagerAdapter(List<ImageOperationState> imageStates) {
            this.imageStates = imageStates;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            ImageOperationState imageState = imageStates.get(position);
            // A fresh item view is built for each page; destroyItem removes it, and
            // isViewFromObject compares by identity because the view itself is the page key.
            PublishPreviewItemView itemView = PublishPreviewItemView_.build(container.getContext(), null);
            itemView.setOnImageClickListener(this::onImageClicked);
            itemView.setData(imageState);
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        private void onImageClicked(View view) {
            previewContainer.setVisibility(View.GONE);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageStates.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Called on every global layout pass of publishPhotoWrap's tree while addLayoutListener's
     * registration is in place.
     */
    private void updateKeyboardState() {
        try {
            publishPhotoWrap.getWindowVisibleDisplayFrame(visibleFrame);
            // Keyboard detection: the root view height minus the visible frame height, in raw
            // pixels. For example, a root of 2000 px with a visible frame from 0 to 1200 gives
            // 800, which counts as shown. Any difference of 200 px or less counts as hidden, and
            // releases the scroll lock.
            int heightDiff = publishPhotoWrap.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
            if (heightDiff > 200) {
                // While the keyboard is up the scroll view is locked and the caption cursor shown;
                // both are undone once it hides.
                scrollView.setLocked(true);
                contentEditText.setCursorVisible(true);
            } else {
                scrollView.setLocked(false);
                contentEditText.setCursorVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread via Worker.postWorker after publish, so it reads imageStates after
     * they were replaced by the reordered result.
     */
    private void reportFilterNames() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", "Post_Next_Step");
            params.put("Post_Count", String.valueOf(imageStates.size()));

            StringBuilder sb = new StringBuilder();
            // Builds a comma-joined list of filter names in image order, with a comma after every
            // element except the one at the last index; for three images where the second has no
            // filter this gives "A," then cameraFilterNames[0] then ",C".
            for (ImageOperationState imageOperationState : imageStates) {
                if (imageOperationState.getCameraFilter() == null) {
                    sb.append(cameraFilterNames[0]);
                } else {
                    sb.append(imageOperationState.getCameraFilter().getName());
                }
                if (imageStates.indexOf(imageOperationState) + 1 != imageStates.size()) {
                    sb.append(',');
                }
            }
            params.put("Filter_Name", sb.toString());
            NiceLogAgent.onActionDelayEventByWorker(activityRef4.get(), "Photo_Post_Tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a "Photo_Post_Tapped" event whose only parameter is the given function name.
     */
    private void logPostEvent(String function) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", function);
        NiceLogAgent.onActionDelayEventByWorker(activityRef4.get(), "Photo_Post_Tapped", params);
    }

    /**
     * Update status of share buttons.
     */
    private void updateShareStatus() {
        // The Qzone icon is hidden when the flag is on, and again below when the
        // "com.tencent.mobileqq" package is not installed.
        boolean flagEnabled = NiceApplication.isFlagEnabled();
        if (flagEnabled) {
            shareQzoneIcon.setVisibility(View.GONE);
        } else {
            shareQzoneIcon.setVisibility(View.VISIBLE);
        }

        if (!SysUtilsNew.isAppInstalled(activityRef4.get(), "com.tencent.mobileqq")) {
            shareQzoneIcon.setVisibility(View.GONE);
        }

        String weiboToken = LocalDataPrvdr.get("weibo_token");
        // Weibo counts as selected only when the stored status is "yes" and a token exists;
        // otherwise the status is reset to "no", so a token lost since the last visit clears a
        // stale "yes".
        boolean weiboEnable = "yes".equals(LocalDataPrvdr.get("pub_photo_share_weibo_status", "no")) && !TextUtils.isEmpty(weiboToken);
        if (!weiboEnable) {
            LocalDataPrvdr.set("pub_photo_share_weibo_status", "no");
        }
        shareWeiboIcon.setSelected(weiboEnable);

        // WeChat is selected for any stored value other than "no", and the default is "no".
        boolean weChatEnable = !"no".equals(LocalDataPrvdr.get("pub_photo_share_wechat_status", "no"));
        shareMomentIcon.setSelected(weChatEnable);

        // With the flag on, the hidden Qzone icon still gets this non-"no" state, and
        // sendPublishEvent reads isSelected whatever the visibility.
        boolean friendEnable = !"no".equals(LocalDataPrvdr.get("pub_photo_share_qzone_status", "no"));
        shareQzoneIcon.setSelected(friendEnable);

        if (!flagEnabled) {
            // With the flag off, the state is recomputed to require exactly "yes"; the key is read
            // without a default here, so a missing value leaves the icon unselected.
            friendEnable = "yes".equals(LocalDataPrvdr.get("pub_photo_share_qzone_status"));
            shareQzoneIcon.setSelected(friendEnable);
        }
    }

    private void updateTouchMaskHeight() {
        // Mask height is the screen height minus 64 dp minus the strip height; for a 2000 px
        // screen where dp2px(64) gives 192 and the strip is 400 px, the mask is 1408 px.
        int maskHeight = ScreenUtils.getScreenHeightPx()
                - ScreenUtils.dp2px(64.0f)
                - previewOrderView.getHeight();
        touchMask.getLayoutParams().height = maskHeight;
        touchMask.requestLayout();
        touchMask.setVisibility(View.VISIBLE);
    }

    private void showPreviewAt(int index) {
        // A new adapter is built on each call so the pages reflect the current imageStates.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(imageStates);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // The circle indicator is attached only when there are at least two images.
        if (imageStates.size() > 1) {
            pageIndicator.setViewPager(viewPager);
        }
        // ViewPager clamps the index to the page range, so an index past the end shows the last
        // page.
        viewPager.setCurrentItem(index);

        if (previewContainer.getVisibility() != View.VISIBLE) {
            previewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads the manager's list only while the activity is alive; otherwise imageStates keeps
     * its current reference.
     */
    private void loadImageStates() {
        if (activityRef4 != null && activityRef4.get() != null) {
            imageStates = imageEditManager.getImageStates();
        }
    }

    /**
     * Toggles Weibo sharing. Turning it on without a token opens the binding screen instead of
     * saving share_enabled_weibo, yet the status is stored as "yes" either way; updateShareStatus
     * in onResume resets it to "no" if the token is still empty on return.
     */
    @Click({R.id.iv_share_weibo})
    protected void onShareWeiboClick() {
        boolean enable = !shareWeiboIcon.isSelected();
        shareWeiboIcon.setSelected(enable);
        String weiboToken = LocalDataPrvdr.get("weibo_token");
        if (enable && TextUtils.isEmpty(weiboToken)) {
            startActivity(new Intent(activityRef4.get(), BindWeiboAccountActivity.class));
        } else {
            LocalDataPrvdr.set("share_enabled_weibo", enable ? "true" : "false");
        }

        LocalDataPrvdr.set("pub_photo_share_weibo_status", enable ? "yes" : "no");
        logPostEvent("post_share_sina");
    }

    /**
     * Toggles Qzone sharing and stores the new state as "yes" or "no".
     */
    @Click({R.id.iv_share_qzone})
    protected void onShareQzoneClick() {
        boolean enable = !shareQzoneIcon.isSelected();
        shareQzoneIcon.setSelected(enable);

        LocalDataPrvdr.set("pub_photo_share_qzone_status", enable ? "yes" : "no");
        logPostEvent("post_share_qzone");
    }

    /**
     * Toggles WeChat moments sharing and stores the new state as "yes" or "no".
     */
    @Click({R.id.iv_share_moment})
    protected void onShareMomentClick() {
        boolean enable = !shareMomentIcon.isSelected();
        shareMomentIcon.setSelected(enable);

        LocalDataPrvdr.set("pub_photo_share_wechat_status", enable ? "yes" : "no");
        logPostEvent("post_share_moment");
    }

    /**
     * Does nothing unless isWithinLimit() passes and the preview strip exists.
     */
    @Click({R.id.publish_photo_next, R.id.tv_next})
    protected void onPublishClick() {
        if (isWithinLimit()) {
            if (previewOrderView != null) {
                // Rects are applied by position to the current imageStates before the reordered
                // result is taken, so the rect list must not be longer than imageStates.
                List<FeedRect> feedRectList = previewOrderView.getChildrenFeedRect();
                if (feedRectList != null && !feedRectList.isEmpty()) {
                    for (int i = 0; i < feedRectList.size(); i++) {
                        imageStates.get(i).setFeedRect(feedRectList.get(i));
                        Log.e(TAG, "feedRect " + feedRectList.get(i).feedWidth + " " + feedRectList.get(i).feedHeight);
                    }
                }
                // debug message
                Log.e(TAG, "original:================");
                for (ImageOperationState imageState : this.imageStates) {
                    Log.e(TAG, "item " + imageState.getUuid());
                }
                Log.e(TAG, "new:================");
                for (ImageOperationState imageState : previewOrderView.getResult()) {
                    Log.e(TAG, "item " + imageState.getUuid());
                }

                // From here imageStates is the strip's order; the manager gets it before the
                // publish event, the optional follow and the filter report.
                imageStates = previewOrderView.getResult();

                imageEditManager.setImageStates(imageStates);
                this.sendPublishEvent();

                if (followCheckBox.isChecked()) {
                    this.followMentionedUsers();
                }

                Worker.postWorker(this::reportFilterNames);
            }
        }
    }

    /**
     * Logs the cancel and hands back navigation to the activity; it stops early if the activity is
     * gone.
     */
    @Click(R.id.tv_cancel)
    protected void onCancelClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Post_Cancel");
        if (activityRef4 == null || activityRef4.get() == null) {
            return;
        }
        NiceLogAgent.onActionDelayEventByWorker(activityRef4.get(), "Photo_Post_Tapped", params);
        activityRef4.get().onBackPressed();
    }

    /**
     * Share targets come from the icons' selected states, not from storage, and each state is also
     * saved so the next visit starts with the same choices. Targets are added in the order Weibo,
     * WeChat timeline, Qzone; the event carries the caption text, topicText and that list.
     */
    public void sendPublishEvent() {
        boolean enableMoment = shareMomentIcon.isSelected();
        boolean enableWeibo = shareWeiboIcon.isSelected();
        boolean enableQzone = shareQzoneIcon.isSelected();
        List<String> publishToList = new ArrayList<>();

        if (enableWeibo) {
            publishToList.add("sharetarget_weibo");
            LocalDataPrvdr.set("pub_photo_share_weibo_status", "yes");
        } else {
            LocalDataPrvdr.set("pub_photo_share_weibo_status", "no");
        }
        if (enableMoment) {
            publishToList.add("sharetarget_wechat_timeline");
            LocalDataPrvdr.set("pub_photo_share_wechat_status", "yes");
        } else {
            LocalDataPrvdr.set("pub_photo_share_wechat_status", "no");
        }
        if (enableQzone) {
            publishToList.add("sharetarget_qzone");
            LocalDataPrvdr.set("pub_photo_share_qzone_status", "yes");
        } else {
            LocalDataPrvdr.set("pub_photo_share_qzone_status", "no");
        }

        EventBus.getDefault().post(new TitledItemsEvent(contentEditText.getEditableText().toString(), topicText, publishToList));
        KeyboardUtils.hideSoftInput(activityRef4.get());
    }

    /**
     * Rebuilds the preview strip from imageStates, keeping edit mode on when the previous strip
     * had it on, and reattaches dragItemListener to the new instance.
     */
    public void refreshPreviewOrderView() {
        boolean isEditMode = false;
        if (previewOrderView != null) {
            isEditMode = previewOrderView.isEditMode();
        }
        dragViewContainer.removeAllViews();

        previewOrderView = new PublishPhotoPreviewOrderView(this.getContext(), null);
        previewOrderView.updateItems(this.imageStates);

        if (previewOrderView == null) {
            getActivity().finish();
            return;
        }

        if (isEditMode) {
            previewOrderView.setEditMode(isEditMode);
        }

        previewOrderView.setOnDragItemClickListener(dragItemListener);
        dragViewContainer.addView(previewOrderView);
    }

    /**
     * Hands the caption field and the counter view to the base class, which uses them through
     * these getters.
     */
    @Override
    protected NiceEmojiEditText getEditText() {
        return contentEditText;
    }

    @Override
    protected TextView getCountView() {
        return countView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_publish_photo2, inflater, container, savedInstanceState);
    }

    /**
     * Stores the chosen tag as the topic and redraws the title row.
     */
    @Override
    protected void onTagSelected(String tag) {
        topicText = tag;
        updateTopicTitle();
    }

    /**
     * Order matters here: imageStates is read from the manager before the preview strip and
     * hashtags are built from it. The caption and hashtags come from the first image state, so an
     * empty list makes get(0) throw; the catch then swallows it and the rest of setup, including
     * super.initViews, does not run.
     */
    @Override
    @AfterViews
    protected void initViews() {
        try {
            ((ChatInputView) publishPhotoWrap).setInputView(shareContainer);
            this.addLayoutListener();
            imageEditManager.setStateFlag(false);

            // Tapping or focusing the caption leaves drag edit mode, so typing and reordering are
            // not active together.
            contentEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (previewOrderView != null) {
                        previewOrderView.setEditMode(false);
                    }
                }
            });

            contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && previewOrderView != null) {
                        previewOrderView.setEditMode(false);
                    }
                }
            });


            imageStates = imageEditManager.getImageStates();
            if (!TextUtils.isEmpty(imageStates.get(0).getCaption())) {
                contentEditText.setText(imageStates.get(0).getCaption());
            }

            List<Sku> relatedSkus = imageEditManager.getSkus();
            if (relatedSkus != null && !relatedSkus.isEmpty()) {
                Sku sku = relatedSkus.get(0);
                // The topic is prefilled from the first related Sku with every '#' removed; for
                // example "#summer#" becomes "summer".
                if (!TextUtils.isEmpty(sku.relatedShowType)) {
                    topicText = sku.relatedShowType.replace("#", "");
                }
            }

            loadImageStates();
            refreshPreviewOrderView();

            if (!SysUtilsNew.isAppInstalled(activityRef4.get(), "com.tencent.mobileqq")) {
                shareQzoneIcon.setVisibility(View.GONE);
            }

            this.setupHashTags();
            // The hashtag "new" badge shows until onHashTagNewClick stores false; the default is
            // true.
            boolean hashTagNew = LocalDataPrvdr.getBoolean("KEY_HASH_TAG_NEW", true);
            hashTagNewIcon.setVisibility(hashTagNew ? View.VISIBLE : View.GONE);
            updateTopicTitle();
            super.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an OK add-photo result the new states are appended, written back to the manager, reloaded
     * and shown in a rebuilt strip; data must be non-null in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADD_PHOTO && resultCode == Activity.RESULT_OK) {
            List<ImageOperationState> addImages = data.getParcelableArrayListExtra("extra_add_photo");
            imageStates.addAll(addImages);
            imageEditManager.setImageStates(imageStates);
            loadImageStates();
            refreshPreviewOrderView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityRef4 = new WeakReference<>((Activity) context);
    }

    /**
     * Returns true when it used the back press to close the full-size preview; false leaves the
     * press to the caller.
     */
    public boolean onBackPressed() {
        if (previewContainer != null && previewContainer.getVisibility() == View.VISIBLE) {
            previewContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Subscription starts in onViewCreated; onDestroyView and this method both end it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hides the keyboard on detach; any failure, such as a cleared activity reference, is ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            SysUtilsNew.hideSoftInput(activityRef4.get(), contentEditText);
        } catch (Exception ignore) {
        }
    }

    /**
     * Sticky, so a list posted before registration is still delivered; removing it at once makes
     * each list handled only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StringListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        ShowDataProvider dataProvider = new ShowDataProvider();
        dataProvider.setListener(new FeedCallback() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onUsersLoaded(List<User> list) {
                mentionUsers = list;
                if (officialBrandsFollowsContainer == null || brandAvatarsLayout == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    officialBrandsFollowsContainer.setVisibility(View.VISIBLE);
                    brandAvatarsLayout.setMaxIconNum(3);
                    List<DiscoverIconUrl> iconUrls = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        DiscoverIconUrl url = new DiscoverIconUrl();
                        url.setIconUrl(list.get(i).avatar);
                        iconUrls.add(url);
                    }
                    brandAvatarsLayout.setData(iconUrls);
                } else {
                    officialBrandsFollowsContainer.setVisibility(View.GONE);
                }
            }
        });
        dataProvider.preparePublish(event.list);
    }

    /**
     * When shown again the soft-input mode is reapplied and the images reloaded so changes made on
     * other screens appear; the layout listener is re-added on both show and hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activityRef4 != null && activityRef4.get() != null) {
                activityRef4.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            loadImageStates();
            refreshPreviewOrderView();
        }
        this.addLayoutListener();
    }

    @Override
    public void onResume() {
        // Re-reads the share toggles from storage on each resume, which also picks up a Weibo
        // token bound while away.
        super.onResume();
        if (activityRef4 != null && activityRef4.get() != null) {
            activityRef4.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        updateShareStatus();
    }

    /**
     * Registers for EventBus only once, even if the view is created again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Hides the keyboard, ignoring errors, then opens the user picker with fromPublish set.
     */
    @Click(R.id.tv_at)
    protected void onMentionClick() {
        try {
            SysUtilsNew.hideSoftInput(activityRef4.get(), contentEditText);
        } catch (Exception ignore) {
        }
        startActivity(
                CommentConnectUserActivity_.newBuilder(activityRef4.get())
                        .fromPublish(true)
                        .get()
        );
    }

    /**
     * Dismisses the badge for good and opens the tag list with the current topic.
     */
    @Click(R.id.iv_hash_tag_new)
    protected void onHashTagNewClick() {
        hashTagNewIcon.setVisibility(View.GONE);
        LocalDataPrvdr.set("KEY_HASH_TAG_NEW", false);
        openTagList("%s", topicText);
    }

    /**
     * Handles a request to delete one image. A null state or one not in imageStates is ignored;
     * the last remaining image is not removed and a PlaceholderEventI is posted instead. Otherwise
     * its URI leaves the manager's selection, the state leaves the list, and the list is written
     * back and the strip rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperationStateHolder event) {
        if (event.state == null) {
            return;
        }
        try {
            int index = imageStates.indexOf(event.state);
            if (index == -1)
                return;
            if (index >= imageStates.size()) {
                return;
            }
            if (imageStates.size() == 1) {
                EventBus.getDefault().post(new PlaceholderEventI());
                return;
            }
            imageEditManager.removeSelectedUri(event.state.getOriginalUri());
            imageStates.remove(index);
            imageEditManager.setImageStates(imageStates);
            loadImageStates();
            refreshPreviewOrderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as dragItemListener.onItemClick, except logging is skipped when the activity is
     * gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder event) {
        SysUtilsNew.hideSoftInput(activityRef4.get(), contentEditText);

        HashMap<String, String> paramst = new HashMap<>();
        paramst.put("Function_Tapped", "Post_Item");
        if (activityRef4 != null && activityRef4.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(activityRef4.get(), "Photo_Post_Tapped", paramst);
        }
        showPreviewAt(event.index);
    }

    /**
     * A tapped brand becomes the topic via onTagSelected.
     */
    private void onBrandSelected(Brand brand) {
        onTagSelected(String.format("%s", brand.name));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notificationCenter) {
        switch (notificationCenter.getEventType()) {
            case "TYPE_AT_FRIEND_EVENT":
                // Appends "@name " to the caption and moves the cursor to the end; for example
                // "hi" and user "ann" give "hi@ann ".
                User user = (User) notificationCenter.getEventObj();
                contentEditText.setText(contentEditText.getText() + "@" + user.name + " ");
                contentEditText.setSelection(contentEditText.getText().toString().length());
                break;
            default:
                break;
        }
    }

    @Click(R.id.checkbox_follow)
    public void onFollowCheckClick() {
        followCheckBox.toggle();
    }

    /**
     * Tapping the mask ends drag edit mode and hides the keyboard.
     */
    @Click(R.id.touch_mask)
    protected void onTouchMaskClick() {
        hideEditPreview();
    }

    /**
     * Removing before adding keeps one registration even though initViews and every
     * onHiddenChanged call this.
     */
    public void addLayoutListener() {
        publishPhotoWrap.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        publishPhotoWrap.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The listener is set even when there are no images; brands come from the first image only,
     * and an empty or null brand list hides the view.
     */
    private void setupHashTags() {
        hashTagView.setOperationListener(hashTagOperationListener);
        if (imageStates == null || imageStates.isEmpty()) {
            return;
        }
        List<Brand> brands = imageStates.get(0).getBrands();
        if (brands == null || brands.isEmpty()) {
            hashTagView.setVisibility(View.GONE);
        } else {
            hashTagView.setData(brands);
            hashTagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped while the fragment has no context. With no topic the unselected placeholder is shown
     * plus the stored default topic text as a subtitle when present; with a topic it is bound as
     * selected and the subtitle hidden.
     */
    private void updateTopicTitle() {
        if (getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(topicText)) {
            topicItemView.bind("选择话题", false);
            if (!TextUtils.isEmpty(LocalDataPrvdr.get("default_topic_text"))) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(LocalDataPrvdr.get("default_topic_text"));
            } else {
                subTitleView.setVisibility(View.GONE);
            }
        } else {
            topicItemView.bind(topicText, true);
            subTitleView.setVisibility(View.GONE);
        }
    }

    private void followMentionedUsers() {
        try {
            if (mentionUsers == null || mentionUsers.isEmpty()) {
                return;
            }
            // Joins uids with commas and trims the trailing one; uids 5 and 7 give "5,7," and then
            // "5,7".
            StringBuilder builderUids = new StringBuilder();
            for (User mentionUser : mentionUsers) {
                builderUids.append(mentionUser.uid).append(",");
            }
            if (builderUids.length() > 0) {
                builderUids = new StringBuilder(builderUids.substring(0, builderUids.length() - 1));
            }
            // The subscription is handed to addDisposable; only errors thrown while building it
            // reach the catch.
            addDisposable(UserInfoProvider.followMultiUsers(builderUids.toString(), null).subscribe());
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log("follow more followers fail");
            DebugUtils.log(e);
        }
    }

    /**
     * Leaves edit mode, hides the mask and hides the keyboard, ignoring any keyboard error.
     */
    private void hideEditPreview() {
        if (null != previewOrderView) {
            previewOrderView.setEditMode(false);
        }
        touchMask.setVisibility(View.GONE);
        try {
            SysUtilsNew.hideSoftInput(activityRef4.get(), contentEditText);
        } catch (Exception e) {
            // ignore
        }
    }

}
