/*
 * Runs the publish step of the photo editor: a caption editor with a 140-unit limit, a grid of
 * draggable photo tiles, a swipeable full-size preview, and share toggles whose on/off choices
 * persist in preferences. The image list is read from the hosting NicePhotoEditorActivity through
 * the weak activity reference set in onAttach. The drag container is rebuilt from that list
 * whenever it may have changed. Tile clicks, long presses, deletes, tag names and @-mentions
 * arrive as EventBus events on the main thread; the fragment registers in onCreate and unregisters
 * in onDestroy. Publishing copies each tile's rect back into the matching image state, posts a
 * PublishEvent and schedules follow-up tasks.
 */
package com.quaronia.main.photoeditor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import android.widget.Toast;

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
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.helpers.events.TagsNameEvent;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.event.PublishEvent;
import com.quaronia.main.photoeditor.event.SaveDraftEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView_;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickEvent;
import com.quaronia.main.photoeditor.views.dragviews.DragItemDeleteEvent;
import com.quaronia.main.photoeditor.views.dragviews.DragItemLongPressEvent;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainer;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainerFactory;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.views.ShowMultiPhotoViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.tencent.open.utils.SystemUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseEditFragment;
import unnamed.DebugLog;
import com.quaronia.main.utils.DeviceInfoUtils;
import unnamed.UserActionTracker;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainThreadPoster;
import unnamed.PreferenceUtils;
import unnamed.VerifyCodeRequest;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickListener;
import unnamed.GuideClickListener;
import unnamed.GuideAnimationListener;
import unnamed.PublishTask;
import unnamed.PublishPostTask;
import unnamed.GlobalLayoutListener;
import unnamed.ContentTextWatcher;
import unnamed.ContentClickListener;
import unnamed.ContentFocusListener;
import unnamed.TagsNameCallback;
import unnamed.DragItemDeleteTask;
import unnamed.PreviewImageClickListener;
import unnamed.PublishDragItemListener;

@EFragment
public class PublishPhotoFragmentV2 extends BaseEditFragment {

    /**
     * The caption text is measured by getWordCount, sent raw in the PublishEvent, and extended by
     * the @-mention handler.
     */
    @ViewById
    public NiceEmojiEditText contentEdit;
    @ViewById
    protected NiceTintImageView weiboButton;
    @ViewById
    protected ImageView wechatIcon;
    @ViewById
    protected NiceTintImageView qzoneButton;
    @ViewById
    protected ImageView facebookIcon;
    @ViewById
    protected LinearLayout inputLayout;
    @ViewById
    protected NiceTintImageView draftButton;
    @ViewById
    protected ImageButton toolButton;
    @ViewById
    protected TextView titleText;
    @ViewById
    public RelativeLayout editLayout;
    @ViewById
    protected TextView wordCountView;
    @ViewById
    protected ViewStub guideStub;
    @ViewById
    public RelativeLayout previewLayout;
    @ViewById
    protected ShowMultiPhotoViewPager photoPager;
    @ViewById
    protected CirclePageIndicator pageIndicator;
    @ViewById
    protected FrameLayout dragLayout;
    @ViewById
    public PublishScrollView scrollView;
    @ViewById
    public RelativeLayout bottomLayout;
    @ViewById
    public DiscoverIconLayout iconLayout;
    @ViewById
    protected CheckBox followCheckBox;
    @ViewById
    public RelativeLayout inputContainer;

    /**
     * String array resource whose first element names the photos that carry no camera filter when
     * the tap event is reported.
     */
    @StringArrayRes
    protected String[] filterNames;

