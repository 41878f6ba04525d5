/*
 * Hosts a pager of show detail pages together with a shared comment bar, an emoji panel and a
 * full-screen image overlay. Shows come from the intent extras, or from a cached list when a cache
 * key is given; that cache is cleared on destroy. The adapter owns one fragment per show, and
 * getCurrentFragment always resolves through it. A comment or reply is prepared as a request in
 * commentDraft, which onBtnCommentClick hands to ShowCommentDataManagerV2 with a
 * CommentActionListener. Delete and copy requests from a fragment store a CommentEditState in
 * pendingComment, and the popup menu then acts on it. Drags, page settles, pauses and resumes are
 * announced as ShowStateEvent ids on the EventBus, and analytics are logged on entry and on each
 * page selection.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import db.DbQuery;
import login.LoginChecker;
import app.keyboard.KeyboardStatusListener;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.PageIdConfig;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.NotificationCenter;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowDetailListFragmentAdapter;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.ControlsVisibilityEvent;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.helpers.events.ScrollToTopEvent;
import com.quaronia.main.helpers.events.ShowChangeEvent;
import com.quaronia.main.helpers.events.ShowSelectedEvent;
import com.quaronia.main.helpers.events.ShowSelectionEvent;
import com.quaronia.main.helpers.events.ShowStateEvent;
import com.quaronia.main.helpers.managers.comments.ShowCommentDataManagerV2;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.LogPhotoConsumeUtil;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.main.video.events.VideoKeyEvent;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 帖子详情
 */