    /**
     * Replaced on every reloadDragContainer call; only the newest instance sits inside dragLayout.
     */
    private MultiDragContainer dragContainer;
    private RecyclerViewDragDropManager dragDropManager;
    /**
     * Share flags; onResume restores them from preferences, the click handlers toggle them, and
     * onPublishClick reads them.
     */
    private boolean isFirstShow = true;
    private boolean wechatShared = false;
    private boolean weiboShared = false;
    private boolean qzoneShared = false;
    private boolean facebookShared = false;
    /**
     * The images being published, in tile order; tile rects are written back by index on publish.
     */
    public ArrayList<ImageOperationState> imageStates;
    /**
     * Weak reference so the fragment does not keep a finished activity alive; callers check get()
     * for null in most places.
     */
    private WeakReference<Activity> activityRef;
    private EditManager editManager = EditManager.getInstance();
    /**
     * Users to follow after publishing when the follow box is checked; replaced through
     * setFollowUsers.
     */
    private List<User> followUsers = new ArrayList<User>();

    private Rect visibleRect = new Rect();

    /**
     * Static accessors from here on expose private fields and methods to code outside the class
     * that holds a fragment reference.
     */
    public static WeakReference getActivityRef(PublishPhotoFragmentV2 fragment) {
        return fragment.activityRef;
    }

    public static List setFollowUsers(PublishPhotoFragmentV2 fragment, List users) {
        fragment.followUsers = users;
        return users;
    }

    public static void openPreviewPage(PublishPhotoFragmentV2 fragment, int index) {
        fragment.showPreviewPage(index);
    }

    public static void resetDraftButton(PublishPhotoFragmentV2 fragment) {
        fragment.clearDraftSelection();
    }

    public static MultiDragContainer getDragContainer(PublishPhotoFragmentV2 fragment) {
        return fragment.dragContainer;
    }

    public static EditManager getEditManager(PublishPhotoFragmentV2 fragment) {
        return fragment.editManager;
    }

    /**
     * Reports the post tap with the photo count and a comma-joined list of filter names, one per
     * image, with no separator after the last. For three images whose filters are none, "A" and
     * "B", the list is the first filterNames entry followed by ",A,B". Any exception is printed
     * and swallowed, so a reporting failure cannot interrupt the caller.
     */
    public static void reportPostTapped(PublishPhotoFragmentV2 fragment) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", "Post_Next_Step");
            params.put("Post_Count", String.valueOf(fragment.imageStates.size()));

            String filterNameList = "";
            for (ImageOperationState state : fragment.imageStates) {
                String name;
                if (state.getCameraFilter() == null) {
                    name = fragment.filterNames[0];
                } else {
                    name = state.getCameraFilter().getName();
                }
                filterNameList += name;
                if (fragment.imageStates.indexOf(state) + 1 != fragment.imageStates.size()) {
                    filterNameList += ",";
                }
            }

            params.put("Filter_Name", filterNameList);
            NiceLogAgent.onActionDelayEventByWorker(fragment.activityRef.get(), "Photo_Post_Tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Rect getVisibleRect(PublishPhotoFragmentV2 fragment) {
        return fragment.visibleRect;
    }

    public static void refreshWordCount(PublishPhotoFragmentV2 fragment) {
        fragment.updateWordCount();
    }

    public static void reloadImageStates(PublishPhotoFragmentV2 fragment) {
        fragment.refreshImageStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so a repeated onCreate is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.publish_photo_fragment_v2, inflater, container);
    }

    /**
     * Publishing is refused with a toast when the caption exceeds 140 units or the edit manager
     * still has pending work; otherwise it saves tile layout, share choices and the caption, then
     * starts the publish tasks.
     */
    @Click
    public final void onPublishClick() {
        final int words = this.getWordCount();
        // 140 units passes, 141 does not; units come from getWordCount, so 70 CJK characters or
        // 140 other characters reach the limit.
        final boolean returned = words <= 140;
        if (!returned) {
            Toast.makeText(activityRef.get(), getString(R.string.publish_photo_fragment_v2_string), Toast.LENGTH_SHORT).show();
        } else {
            if (editManager.isPending()) {
                Toast toast = Toast.makeText(activityRef.get(),
                        getResources().getString(R.string.edit_photo_fragment_v3_title), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0,
                        0);
                toast.show();
            } else {
                // Each child rect goes to the image state at the same index, which relies on the
                // container having been built from imageStates in the same order.
                List<FeedRect> bounds = dragContainer.getChildrenFeedRect();

                if (bounds.size() > 0) {
                    for (int i = 0; i < bounds.size(); i++) {
                        FeedRect rect = bounds.get(i);
                        imageStates.get(i).feedRect = rect;
                    }
                }
                // Share targets are added in a fixed order: weibo, wechat, qzone, facebook. Each
                // status is written to preferences as yes or no so onResume can restore it next
                // time.
                boolean wechat = wechatShared;
                boolean weibo = weiboShared;
                boolean qzone = qzoneShared;
                boolean facebook = facebookShared;

                List<String> arr = new ArrayList<>();
                if (weibo) {
                    arr.add("sharetarget_weibo");
                    PreferenceUtils.put("pub_photo_share_weibo_status", "yes");
                } else {
                    PreferenceUtils.put("pub_photo_share_weibo_status", "no");
                }
                if (wechat) {
                    arr.add("sharetarget_wechat_timeline");
                    PreferenceUtils.put("pub_photo_share_wechat_status", "yes");
                } else {
                    PreferenceUtils.put("pub_photo_share_wechat_status", "no");
                }
                if (qzone) {
                    arr.add("sharetarget_qzone");
                    PreferenceUtils.put("pub_photo_share_qzone_status", "yes");
                } else {
                    PreferenceUtils.put("pub_photo_share_qzone_status", "no");
                }
                if (facebook) {
                    arr.add("sharetarget_facebook");
                    PreferenceUtils.put("pub_photo_share_facebook_status", "yes");
                } else {
                    PreferenceUtils.put("pub_photo_share_facebook_status", "no");
                }
                // The event is posted before the follow-up tasks are scheduled: one is posted to
                // the main thread and one is run asynchronously.
                EventBus.getDefault().post(new PublishEvent(contentEdit.getEditableText().toString(), arr));
                MainThreadPoster.post(new PublishPostTask(this));

                if (this.followCheckBox.isChecked()) {
                    this.followMoreUsers();
                }

                MainThreadPoster.runAsync(new PublishTask(this));
            }
        }
    }

    /**
     * Joins the uids with commas and drops the trailing one, so uids 7 and 9 give "7,9". An empty
     * or null list sends nothing. Any failure is logged and reported rather than thrown, so
     * publishing continues.
     */
    private void followMoreUsers() {
        try {
            if (this.followUsers != null && this.followUsers.size() > 0) {
                String uids = "";
                for (User user : this.followUsers) {
                    uids += user.uid + ",";
                }
                if (uids.length() > 0) {
                    uids = uids.substring(0, uids.length() - 1);
                }

                new VerifyCodeRequest().followUsers(uids, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log("PublishPhotoFragmentV2", "follow more followers fail");
            ErrorReporter.report(e);
        }
    }

    /**
     * Runs after view binding. It wires the caption listeners, loads the images, builds the drag
     * grid, and may show the reorder guide.
     */
    @AfterViews
    final protected void initViews() {
        try {

            ((ChatInputView) inputContainer).setInputView(inputLayout);
            inputContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

            editManager.setEditing(false);

            this.updateWordCount();
            contentEdit.addTextChangedListener(new ContentTextWatcher(this));
            contentEdit.setOnClickListener(new ContentClickListener(this));
            contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));

            if (activityRef != null && activityRef.get() != null) {
                imageStates = ((NicePhotoEditorActivity) activityRef.get()).getImageOperationStateList();
            }

            clearDraftSelection();
            // Re-reads the image list and sets the title; reloadDragContainer below depends on
            // imageStates being set here.
            refreshImageStates();

            dragDropManager = new RecyclerViewDragDropManager();
            dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.publish_photo_fragment_v2_drawable));
            dragDropManager.setInitiateOnLongPress(true);
            dragDropManager.setInitiateOnMove(false);

            if (isFirstShow) {
                isFirstShow = false;
            }

            // The guide appears only when there is more than one image and has not yet been shown
            // twice. The first showing sets the "once" key and the second sets the "twice" key, so
            // it is shown at most two times.
            if (editManager.getOperationStates().size() > 1) {
                try {
                    if (!"yes".equals(PreferenceUtils.get("key_publish_guide_once")) ||
                            !"yes".equals(PreferenceUtils.get("key_publish_guide_twice"))) {
                        View guideView = guideStub.inflate();
                        ImageView imgGuide = (ImageView) guideView.findViewById(R.id.img_guide);

                        Locale locale = DeviceInfoUtils.getLocale(activityRef.get());
                        String language = locale.getLanguage();

                        if (language.startsWith("en")) {
                            imgGuide.setBackgroundResource(R.drawable.publish_photo_fragment_v2_background_resource_2);
                        } else {
                            imgGuide.setBackgroundResource(R.drawable.publish_photo_fragment_v2_background_resource);
                        }

                        RelativeLayout guideContent = (RelativeLayout) guideView.findViewById(R.id.re_guide_content);
                        if (guideContent != null) {
                            guideContent.setOnClickListener(new GuideClickListener(this, guideView));
                        }
                        // Absolute offsets move the guide 40 pixels down. With 500 ms per pass,
                        // two repeats and reverse mode it plays down, up, down: three passes, 1500
                        // ms in total.
                        TranslateAnimation animation = new TranslateAnimation(
                                TranslateAnimation.ABSOLUTE, 0f,
                                TranslateAnimation.ABSOLUTE, 0f,
                                TranslateAnimation.ABSOLUTE, 0f,
                                TranslateAnimation.ABSOLUTE, 40);
                        animation.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation.setDuration(500);
                        animation.setRepeatCount(2);
                        animation.setRepeatMode(Animation.REVERSE);

                        animation.setAnimationListener(new GuideAnimationListener(this ,guideView));
                        guideView.startAnimation(animation);


                        if (!"yes".equals(PreferenceUtils.get("key_publish_guide_once"))) {
                            PreferenceUtils.put("key_publish_guide_once", "yes");
                        } else if (!"yes".equals(PreferenceUtils.get("key_publish_guide_twice"))) {
                            PreferenceUtils.put("key_publish_guide_twice", "yes");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reloadDragContainer();
            // Qzone sharing needs the mobile QQ app, so the button is hidden when the check fails.
            if (!SystemUtils.checkMobileQQ(this.activityRef.get())) {
                this.qzoneButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any setup failure is only printed, leaving whatever views were already initialised
            // in place.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the tag names carried by the event; the result is handled by the callback built
     * around this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagsNameEvent event) {
        UserActionTracker discoverApi = new UserActionTracker();
        discoverApi.setCallback(new TagsNameCallback(this));
        discoverApi.load(event.tagNames);
    }

    /**
     * The delete is posted to run later on the main thread rather than handled inside the event
     * dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemDeleteEvent event) {
        MainThreadPoster.post(new DragItemDeleteTask(this, event));
    }

    /**
     * Enters tile edit mode and sizes the edit panel to fill the space left below the toolbar and
     * the grid. For a 1920 px screen, a 64 dp toolbar of 192 px at 3x density, and a 600 px grid,
     * the panel height is 1128 px.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemLongPressEvent event) {
        dragContainer.setEditMode(true);
        this.activityRef.get();
        int toolbarHeight = DisplayUtils.dp2px(64.0F);
        int editHeight = DisplayUtils.getScreenHeight() - toolbarHeight - dragContainer.getHeight();
        editLayout.getLayoutParams().height = editHeight;
        editLayout.requestLayout();
        editLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A tile tap hides the keyboard, reports the tap, deselects the draft button and opens the
     * preview at the tapped position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemClickEvent event) {
        DeviceInfoUtils.hideKeyboard((Context) this.activityRef.get(), this.contentEdit);
        HashMap<String, String> params = new HashMap();
        params.put("Function_Tapped", "Post_Item");
        if (this.activityRef != null && this.activityRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(this.activityRef.get(), "Photo_Post_Tapped", params);
        }
        this.clearDraftSelection();
        this.showPreviewPage(event.position);
    }

    /**
     * Built once with the fragment and attached to each new drag container in reloadDragContainer.
     */
    private DragItemClickListener dragItemClickListener = new PublishDragItemListener(this);

    /**
     * Hides the keyboard on entry, chooses the share buttons for the region, and restores the
     * share flags from preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Overseas builds show Facebook and hide Qzone; other builds do the reverse. The QQ check
        // below can still hide Qzone afterwards.
        boolean loadingOverseasData = com.quaronia.main.helpers.utils.AppUtils.isOverseas(getContext());
        if (loadingOverseasData) {
            qzoneButton.setVisibility(View.GONE);
            facebookIcon.setVisibility(View.VISIBLE);
        } else {
            qzoneButton.setVisibility(View.VISIBLE);
            facebookIcon.setVisibility(View.GONE);
        }
        if (!SystemUtils.checkMobileQQ(this.activityRef.get())) {
            this.qzoneButton.setVisibility(View.GONE);
        }

        // Weibo counts as on only when its saved status is yes and a token exists; otherwise the
        // status is reset to no. So enabling it and then leaving the bind screen without a token
        // turns it off here.
        String token = PreferenceUtils.get("weibo_token");
        boolean enabled = PreferenceUtils.getOrDefault("pub_photo_share_weibo_status", "no").equals("yes");
        if (enabled && !TextUtils.isEmpty(token)) {
            weiboShared = true;
        } else {
            weiboShared = false;
            PreferenceUtils.put("pub_photo_share_weibo_status", "no");
        }
        updateWeiboIcon();

        // Any saved value other than "no" counts as on for WeChat.
        wechatShared = !PreferenceUtils.getOrDefault("pub_photo_share_wechat_status", "no").equals("no");
        updateWechatIcon();

        qzoneShared = !PreferenceUtils.getOrDefault("pub_photo_share_qzone_status", "no").equals("no");
        updateQzoneIcon();

        // Facebook is restored only overseas. Elsewhere the Qzone flag is recomputed, this time
        // requiring exactly "yes".
        if (loadingOverseasData) {
            facebookShared = PreferenceUtils.get("pub_photo_share_facebook_status").equals("yes");
            updateFacebookIcon();
        } else {
            qzoneShared = PreferenceUtils.get("pub_photo_share_qzone_status").equals("yes");
            updateQzoneIcon();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set before any view callback, since every later method reaches the activity through this
        // reference.
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Errors from hiding the keyboard are ignored because the view or activity may already
            // be gone.
            DeviceInfoUtils.hideKeyboard((Context) activityRef.get(), contentEdit);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 编辑添加图片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 256 returns added photos; they are appended, the list is re-read, the grid
        // is rebuilt and the draft selection is cleared.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageOperationState> editedImageStates = data.getParcelableArrayListExtra("extra_add_photo");
            imageStates.addAll(editedImageStates);
            refreshImageStates();
            reloadDragContainer();
            clearDraftSelection();
        }
    }

    /**
     * 隐藏预览窗口
     *
     * @return 是否有效隐藏
     */
    final public boolean hidePreviewLayout() {
        // Returns true only when the preview was visible and is now hidden.
        if (previewLayout.getVisibility() == View.VISIBLE) {
            previewLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Click
    public final void onFollowCheckClick() {
        followCheckBox.toggle();
    }

    @Click
    public final void onCancelClick() {
        HashMap<String, String> params = new HashMap();
        params.put("Function_Tapped", "Post_Cancel");
        if (this.activityRef != null && this.activityRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(this.activityRef.get(), "Photo_Post_Tapped", params);
            this.activityRef.get().onBackPressed();
        }
    }

    @Click
    public final void onConnectUserClick() {
        try {
            // The keyboard is hidden first, ignoring errors, so it does not stay open over the
            // user picker.
            DeviceInfoUtils.hideKeyboard((Context) this.activityRef.get(), contentEdit);
        } catch (Exception e) {
        }

        Intent intent = CommentConnectUserActivity_.newBuilder(this.activityRef.get()).get();
        startActivity(intent);
    }

    /**
     * 重新读取图片列表并刷新标题
     */
    private void refreshImageStates() {
        if (activityRef != null && activityRef.get() != null) {
            imageStates = ((NicePhotoEditorActivity) activityRef.get()).getImageOperationStateList();
        }
        this.titleText.setText(getString(R.string.publish_photo_fragment_v2_string_2));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            refreshImageStates();
            reloadDragContainer();
        }
    }

    /**
     * 初始化拖拽布局
     */
    public final void reloadDragContainer() {
        boolean isEditorMode = false;
        if (this.dragContainer != null) {
            isEditorMode = this.dragContainer.isEditMode();
        }

        dragLayout.removeAllViews();

        MultiDragContainerFactory.getInstance();
        dragContainer = MultiDragContainerFactory.create(activityRef.get(), imageStates, inputContainer);
        if (dragContainer == null) {
            getActivity().finish();
        } else {
            if (isEditorMode) {
                dragContainer.setEditMode(isEditorMode);
            }
            dragContainer.setOnDragItemClickListener(dragItemClickListener);
            dragLayout.addView(dragContainer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        switch (event.getType()) {
            case "TYPE_AT_FRIEND_EVENT": {
                User user = (User) event.data;
                this.contentEdit.setText(contentEdit.getText() + "@" + user.name + " ");
                contentEdit.setSelection(contentEdit.getText().toString().length());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each share toggle flips its flag, updates its icon and saves yes or no at once, so the
     * choice survives to the next onResume.
     */
    @Click
    public final void onWechatClick() {
        wechatShared = !wechatShared;
        updateWechatIcon();

        PreferenceUtils.put("pub_photo_share_wechat_status", wechatShared ? "yes" : "no");

        reportFunctionTapped("post_share_moment");
    }

    private void updateWechatIcon() {
        if (wechatShared) {
            wechatIcon.setImageResource(R.drawable.publish_photo_fragment_v2_image_resource);
        } else {
            wechatIcon.setImageResource(R.drawable.publish_photo_fragment_v2_image_resource_2);
        }

    }

    /**
     * Turning Weibo on without a saved token opens the bind screen and skips the share-enabled
     * preference. The status is still saved, and onResume resets it to no if no token appears.
     */
    @Click
    public final void onWeiboClick() {
        weiboShared = !weiboShared;
        updateWeiboIcon();

        String token = PreferenceUtils.get("weibo_token");
        if (weiboShared && TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activityRef.get(), BindWeiboAccountActivity.class);
            startActivity(intent);
        } else {
            PreferenceUtils.put("share_enabled_weibo", weiboShared ? "true" : "false");
        }

        PreferenceUtils.put("pub_photo_share_weibo_status", weiboShared ? "yes" : "no");

        reportFunctionTapped("post_share_sina");
    }

    private void updateWeiboIcon() {
        weiboButton.setSelected(weiboShared);
    }

    @Click
    public final void onQzoneClick() {
        qzoneShared = !qzoneShared;
        updateQzoneIcon();

        PreferenceUtils.put("pub_photo_share_qzone_status", qzoneShared ? "yes" : "no");
        reportFunctionTapped("post_share_qzone");
    }

    private void updateQzoneIcon() {
        qzoneButton.setSelected(qzoneShared);
    }

    /**
     * Unlike the other share toggles, this one reports no tap event.
     */
    @Click
    public final void onFacebookClick() {
        facebookShared = !facebookShared;
        updateFacebookIcon();
        PreferenceUtils.put("pub_photo_share_facebook_status", facebookShared ? "yes" : "no");
    }

    private void updateFacebookIcon() {
        if (facebookShared) {
            facebookIcon.setImageResource(R.drawable.publish_photo_fragment_v2_image_resource_4);
        } else {
            facebookIcon.setImageResource(R.drawable.publish_photo_fragment_v2_image_resource_3);
        }
    }

    /**
     * 保存草稿
     */
    @Click
    public final void onSaveDraftClick() {
        draftButton.setSelected(true);
        EventBus.getDefault().post(new SaveDraftEvent());
    }

    /**
     * 退出拖拽编辑状态
     */
    @Click
    public final void onCloseEditClick() {
        if (this.dragContainer != null) {
            this.dragContainer.setEditMode(false);
        }
        this.editLayout.setVisibility(View.GONE);
        try {
            DeviceInfoUtils.hideKeyboard((Context) this.activityRef.get(), contentEdit);
        } catch (Exception e) {
        }
    }

    private void reportFunctionTapped(String functionTapped) {
        HashMap<String, String> params = new HashMap();
        params.put("Function_Tapped", functionTapped);
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", params);
    }

    private void clearDraftSelection() {
        this.draftButton.setSelected(false);
    }

    /**
     * The counter stays hidden below 130 units. From 130 to 139 it shows grey, and from 140 up it
     * shows orange, e.g. "135/140" in grey.
     */
    private void updateWordCount() {
        int count = this.getWordCount();
        if (count < 130) {
            wordCountView.setVisibility(View.GONE);
        } else {
            StringBuilder countBuilder = new StringBuilder();
            String colorString;
            if (count < 140) {
                colorString = "#d6d6d6";
            } else {
                colorString = "#e66b20";
            }
            countBuilder.append(String.format("<font color=%s>", colorString));
            countBuilder.append(count).append("</font>");
            countBuilder.append("/140");
            wordCountView.setText(Html.fromHtml(countBuilder.toString()));
            wordCountView.setVisibility(View.VISIBLE);
        }
    }

    // A CJK character counts as one word, two other characters count as one word
    private int getWordCount() {
        String content = contentEdit.getText().toString();
        String regex = "[\u4E00-\u9FA5]";
        String tmpContent = content.replaceAll(regex, "aa");
        int wordCount = tmpContent.length();
        return (wordCount % 2 == 0) ? (wordCount / 2) : (wordCount / 2 + 1);
    }

    /**
     * A new adapter is built on each call, with one page kept offscreen on each side. The dot
     * indicator is attached only for more than one image. The pager then jumps to the index and
     * the preview layout is shown.
     */
    private void showPreviewPage(int index) {
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(
                imageStates);
        photoPager.setAdapter(adapter);
        int limitNumber = 1;
        photoPager.setOffscreenPageLimit(limitNumber);
        if (imageStates.size() > 1) {
            pageIndicator.setViewPager(photoPager);
        }

        photoPager.setCurrentItem(index);
        if (previewLayout.getVisibility() != View.VISIBLE) {
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages over the list reference passed in, so it reflects imageStates as it was when the
     * preview was opened.
     */
    public final class PreviewPagerAdapter extends PagerAdapter {

        private ArrayList<ImageOperationState> items;

        public PreviewPagerAdapter(ArrayList<ImageOperationState> datas) {
            this.items = datas;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageOperationState data = this.items.get(position);
            PublishPreviewItemView view = PublishPreviewItemView_.build(container.getContext(), null);
            view.setOnImageClickListener(new PreviewImageClickListener(PublishPhotoFragmentV2.this));
            view.setPosition(position);
            view.setData(data);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