@EActivity(R.layout.activity_showdetail_list)
public class ShowDetailListActivity extends TitledActivity
        implements ShowDetailListFragmentAdapter.ShowSelectionListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        ShareActionListener {

    private static final String TAG = "ShowDetailListActivity";
    /**
     * Defaults to NONE when the extra is absent; passed to the adapter to build the pages.
     */
    @Extra
    protected ShowListFragmentType pageType = ShowListFragmentType.NONE;
    @Extra
    protected String extraFilter = "";
    /**
     * Replaced in initViews by the cached list when showListCacheKey is set and the cache returns
     * a non-null list.
     */
    @Extra
    protected ArrayList<Show> shows;
    /**
     * First page shown. The ShowSelectionEvent handler also compares against the show at this
     * index to decide whether to close the screen.
     */
    @Extra
    protected int initialPosition;
    @Extra
    protected CommentMode initialAction;
    /**
     * A non-null value marks the screen as opened with a reply (isInitWithReply). It is also
     * handed to the adapter so the first fragment can target it.
     */
    @Extra
    protected Comment initialComment;
    @Extra
    protected ReplyComment initialReplyComment;
    /**
     * Parsed into extraJsonObject in initViews. When it is blank, the empty object default is
     * kept.
     */
    @Extra
    protected String extraJson;
    @Extra
    protected int initialImageIndex;
    /**
     * 帖子列表的缓存key
     */
    @Extra
    protected String showListCacheKey;

    @ViewById(R.id.titlebar)
    protected RelativeLayout titleBar;
    @ViewById(R.id.rl_evaluate)
    RelativeLayout evaluateContainer;
    @ViewById(R.id.btnPublishComment)
    protected Button publishButton;
    @ViewById(R.id.iv_cover)
    View coverView;
    @ViewById(R.id.tv_count)
    protected TextView commentCountView;
    @ViewById(R.id.iv_back)
    ImageView backButton;
    /**
     * Built in initViews and added on top of mainLayout, hidden at first. While it is visible, the
     * back press and image-change events go to it.
     */
    private MultiImgDetailView multiImgDetailView;
    @ViewById(R.id.iv_top_right)
    ImageView topRightIcon;
    @ViewById(R.id.rl_behavior_title)
    RelativeLayout behaviorTitleLayout;
    @ViewById(R.id.iv_behavior_back)
    ImageView behaviorBackButton;
    @ViewById(R.id.tv_behavior_title)
    NiceEmojiTextView behaviorTitleText;
    /**
     * adapter for view pager
     */
    ShowDetailListFragmentAdapter adapter;
    @ViewById(R.id.tabViewPager)
    protected ScrollableViewPager viewPager;
    /**
     * The listener returned by KeyboardUtils2.attach in setupKeyboard, kept so that onDestroy can
     * detach the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * 回复定位
     */
    private int replyPosition = -1;
    /**
     * 回复Header高度，用于定位
     */
    private int replyExtraHeight;

    @ViewById(R.id.pager_wrapper)
    protected RelativeLayout pagerWrapper;
    @ViewById(R.id.root_view)
    protected KPSwitchRootLinearLayout rootView;
    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;
    @ViewById(R.id.border)
    protected View border;
    @ViewById(R.id.titlebar_action_container)
    protected LinearLayout actionContainer2;
    @ViewById(R.id.edit_comment_layout)
    protected LinearLayout editCommentLayout;
    @ViewById(R.id.panel_root)
    protected KPSwitchPanelFrameLayout panelRoot;
    @ViewById(R.id.commentInput)
    protected NiceEmojiEditText commentInput;
    @ViewById(R.id.btnEmoji)
    protected ImageButton emojiButton;
    /**
     * 需要记录广告曝光的帖子
     */
    public Show displayShow = null;
    /**
     * 进入当前页面的额外参数
     */
    private JSONObject extraJsonObject = new JSONObject();
    /**
     * 当前选中的秀
     */
    private Show currentShow = null;
    /**
     * 保存ViewPager当前展示的页面的索引值
     */
    private int currentIndex = -1;

    /**
     * 是否带着评论进入详情页
     */
    private boolean isInitWithReply = false;
    /**
     * 分享的目标用户id
     */
    private String shareUid;
    /**
     * 来自分享回调的刷新动作标志
     */
    private boolean needRefreshAfterShare = false;
    /**
     * 避免重复记录进入详情的日志
     */
    private boolean hasLoggedShow = false;
    /**
     * 从连接用户页面返回后需要重新弹出评论键盘
     */
    private boolean connectUserPending;

    /**
     * Pending publish request. Null means the next publish is a plain comment. addReplyComment
     * fills it as a REPLY, onBtnCommentClick consumes it and sets it back to null, and
     * resetCommentInput drops it only when the input is blank.
     */
    private ShowCommentDataManagerV2.CommentRequest commentDraft;
    /**
     * Target of the delete/copy menu. onCommentDelete or onReplyDelete set it right before
     * showCommentMenu, and the menu actions read it, so it must be set before the menu opens.
     */
    private CommentEditState pendingComment;

    /**
     * 隐藏当前评论书写栏位
     */
    public void hideCommentPanel() {
        // The keyboard and emoji panel are closed first. The bar and its border are hidden only
        // when the bar is visible, so repeated calls change nothing further.
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
        if (editCommentLayout.getVisibility() == View.VISIBLE) {
            editCommentLayout.setVisibility(View.GONE);
            border.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard and panel and restores the emoji icon, but keeps typed text together
     * with its draft. Only a blank or whitespace-only input clears the reply draft and resets the
     * hint and text.
     */
    public void resetCommentInput() {
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
        emojiButton.setImageResource(R.drawable.icon_emoji);
        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            commentDraft = null;
            commentInput.setHint(getString(R.string.add_comment));
            commentInput.setText("");
        }
    }

    /**
     * 初始化 ui 布局元素
     */
    @AfterViews
    protected void initViews() {
        // With a cache key, the list stored in DbQuery replaces the shows extra. A null result
        // leaves the extra in place.
        if (!TextUtils.isEmpty(showListCacheKey)) {
            List<Show> cachedShows = DbQuery.of(showListCacheKey, Show.class)
                    .getList();
            if (cachedShows != null) {
                shows = new ArrayList<>(cachedShows);
            }
        }
        setCenterTitle(getString(R.string.dynamic_detail_title));
        // With this stored flag set, a share icon in the title bar opens the image container with
        // the source "top", and shareCurrentShow then reports "bottom". Without the flag, the
        // title action container is hidden.
        if (LocalDataPrvdr.getBoolean("key_detail_page_share_icon", false)) {
            addImageAction(R.drawable.common_share_icon_gray, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ShowDetailStaggeredGridFragment currentFragment = getCurrentFragment();
                        if (null != currentFragment) {
                            currentFragment.showMultiImageContainer(currentFragment.getShow(), "top");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            hideActionContainer();
        }
        isInitWithReply = initialComment != null;
        Log.d(TAG, "pageType is: " + pageType
                + ";\tcommentType is :" + initialAction + ";\tisInitWithReply=" + isInitWithReply);
        try {
            // A blank extraJson keeps the empty JSONObject. Unparsable JSON throws into the catch
            // below, so the adapter and pager setup after it is skipped.
            if (!TextUtils.isEmpty(extraJson)) {
                extraJsonObject = new JSONObject(extraJson);
            }
            adapter = new ShowDetailListFragmentAdapter(getSupportFragmentManager(),
                    pageType, shows, initialComment, initialReplyComment, initialAction,
                    extraJsonObject, initialPosition, initialImageIndex);
            adapter.setSelectionListener(this);
            adapter.setFromSource(extraFilter);
            // Keeps one page on each side of the current page alive, so its neighbours are already
            // built when the user swipes.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(initialPosition);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Makes sure the -1 id is posted once per drag rather than on every DRAGGING
                // state. It is reset when the pager settles to IDLE.
                boolean scrollStarted = false;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // A drag posts id -1. Settling to IDLE posts the id now visible, which
                    // getVisibleShowId derives from currentIndex once a page has been selected.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        if (!scrollStarted) {
                            scrollStarted = true;
                            postShowIdEvent(-1);
                        }
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        scrollStarted = false;
                        postShowIdLongEvent(getVisibleShowId());
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // A new page drops the initial comment or reply targeting held by the
                        // adapter, so later fragments open in NORMAL mode. Any typed text is
                        // discarded and the bar is shown.
                        isInitWithReply = false;
                        resetCommentAndHidePanel();
                        showCommentPanel();
                        adapter.comment = null;
                        adapter.replyComment = null;
                        adapter.fragmentParams = CommentMode.NORMAL;
                        currentIndex = position;
                        Show show = adapter.getShow(position);
                        LogPhotoConsumeUtil.logShow("photo_detail", show, 0);
                        logDisplay(show);
                        // Evaluate-type shows refresh the title fade for their page and log a
                        // price-evaluate entry instead of the show-detail entry.
                        if (show.isEvaluate()) {
                            refreshFragmentAt(position);
                            logPriceEvaluateEnter(show);
                        } else {
                            logShowDetailEnter(show, show.imageIndex);
                        }
                        getCurrentFragment().updateShareButton();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The page listener is added after setCurrentItem, so the first page never passes
            // through onPageSelected and is logged here instead.
            Show show = adapter.getShow(initialPosition);
            LogPhotoConsumeUtil.logShow("photo_detail", show, 0);
            logPhotoExpose(show, show.imageIndex);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        try {
            // In ADD_COMMENT entry mode the keyboard opens straight away. A failure is caught on
            // its own, so the setup below still runs.
            if (initialAction == CommentMode.ADD_COMMENT) {
                openCommentKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comment bar is shown after setup even if the adapter setup above failed.
        editCommentLayout.setVisibility(View.VISIBLE);
        border.setVisibility(View.VISIBLE);
        setupKeyboard();
        multiImgDetailView = new MultiImgDetailView(this);
        multiImgDetailView.setVisibility(View.GONE);
        mainLayout.addView(multiImgDetailView);
        // Once a reply target position is set, the first positive keyboard height scrolls the
        // current fragment to that comment using the header height and the keyboard height.
        // replyPosition then returns to -1, so later height changes do not scroll again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardStatusListener(this, mainLayout,
                new KeyboardStatusListener.KeyboardListener() {
                    @Override
                    public void onKeyboardVisibilityChanged(boolean isShowing) {
                    }

                    @Override
                    public void onKeyboardHeightChanged(int keyboardHeight) {
                        if (replyPosition >= 0 && keyboardHeight > 0 && getCurrentFragment() != null) {
                            getCurrentFragment().scrollToCommentCenter(replyPosition, replyExtraHeight, keyboardHeight);
                            replyPosition = -1;
                        }
                    }
                }));
    }

    /**
     * Called by KeyboardConflictHelper when the emoji panel opens or closes. Opening removes focus
     * from the input, shows the keyboard icon and sizes the panel to the keyboard height
     * KeyboardUtils2 reports. Closing gives the input focus back and restores the emoji icon.
     */
    private void updateEmojiPanel(boolean isShowing) {
        if (isShowing) {
            commentInput.clearFocus();
            emojiButton.setImageResource(R.drawable.icon_keyboard);
            panelRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    KeyboardUtils2.getKeyboardHeight(this)));
        } else {
            commentInput.requestFocus();
            emojiButton.setImageResource(R.drawable.icon_emoji);
        }
    }

    private void setupKeyboard() {
        // The panel's height is left to updateEmojiPanel rather than to the recommended height.
        // attach returns the layout listener that is stored for onDestroy.
        panelRoot.setIgnoreRecommendHeight(true);
        globalLayoutListener = KeyboardUtils2.attach(this,
                panelRoot, isShowing -> onKeyboardStateChanged(isShowing));
        KeyboardConflictHelper.attach(panelRoot, emojiButton, commentInput, isShowing -> updateEmojiPanel(isShowing));
    }

    private static void onKeyboardStateChanged(boolean isShowing) {
    }

    @Override
    public void onBackPressed() {
        // While the full-screen image overlay is visible, back goes to it through showCurrent
        // instead of leaving the screen.
        if (multiImgDetailView != null
                && multiImgDetailView.getVisibility() == View.VISIBLE) {
            multiImgDetailView.showCurrent();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page id is registered before super.onCreate runs.
        PageIdConfig.setPageId(PageIdConfig.getClazzName(getClass()), "show_detail");
        super.onCreate(savedInstanceState);
        Log.d(TAG, "register receiver");
        EventBus bus = EventBus.getDefault();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK return before super, so they never reach super.onActivityResult.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 0 is the user picker started in onShare. The chosen uid is kept until
        // onResume opens the share dialog with it.
        if (requestCode == 0 && data != null) {
            shareUid = data.getStringExtra("shareUid");
            needRefreshAfterShare = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SceneModuleConfig.clearManualModuleOnTop();
        // After returning from the @-user picker, the keyboard reopens after a short delay, but
        // only while the comment bar is visible. The flag is then cleared.
        if (connectUserPending && commentInput != null
                && editCommentLayout != null
                && editCommentLayout.getVisibility() == View.VISIBLE) {
            scheduleCommentKeyboard();
            connectUserPending = false;
        }
        // A stored one-shot flag can also ask for the keyboard on resume. It is written back to
        // false once used.
        if (LocalDataPrvdr.getBoolean("key_discover_show_keyboard", false)
                && commentInput != null
                && editCommentLayout != null
                && editCommentLayout.getVisibility() == View.VISIBLE) {
            scheduleCommentKeyboard();
            LocalDataPrvdr.set("key_discover_show_keyboard", false);
        }

        // onActivityResult runs before onResume, so a share result recorded there is consumed here
        // and then cleared.
        if (needRefreshAfterShare) {
            ShowDetailStaggeredGridFragment fragment = getCurrentFragment();
            if (null != fragment) {
                fragment.showSharePhotoDialog(shareUid);
            }
            needRefreshAfterShare = false;
        }
        // Re-announces the visible show id after onPause posted -2.
        if (adapter != null && adapter.getCurrentFragment() != null) {
            postShowIdLongEvent(getVisibleShowId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
    }

    /**
     * 获取当前在屏幕上可见的帖子id
     */
    public long getVisibleShowId() {
        // Before any page change currentIndex is -1, so the id comes from the current fragment,
        // which gives 0 on failure. After a page change it indexes the adapter's list, and -1
        // means there are no shows or the index is out of range. For example, three shows with
        // currentIndex 3 give -1.
        if (currentIndex == -1) {
            return getCurrentShowId();
        }
        List<Show> shows = adapter.getShows();
        if (shows == null || shows.size() == 0 || currentIndex >= shows.size()) {
            return -1L;
        }
        return shows.get(currentIndex).id;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while the emoji panel is visible only closes the panel. The key-up is consumed, so
        // the activity stays open.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && panelRoot.getVisibility() == View.VISIBLE) {
            KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels a pending share refresh and posts id -2, which differs from the -1 sent
        // while dragging.
        needRefreshAfterShare = false;
        postShowIdEvent(-2);
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
    }


    /**
     * get current show fragment.
     */
    final ShowDetailStaggeredGridFragment getCurrentFragment() {
        // Delegates to the adapter. Before initViews creates the adapter, this dereferences null.
        return adapter.getCurrentFragment();
    }

    public boolean isCurrentFragment(Fragment fragment) {
        return getCurrentFragment() == fragment;
    }

    /**
     * 无论什么情况都重置评论输入框和隐藏评论输入面板
     */
    public void resetCommentAndHidePanel() {
        // Unlike resetCommentInput, this always clears the text but leaves commentDraft untouched.
        Log.d(TAG, "resetCommentEtAndHidePanelRoot");
        commentInput.setHint(getString(R.string.add_comment));
        commentInput.setText("");
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setTopRightIcon(int res) {
        topRightIcon.setVisibility(View.VISIBLE);
        topRightIcon.setImageResource(res);
    }

    public void showCommentPanel() {
        if (editCommentLayout.getVisibility() != View.VISIBLE) {
            editCommentLayout.setVisibility(View.VISIBLE);
            border.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            EventBus bus = EventBus.getDefault();
            bus.post(new ShowStateEvent(null));
            if (bus.isRegistered(this)) {
                bus.unregister(this);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The cached show list is loaded by this screen and cleared when it is destroyed.
        if (!TextUtils.isEmpty(showListCacheKey)) {
            DbQuery.of(showListCacheKey, Show.class).clear();
        }
        viewPager.clearOnPageChangeListeners();
        // Pairs with the KeyboardUtils2.attach call in setupKeyboard and uses the listener stored
        // there.
        KeyboardUtils2.detach(this, globalLayoutListener);
        super.onDestroy();
    }

    /**
     * Re-applies the title fade from the page's evaluate rate. Passing -1 as the id bypasses
     * updateTitleFade's current-show check. Any failure is ignored.
     */
    void refreshFragmentAt(int position) {
        try {
            ShowDetailStaggeredGridFragment fragment = this.adapter.getFragment(position);
            if (fragment != null) {
                updateTitleFade(fragment.getEvaluateRate(), -1L);
            }
        } catch (Exception ignored) {

        }
    }

    @AfterTextChange(R.id.commentInput)
    protected void afterCommentTextChange() {
        updateCommentCount();
    }

    /**
     * comment text change listener.
     */
    @TextChange(R.id.commentInput)
    protected void onCommentTextChanged(TextView textView, CharSequence s) {
        // Enabled for any non-empty text. onBtnCommentClick trims the text before publishing.
        publishButton.setEnabled(s.length() > 0);
    }

    /**
     * Merges an uploaded comment into the current fragment's list, skipping it when one with the
     * same id is already there. It writes that list back to the show and reposts the show as a
     * sticky ShowSelectedEvent. The CommentOperationEvent carries only the last three comments
     * plus commentsNum as the total; five comments, for example, yield indices 2 to 4.
     */
    final void addCommentToShow(Comment comment) {
        if (comment == null) {
            return;
        }
        Show show = getCurrentFragment().getShow();
        List<Comment> comments = getCurrentFragment().getComments();
        try {
            boolean exists = false;
            for (Comment c : comments) {
                if (c.id == comment.id) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                comments.add(comment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        show.comments = comments;
        EventBus bus = EventBus.getDefault();
        bus.postSticky(new ShowSelectedEvent(show));

        try {
            List<Comment> circleComments = show.comments.subList
                    (Math.max(0, show.comments.size() - 3)
                            , show.comments.size());
            CommentGroup commentGroup = CommentGroup.builder()
                    .show(show)
                    .comments(circleComments)
                    .total(show.commentsNum)
                    .get();
            bus.post(new CommentOperationEvent(
                    commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of addCommentToShow. It removes the first comment with a matching id, if there
     * is one, and then posts the same sticky event and tail event with the delete type. With fewer
     * than three comments the whole list is sent; two comments, for example, give subList(0, 2).
     */
    private void removeCommentFromShow(Comment comment) {
        if (comment == null) {
            return;
        }
        Show show = getCurrentFragment().getShow();
        List<Comment> comments = getCurrentFragment().getComments();
        if (comments != null) {
            try {
                int deleteIndex = -1;
                for (int i = 0; i < comments.size(); i++) {
                    Comment c = comments.get(i);
                    if (c.id == comment.id) {
                        deleteIndex = i;
                        break;
                    }
                }
                if (deleteIndex >= 0) {
                    comments.remove(deleteIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        show.comments = comments;
        EventBus bus = EventBus.getDefault();
        bus.postSticky(new ShowSelectedEvent(show));
        try {
            List<Comment> circleComments = show.comments.subList
                    (Math.max(0, show.comments.size() - 3), show.comments.size());
            CommentGroup commentGroup = CommentGroup.builder()
                    .show(show)
                    .comments(circleComments)
                    .total(show.commentsNum)
                    .get();
            bus.post(new CommentOperationEvent(commentGroup
                    , CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while the privacy dialog is shown or the user is not logged in. Otherwise it
     * opens the keyboard, and 350 ms later on the main thread it sets the generic hint if the
     * input is still blank.
     */
    @CheckLogin(desc = "ShowDetailListActivity.addComment")
    public void addComment() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        openCommentKeyboard();
        Worker.postMain(this::refreshCommentHint, 350);
    }

    /**
     * Records the reply's position and header height for the keyboard-height listener set up in
     * initViews. It builds a REPLY draft for the publish button, opens the keyboard, and sets the
     * reply hint 350 ms later.
     */
    @CheckLogin(desc = "ShowDetailListActivity.addReplyComment")
    public void addReplyComment(Comment mainComment, ReplyComment replyComment, int position, int extraHeight) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        replyPosition = position;
        this.replyExtraHeight = extraHeight;
        commentDraft = new ShowCommentDataManagerV2.CommentRequest();
        commentDraft.comment = mainComment;
        commentDraft.replyComment = replyComment;
        commentDraft.type = ShowCommentDataManagerV2.CommentType.REPLY;
        openCommentKeyboard();
        Worker.postMain(() -> setReplyHint(replyComment, mainComment), 350);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(commentInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        NiceEmojiconsFragment.backspace(commentInput);
    }

    @Override
    protected void onActionImageClick() {
        shareCurrentShow();
    }

    @Override
    public void onShare(ShareBase base) {
        // Opens the user picker with request code 0 and connectType 3. The result comes back
        // through onActivityResult.
        if (adapter != null && adapter.getCurrentFragment() != null) {
            startActivityForResult(CommentConnectUserActivity_.newBuilder(this)
                    .connectType(3)
                    .get(), 0);
        }
    }

    @Override
    public void onShowSelected(Show show) {
        // Ignores null shows, shows with id 0, and reselection of the same id. Switching from a
        // previous show closes the keyboard. Every accepted switch resets the hint and clears the
        // text.
        if (show != null && show.id != 0L) {
            if (currentShow != null && currentShow.id == show.id) {
                return;
            }
            Log.d(TAG, "onShowSelected " + show.id);
            if (currentShow != null) {
                KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
            }
            currentShow = show;
            commentInput.setHint(getString(R.string.add_comment));
            commentInput.setText("");
        }
    }

    /**
     * 打开评论提交回复键盘
     */
    public void openCommentKeyboard() {
        Log.d(TAG, "comment");
        // The input takes focus before KeyboardConflictHelper shows the keyboard for it.
        commentInput.requestFocus();
        KeyboardConflictHelper.showKeyboard(panelRoot, commentInput);
    }

    /**
     * The hint names the reply's author unless that author is missing or is the current user; in
     * those cases it falls back to the main comment's author. getOriginalAuthorName is preferred
     * over getName when it is set. With no user at all, the generic hint is applied only to a
     * blank input.
     */
    private void setReplyHint(ReplyComment replyComment, Comment comment) {
        // 判断被回复者
        User toUser = null;
        if (replyComment != null && replyComment.user != null && !replyComment.user.isMe()) {
            toUser = replyComment.user;
        } else {
            if (comment != null) {
                toUser = comment.user;
            }
        }
        if (toUser != null) { // 判断是否为用户对用户的回复
            String uName = TextUtils.isEmpty(toUser.getOriginalAuthorName()) ? toUser.getName() : toUser.getOriginalAuthorName();
            commentInput.setHint(String.format(getString(R.string.reply_comment), uName));
        } else {
            if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                commentInput.setHint(getString(R.string.add_comment));
            }
        }
    }

    private void refreshCommentHint() {
        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            commentInput.setHint(getString(R.string.add_comment));
        }
    }

    /**
     * Length as counted by StringUtils.getDoubleByteLength. updateCommentCount compares it with
     * 190 and 200.
     */
    private int getCommentLength() {
        return StringUtils.getDoubleByteLength(commentInput.getText().toString());
    }

    /**
     * Stores a top-level comment state for the current show and opens the delete/copy menu.
     */
    @Override
    public void onCommentDelete(Comment comment) {
        pendingComment = new CommentEditState();
        pendingComment.isReply = false;
        pendingComment.comment = comment;
        pendingComment.show = getCurrentFragment().getShow();
        showCommentMenu();
    }

    @Override
    public void onReplyDelete(Comment mainComment, ReplyComment replyComment) {
        ShowDetailStaggeredGridFragment fragment = getCurrentFragment();
        // With no current fragment there is no show to attach, so no menu is opened.
        if (fragment == null) {
            return;
        }
        pendingComment = new CommentEditState();
        pendingComment.isReply = true;
        pendingComment.parentComment = mainComment;
        pendingComment.replyComment = replyComment;
        pendingComment.show = fragment.getShow();
        showCommentMenu();
    }

    /**
     * 获取当前fragment的帖子id
     */
    public long getCurrentShowId() {
        // Any failure, such as a missing adapter, fragment or show, is caught and yields 0.
        try {
            ShowDetailStaggeredGridFragment current = getCurrentFragment();
            return current.getShow().id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void updateTitleFade(float rate, long visibleShowId) {
        // A visibleShowId other than -1 that differs from the current page's show is ignored, so
        // only the current page's rate applies. The alpha is capped at 1. Above 0.5 the back
        // button and cover hide and the behavior title appears. For example, a rate of 0.8 hides
        // back and shows the title at alpha 0.8 with back at alpha 0.2.
        if (null != adapter && null != adapter.getCurrentFragment() && null != adapter.getCurrentFragment().getShow()
                && visibleShowId != adapter.getCurrentFragment().getShow().id && visibleShowId != -1L) {
            return;
        }
        float alpha = rate <= 1 ? rate : 1;
        backButton.setVisibility(rate > 0.5 ? View.GONE : View.VISIBLE);
        coverView.setVisibility(rate > 0.5 ? View.GONE : View.VISIBLE);
        behaviorTitleLayout.setVisibility(rate > 0.5 ? View.VISIBLE : View.GONE);
        backButton.setAlpha(1 - alpha);
        behaviorTitleLayout.setAlpha(alpha);
    }

    /**
     * Switches to the overlay title style. The normal title bar is hidden, and the back button,
     * top-right icon and behavior title are pushed down by the status bar height. The status bar
     * is made transparent and dark only on KitKat and later.
     */
    public void setupTitleBar() {
        if (SysUtilsNew.hasKitKat()) {
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setDarkMode(this, true);
        }
        titleBar.setVisibility(View.GONE);
        topRightIcon.setVisibility(View.VISIBLE);
        evaluateContainer.setVisibility(View.VISIBLE);
        behaviorTitleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        ((ViewGroup.MarginLayoutParams) topRightIcon.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        backButton.setOnClickListener(this::onBehaviorTitleBackClick);
        behaviorBackButton.setOnClickListener(this::onBehaviorBackClick);
        topRightIcon.setOnClickListener(this::onTopRightClick);
        coverView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    private void onBehaviorTitleBackClick(View view) {
        onBackPressed();
    }

    private void onBehaviorBackClick(View view) {
        onBackPressed();
    }

    private void onTopRightClick(View view) {
        shareCurrentShow();
    }

    public void setTitleText(String title) {
        // A blank title is ignored, so the current title stays.
        if (!TextUtils.isEmpty(title)) {
            setCenterTitle(title);
            behaviorTitleText.setText(title);
        }
    }

    @Click(R.id.connectUserTextView)
    protected void onConnectUserClick() {
        // Makes onResume reopen the keyboard once the picker returns.
        connectUserPending = true;
        startActivity(CommentConnectUserActivity_.newBuilder(this).fromComment(true).get());
    }

    /**
     * 记录进入帖子详情的日志，只记录一次
     */
    public void logShowEntered(Show display, int imageIndex) {
        // An empty show neither logs nor uses up the once-only flag. An evaluate show also resets
        // the current page to the price_evaluate scene.
        if (!hasLoggedShow && !display.isEmpty()) {
            hasLoggedShow = true;
            if (display.isEvaluate()) {
                SceneModuleConfig.resetCurrentPage(PageIdConfig.getClazzName(getClass()), "price_evaluate");
                logPriceEvaluateEnter(display);
            } else {
                NiceLogAgent.onXLogEnterEvent("enterShowDetail");
                logPhotoExposeEvent(display, imageIndex);
            }
        }
    }

    /**
     * Closes the keyboard and binds a copy of the show's image list to the overlay, starting at
     * imageIndex. HideDetailEvent hides the overlay again.
     */
    public void showImageDetail(ArrayList<String> keys, View view, Show show, int imageIndex) {
        if (show != null) {
            try {
                KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
                if (multiImgDetailView != null) {
                    multiImgDetailView.setVisibility(View.VISIBLE);
                    multiImgDetailView.bindDataAtIndex(new ArrayList<>(show.images),
                            show, keys, imageIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isReply selects which fields apply: comment for a top-level comment, or parentComment with
     * replyComment for a reply. show is needed for the ownership check in showCommentMenu.
     */
    public static class CommentEditState {
        public boolean isReply;
        public Show show;
        public Comment comment;
        public Comment parentComment;
        public ReplyComment replyComment;
    }

    @Touch(R.id.commentInput)
    protected boolean onCommentInputTouch(View v, MotionEvent event) {
        // Touching the input while the emoji panel is open only resets the button icon. Returning
        // false lets the EditText handle the touch as usual.
        if (panelRoot != null && panelRoot.getVisibility() == View.VISIBLE) {
            emojiButton.setImageResource(R.drawable.icon_emoji);
        } else {
            commentInput.requestFocus();
        }
        return false;
    }

    private void scheduleCommentKeyboard() {
        // Delays the keyboard by 100 ms on the main thread.
        Worker.postMain((this::showCommentKeyboard), 100);
    }

    private void showCommentKeyboard() {
        KeyboardConflictHelper.showKeyboard(panelRoot, commentInput);
    }

    /**
     * Opens the current fragment's multi-image container. The source is "bottom" when the title
     * share icon is enabled and null otherwise. A missing fragment or show does nothing.
     */
    private void shareCurrentShow() {
        ShowDetailStaggeredGridFragment currentFragment = getCurrentFragment();
        if (null == currentFragment) {
            return;
        }
        Show show = currentFragment.getShow();
        if (null == show) {
            return;
        }
        String from = null;
        boolean isTop = LocalDataPrvdr.getBoolean("key_detail_page_share_icon", false);
        if (isTop) {
            from = "bottom";
        }
        currentFragment.showMultiImageContainer(show, from);
    }

    /**
     * 通知其他页面帖子已改变
     */
    static void postShowChangedEvent(Show show) {
        // A null show posts nothing.
        if (show != null) {
            EventBus.getDefault().post(new ShowChangeEvent(show));
        }
    }

    /**
     * The counter stays hidden below 190. From 190 to 199 it shows in the first color and from 200
     * up in the second, always as n/200. For example, 195 shows 195/200 in the first color.
     */
    private void updateCommentCount() {
        if (getCommentLength() < 190) {
            commentCountView.setVisibility(View.GONE);
        } else {
            String color = getCommentLength() < 200 ? "#d6d6d6" : "#e66b20";
            String html = String.format("<font color=%s>", color) + getCommentLength() + "</font>" + "/200";
            commentCountView.setText(Html.fromHtml(html));
            commentCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the reply's or the comment's content, depending on isReply. The content stays null
     * when the chosen object is missing.
     */
    private void copyCommentToClipboard() {
        String content = null;
        if (pendingComment.isReply) {
            if (pendingComment.replyComment != null) {
                content = pendingComment.replyComment.content;
            }
        } else {
            if (pendingComment.comment != null) {
                content = pendingComment.comment.content;
            }
        }
        AppUtils.copyToClipboard(activityRef.get(), content);
    }

    /**
     * Both kinds of comment are sent to ShowDataProvider, but only a top-level comment is also
     * removed from the show's list here. The fragment is then told through onCommentRemoved, and a
     * ShowChangeEvent is posted.
     */
    private void deleteComment() {
        ShowDetailStaggeredGridFragment fragment = getCurrentFragment();
        ShowDataProvider provider = new ShowDataProvider();
        if (pendingComment.isReply) {
            provider.deleteReplyComment(this, pendingComment.replyComment);
        } else {
            provider.deleteComment(this, pendingComment.comment);
            removeCommentFromShow(pendingComment.comment);
        }
        if (fragment != null) {
            fragment.onCommentRemoved(pendingComment);
            postShowChangedEvent(fragment.getShow());
        }
    }

    /**
     * Builds delete, copy and cancel with a parallel action list, so the index of a menu item maps
     * to its action. On a show not owned by the current user, delete is dropped unless the comment
     * or reply is the user's own. Someone else's comment on someone else's show, for example,
     * gives copy and cancel at indices 0 and 1. A missing target opens no menu.
     */
    private void showCommentMenu() {
        if (pendingComment == null || pendingComment.show == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        List<String> actions = new ArrayList<>();
        items.add(getString(R.string.delete));
        items.add(getString(R.string.copy));
        items.add(getString(R.string.cancel));
        actions.add("delete");
        actions.add("copy");
        actions.add("cancel");
        if (pendingComment.show.user == null || !pendingComment.show.user.isMe()) {
            if (pendingComment.isReply) {
                ReplyComment replyComment = pendingComment.replyComment;
                if (replyComment == null) {
                    return;
                }
                if (!replyComment.isMine()) {
                    items.remove(0);
                    actions.remove(0);
                }
            } else {
                Comment comment = pendingComment.comment;
                if (comment == null) {
                    return;
                }
                if (!comment.isMine()) {
                    items.remove(0);
                    actions.remove(0);
                }
            }
        }
        PopupListHelper.showCustomMenu(this, this,
                items.toArray(new String[items.size()]), view -> onPopupItemClicked(actions, view), true);
    }

    private void onPopupItemClicked(List<String> actions, View view) {
        // The clicked view's tag is its index into actions, which stays aligned with the items
        // after delete is removed. Cancel and unknown actions only dismiss the menu.
        int index = (int) view.getTag();
        String action = actions.get(index);
        switch (action) {
            case "copy":
                copyCommentToClipboard();
                break;
            case "delete":
                deleteComment();
                break;
            default:
                break;
        }
        PopupListHelper.dismissAndReset();
    }

    /**
     * 控制ViewPager是否可滑动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ControlsVisibilityEvent event) {
        if (viewPager != null) {
            // Lets other screens lock or unlock swiping between pages.
            viewPager.setScrollable(event.visible);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSelectionEvent event) {
        try {
            // The event's show is treated as removed, and the comment bar hides. If it is the show
            // at initialPosition, a sticky ScrollToTopEvent is posted and the screen finishes.
            Log.d(TAG, "delete show id is: " + event.getShow().id);
            editCommentLayout.setVisibility(View.GONE);
            Show show = event.getShow();
            if (adapter.getShow(initialPosition).id == show.id) {
                EventBus.getDefault().postSticky(new ScrollToTopEvent());
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideDetailEvent event) {
        if (multiImgDetailView != null
                && multiImgDetailView.getVisibility() == View.VISIBLE) {
            multiImgDetailView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageChangeEvent event) {
        if (multiImgDetailView != null
                && multiImgDetailView.getVisibility() == View.VISIBLE) {
            // The direction is passed to the overlay only while the overlay is visible.
            multiImgDetailView.pendingDirection = event.direction;
        }
    }

    /**
     * Wraps the id in an otherwise empty Show for ShowStateEvent subscribers. The int form carries
     * the -1 and -2 markers, and the long form carries real show ids.
     */
    private static boolean postShowIdEvent(int id) {
        Show show = new Show();
        show.id = id;
        EventBus.getDefault().post(new ShowStateEvent(show));
        return false;
    }

    private static boolean postShowIdLongEvent(long id) {
        Show show = new Show();
        show.id = id;
        EventBus.getDefault().post(new ShowStateEvent(show));
        return false;
    }

    /**
     * 处理@好友事件
     *
     * @param notificationCenter NotificationCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter notificationCenter) {
        // Sticky, so an event posted before registration is still delivered. Removing it
        // afterwards keeps it from being delivered again. The name is appended with a trailing
        // space and the cursor is moved to the end.
        if ("TYPE_AT_FRIEND_EVENT".equals(notificationCenter.getEventType())) {
            User user = (User) notificationCenter.getEventObj();
            commentInput.setText(commentInput.getText() + "@" + user.name + " ");
            commentInput.setSelection(commentInput.getText().toString().length());

        }
        EventBus bus = EventBus.getDefault();
        bus.removeStickyEvent(notificationCenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are forwarded to video listeners and consumed, so they do not change the
        // system volume here.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            EventBus.getDefault().post(new VideoKeyEvent(keyCode, event));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing while the privacy dialog is shown or the user is not logged in. The input text
     * itself is cleared by the listener's publishing callbacks, not here.
     */
    @CheckLogin(desc = "ShowDetailListActivity.onBtnCommentClick")
    @Click(R.id.btnPublishComment)
    protected void onBtnCommentClick() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        try {
            // Without a reply draft, a plain COMMENT request is created. The current page's show
            // and the trimmed text are filled in on either kind.
            if (commentDraft == null) {
                commentDraft = new ShowCommentDataManagerV2.CommentRequest();
                commentDraft.type = ShowCommentDataManagerV2.CommentType.COMMENT;
            }
            commentDraft.show = adapter.getCurrentFragment().getShow();
            commentDraft.content = commentInput.getText().toString().trim();
            ShowCommentDataManagerV2 dataManagerV2 = new ShowCommentDataManagerV2(this, commentDraft);
            dataManagerV2.setPublishListener(new CommentActionListener(this));
            dataManagerV2.publishComment();
            // The draft is dropped after handing it off, so the next publish starts as a plain
            // comment unless a reply is chosen again.
            commentDraft = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An image missing at index, for example on a show without images, throws and is caught, so
     * nothing is logged.
     */
    private void logPhotoExpose(Show show, int index) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("function_tapped", "ugc_detail");
            param.put("sid", String.valueOf(show.id));
            param.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            param.put("imgid", String.valueOf(show.images.get(index).id));
            ImpressLogAgent.onActionEvent(this, "photo_video_display", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the scene's enter extras. sid_type is video or photo when the show has images
     * and word otherwise. goods_id is added only when sku info exists.
     */
    private void logPriceEvaluateEnter(final Show show) {
        try {
            Map<String, String> param = SceneModuleConfig.getEnterExtras();
            param.put("sid_type", show.hasImage() ?
                    show.type == ShowTypes.VIDEO ? "video" : "photo" : "word");
            param.put("uid", String.valueOf(show.user.getId()));
            param.put("sid", String.valueOf(show.id));
            param.put("channel", MainFragment.getCurrentChannelKey());
            if (show.skuInfo != null) {
                param.put("goods_id", show.skuInfo.id + "");
            }
            NiceLogAgent.onXLogEvent("enterPriceEvaluate", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the show-detail entry first and then the photo exposure for the same image index.
     */
    private void logShowDetailEnter(Show show, int index) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("sid_type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            param.put("uid", String.valueOf(show.user.getId()));
            param.put("sid", String.valueOf(show.id));
            param.put("imgid", String.valueOf(show.images.get(index).id));
            param.put("channel", MainFragment.getCurrentChannelKey());
            NiceLogAgent.onXLogEvent("enterShowDetail", param);
            logPhotoExposeEvent(show, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logPhotoExposeEvent(Show show, int index) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("sid_type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            param.put("uid", String.valueOf(show.user.getId()));
            param.put("sid", String.valueOf(show.id));
            param.put("imgid", String.valueOf(show.images.get(index).id));
            param.put("channel", MainFragment.getCurrentChannelKey());
            ImpressLogAgent.onXLogEvent("photoExpose", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same display event as logPhotoExpose, but the image comes from the show's own imageIndex.
     */
    private void logDisplay(Show show) {
        try {
            Image image = show.images.get(show.imageIndex);
            Map<String, String> param = new ArrayMap<>();
            param.put("function_tapped", "ugc_detail");
            param.put("sid", String.valueOf(show.id));
            param.put("imgid", String.valueOf(image.id));
            param.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            ImpressLogAgent.onActionEvent(ShowDetailListActivity.this, "photo_video_display", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an ad display for each tag of displayShow's image, but only when displayShow is the
     * current page's show and has exactly one image.
     */
    public void logAdDisplay() {
        try {
            if (displayShow == null) {
                return;
            }
            long showId = getCurrentShowId();
            if (showId == displayShow.id) {
                List<Image> images = displayShow.images;
                if (images != null && images.size() == 1) {
                    List<Tag> tags = displayShow.images.get(0).tags;
                    for (Tag tag : tags) {
                        AdLogAgent.getInstance().display(tag);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
