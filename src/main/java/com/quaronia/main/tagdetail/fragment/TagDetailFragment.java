/*
 * Shows a tag's detail page as a two-column staggered list: header entries followed by one of
 * three tab feeds (hot, newest, talents), each paged by its own next key. The first loadMore
 * fetches a merged page whose reply stores the TagDetail, keeps the header entries in items and
 * adds the talents. Later calls load only the selected tab. Every reply reaches tagLoadCallback,
 * which drops replies for tabs no longer selected, reissues first-page requests made while an
 * older one was in flight, and either rebuilds the adapter from items plus the page or appends.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.discovery.views.TagDetailRecommendView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.popups.dialogfragments.DialogTagShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogTagShareFragment_;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.HideTouchHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.activity.TagRecommendListActivity_;
import com.quaronia.main.tagdetail.adapter.TagDetailAdapter;
import com.quaronia.main.tagdetail.bean.CountLabel;
import com.quaronia.main.tagdetail.bean.IntPair;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.bean.TagDetailMeta;
import com.quaronia.main.tagdetail.bean.TagOption;
import com.quaronia.main.tagdetail.view.TagDetailBrandHeaderItemView;
import com.quaronia.main.tagdetail.view.TagDetailBrandView;
import com.quaronia.main.tagdetail.view.TagDetailEmptyContentView;
import com.quaronia.main.tagdetail.view.TagDetailHeadItemView;
import com.quaronia.main.tagdetail.view.TagDetailOwnView;
import com.quaronia.main.tagdetail.view.TagDetailTabBarView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import app.api.callback.ApiCallback;
import app.api.callback.UserCallback;

@EFragment
public class TagDetailFragment extends PullToRefreshRecyclerFragment<TagDetailAdapter> {
    /**
     * Also used as the prefix of buildLogKey.
     */
    public static final String TAG = TagDetailFragment.class.getSimpleName();


    /**
     * Fragment arguments injected by AndroidAnnotations. initTagDetail builds the placeholder
     * TagDetail from them, and loadFirstPage sends them in the first request.
     */
    @FragmentArg
    protected long tagId;

    @FragmentArg
    protected String tagName;

    @FragmentArg
    protected String tagType;

    @FragmentArg
    protected String description;

    @FragmentArg
    protected String sid;

    @FragmentArg
    protected String tagSense;

    /**
     * brandId and userId are used only in the first getTagDetail request.
     */
    @FragmentArg
    protected long brandId;

    /**
     * Passed to the hot and newest loads, and picks the topic endpoints in openShowDetail.
     */
    @FragmentArg
    protected boolean isTopic = false;

    @FragmentArg
    protected long userId;

    /**
     * Starts as a placeholder from initTagDetail and is replaced by the server's TagDetail in
     * onTagMergeLoaded. The load methods dereference it and its category without a null check.
     */
    TagDetail tagDetail;

    /**
     * Tab numbers shared with the tab bar and the adapter. The first value of each empty-page
     * IntPair uses the same numbers: 0 for hot, 1 for newest, 2 for talents.
     */
    public static final int TAB_HOT = 0;
    public static final int TAB_NEWEST = 1;
    public static final int TAB_TALENT = 2;
    /**
     * Item type of the tab-bar entry. A tab click expects it to be the last element of items.
     */
    public static final int TYPE_TAB_HEADER = 3;
    private boolean pendingLoad = false;
    // 当前页
    private int currentTab = 0;

    // 标题头部高度
    private static final int HEADER_OFFSET_DP = 64;
    // 标题头部高度
    private int headerOffsetPx;
    // 标题是否已显示
    private boolean headerPinned = false;

    // 是否第一次加载
    private boolean firstLoad = true;

    // 热门列表的下一页
    private String hotNextKey = "";
    // 最新列表的下一页
    private String newestNextKey = "";
    // 达人列表的下一页
    private String talentNextKey = "";
    // 是否没有更多数据
    private boolean noMoreData = false;
    // 正在加载
    private boolean loading = false;
    private String sense = "";
    // ApiParams
    private String apiParams = "";

    /**
     * All tag request results come back through tagLoadCallback, which onCreate sets as its
     * listener.
     */
    private TagDataProvider tagDetailProvider;
    /**
     * Sends follow and unfollow for users shown in the brand view; its replies go to
     * ownStateListener.
     */
    private UserInfoProvider tagFollowProvider;
    // 是否正在加载达人列表
    private boolean loadingTalent = false;
    /**
     * Set when a first-page talent load is requested while another talent load is in flight. The
     * talent reply then discards itself and loads again. The hot and newest pending flags work the
     * same way.
     */
    private boolean talentReloadPending = false;
    // 是否正在加载热门列表
    private boolean loadingHot = false;
    // 热门列表重新加载时旧请求仍未返回
    private boolean hotReloadPending = false;
    // 是否正在加载最新列表
    private boolean loadingNewest = false;
    private boolean newestReloadPending = false;

    // 空内容占位的高度
    private int listHeightPx = 0;
    // 是否记录滑动曝光
    private boolean logScrollEnabled = true;
    // 头部条目
    private List<IndexedItem> items = new ArrayList<>();

    private int headerItemIndex = 0;

    private DiscoverShowView discoverShowView;

    /**
     * The host activity as a ShowCommentListener, held weakly; the share button hands tagDetail to
     * it.
     */
    private WeakReference<ShowCommentListener> tagListenerRef;

    /**
     * Switching tabs rebuilds the list: the header entries with the last one replaced by a tab-bar
     * entry for the new tab, then a spacer entry. The new tab is then loaded. Tapping the tab
     * already selected only logs the tap.
     */
    private TagDetailTabBarView.TabClickListener tabClickListener = new TagDetailTabBarView.TabClickListener() {
        @Override
        public void onTabClick(int tab) {
            logTabTapped(tab);
            if (tab != currentTab) {
                // prepareReload runs before currentTab changes, so the next key it clears belongs
                // to the tab being left. It also sets loading, so loadMore stays idle until a
                // reply calls finishLoading.
                prepareReload();
                currentTab = tab;
                List<IndexedItem> tmpItems = new ArrayList<>();
                // The last entry of items is assumed to be the tab-bar entry; it is replaced by
                // one carrying the new tab and the tag's label.
                items.remove(items.size() - 1);
                items.add(new IndexedItem(TYPE_TAB_HEADER, new CountLabel(tab, tagDetail.label)));
                tmpItems.addAll(items);
                // The type 7 entry carries listHeightPx. The tab's reply calls adapter.update with
                // a new list, which replaces this one.
                tmpItems.add(new IndexedItem(7, listHeightPx));
                adapter.update(tmpItems);
                adapter.setCurrentTab(currentTab);
                loadCurrentTab();
            }
        }
    };

    /**
     * The empty-content button switches the tab bar to the newest tab.
     */
    private TagDetailEmptyContentView.OnEmptyBtnClickListener emptyClickListener = new TagDetailEmptyContentView.OnEmptyBtnClickListener() {
        @Override
        public void onClick() {
            selectTabBarTab();
        }
    };

    private ShowListenerAdapter showActionListener = new ShowListenerAdapter() {

        @Override
        public void onShowReport(Show show) {
            // onShowReport opens the detail list at this show and then logs a photo or video
            // click.
            openShowDetail(show);
            logPhotoVideoClick(show);
        }

        private void logPhotoVideoClick(Show show) {
            try {
                // show.imageIndex picks the image whose id is logged. An out-of-range index
                // throws, the exception is only printed, and the event is not sent.
                Image image = show.images.get(show.imageIndex);
                Map<String, String> logMapTag = new ArrayMap<>();
                logMapTag.put("function_tapped", "tag_detail");
                logMapTag.put("sid", String.valueOf(show.id));
                logMapTag.put("imgid", String.valueOf(image.id));
                logMapTag.put("type",show.type == ShowTypes.VIDEO ? "video" : "photo");
                ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", logMapTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserClick(User user) {
            // The user action is forwarded only while the host is still alive and is a
            // BaseActivity.
            if (user != null
                    && activityRef != null
                    && activityRef.get() != null
                    && activityRef.get() instanceof BaseActivity) {
                ((BaseActivity) activityRef.get()).onUserAction(user);
            }
        }

        @Override
        public void onShowDelete(Show show) {
            removeShowAndLog(show);
        }

        @Override
        public void onShowShare(Show show) {
            // Remembers the shared show, so the next ACTION_DOWN passed to handleShowTouch is
            // routed to HideTouchHelper for that show.
            lastTouchedShowId = show.id;
        }
    };

    /**
     * Receives follow results from tagFollowProvider and mirrors them into the selected state of
     * the header's TagDetailMeta.
     */
    private UserCallback ownStateListener = new UserCallback() {

        // Returns the index of the first entry holding a TagDetailMeta, or -1 when there is none.
        private int findTagHeaderIndex() {
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).getItem() instanceof TagDetailMeta) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onEmpty() {
            // onEmpty marks the meta selected and onReset clears it; either way only that one
            // adapter row is refreshed.
            int idx = findTagHeaderIndex();
            TagDetailMeta tagDetailMeta = (TagDetailMeta) items.get(idx).getItem();
            tagDetailMeta.setSelected(true);
            updateHeaderItem(idx);
        }

        @Override
        public void onReset() {
            int idx = findTagHeaderIndex();
            TagDetailMeta tagDetailMeta = (TagDetailMeta) items.get(idx).getItem();
            tagDetailMeta.setSelected(false);
            updateHeaderItem(idx);
        }

        private void updateHeaderItem(int idx) {
            adapter.update(idx,items.get(idx));
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }
    };

    private TagDetailBrandView.OnBrandFollowClickListener brandFollowListener = new TagDetailBrandView.OnBrandFollowClickListener() {
        @Override
        public void onFollowClick(final User user) {
            // Limited users get the limit dialog, and no request is sent.
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getActivity());
                return;
            }
            // Unfollowing asks for confirmation first, while following is sent at once. Either
            // reply reaches ownStateListener.
            if (user.follow) {
                new AlertDialogHelper.AlertDialogBuilder(getChildFragmentManager())
                        .setTitle(getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(getContext().getString(R.string.ok))
                        .setNegativeText(getContext().getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tagFollowProvider.unfollowUser(user);
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            } else {
                tagFollowProvider.followUser(user);
            }
        }
    };

    private TagDetailRecommendView.OnTagRecommendClickListener recommendClickListener = new TagDetailRecommendView.OnTagRecommendClickListener() {
        @Override
        public void onMoreClick() {
            // Opens the recommendation list for this tag's title and the tagSense argument;
            // contextRef must still hold a context.
            Intent intent = TagRecommendListActivity_.intentFromContext(contextRef.get())
                    .tagName(tagDetail.title)
                    .setTagSense(tagSense)
                    .get();
            contextRef.get().startActivity(intent);
        }
    };

    private ApiCallback tagLoadCallback = new ApiCallback() {

        @Override
        public void onError(Throwable e) {
            // Any failure shows a toast and clears the in-flight and pending flags of all three
            // tabs, so the next loadMore can request again.
            if (activityRef != null && activityRef.get() != null) {
                Toaster.show(activityRef.get().getString(R.string.tag_detail_load_tag_detail_error));
            }
            finishLoading();
            loadingTalent = false;
            talentReloadPending = false;
            loadingHot = false;
            hotReloadPending = false;
            loadingNewest = false;
            newestReloadPending = false;
        }

        @Override
        public void onTagUsersLoaded(String nextKey, List<IndexedItem> users) {
            // A reply for a tab that is no longer selected is dropped, and only that tab's flags
            // are cleared.
            if (currentTab != TAB_TALENT) {
                finishLoading();
                loadingTalent = false;
                talentReloadPending = false;
                return;
            }
            // A first-page request arrived while this one was in flight, so this reply is
            // discarded and the request is sent now with the current key.
            if (talentReloadPending) {
                talentReloadPending = false;
                loadingTalent = false;
                loadTalentShows();
                return;
            }
            if (users != null && users.size() > 0) {
                // First page: the list is rebuilt from the header entries, a type 8 heading
                // formatted from num_of_celebrities with tagDetail.rank, and the users. Later
                // pages are appended.
                if (TextUtils.isEmpty(talentNextKey)) {
                    List<IndexedItem> tmpItems = new ArrayList<>(items);
                    String head = String.format(getString(R.string.num_of_celebrities), tagDetail.rank);
                    tmpItems.add(new IndexedItem(8, head));
                    tmpItems.addAll(users);
                    adapter.update(tmpItems);
                } else {
                    adapter.append(users);
                }
            } else {
                // An empty first page shows a type 6 entry whose IntPair holds 2 and listHeightPx.
                // An empty later page leaves the list as it is.
                if (TextUtils.isEmpty(talentNextKey)) {
                    List<IndexedItem> tmpItems = new ArrayList<>(items);
                    IntPair heightPair = new IntPair(2, listHeightPx);
                    tmpItems.add(new IndexedItem(6, heightPair));
                    adapter.update(tmpItems);
                }
            }
            // An empty next key ends paging through hasMore; otherwise the key is kept for the
            // next loadTalentShows. Example: replies with keys "k1" and then "" give two pages,
            // and then noMoreData is set.
            if (TextUtils.isEmpty(nextKey)) {
                noMoreData = true;
            } else {
                talentNextKey = nextKey;
            }
            finishLoading();
            loadingTalent = false;
        }

        @Override
        public void onTagRelatedLoaded(String next_key, List<IndexedItem> items) {
            // Same flow as onTagUsersLoaded, for the newest tab: no heading entry, and the empty
            // first page carries 1.
            if (currentTab != TAB_NEWEST) {
                finishLoading();
                loadingNewest = false;
                newestReloadPending = false;
                return;
            }
            if (newestReloadPending) {
                newestReloadPending = false;
                loadingNewest = false;
                loadNewestShows();
                return;
            }
            if (items != null && items.size() > 0) {
                if (TextUtils.isEmpty(newestNextKey)) {
                    List<IndexedItem> tmpItems = new ArrayList<>();
                    tmpItems.addAll(TagDetailFragment.this.items);
                    tmpItems.addAll(items);
                    adapter.update(tmpItems);
                } else {
                    adapter.append(items);
                }
            } else {
                if (TextUtils.isEmpty(newestNextKey)) {
                    List<IndexedItem> tmpItems = new ArrayList<>(TagDetailFragment.this.items);
                    IntPair heightPair = new IntPair(1, listHeightPx);
                    tmpItems.add(new IndexedItem(6, heightPair));
                    adapter.update(tmpItems);
                }
            }
            if (TextUtils.isEmpty(next_key)) {
                noMoreData = true;
            } else {
                newestNextKey = next_key;
            }
            finishLoading();
            loadingNewest = false;
        }

        private void selectTabBar() {
            TagDetailFragment.this.selectTabBarTab();
        }

        @Override
        public void onTagMergeLoaded(List<IndexedItem> items, List<IndexedItem> talents, TagDetail tagDetail, String next_key) {
            // Reply to loadFirstPage. Clearing firstLoad sends later loadMore calls to
            // loadCurrentTab.
            firstLoad = false;
            // The header entries are replaced only while the hot key is empty, that is on a first
            // page. A type 9 entry among them sends the material-tag log once.
            if (TextUtils.isEmpty(hotNextKey)) {
                for (IndexedItem item : items) {
                    if (item.getPosition() == 9) {
                        logMaterialTagTapped(tagDetail.title, String.valueOf(tagDetail.tagId));
                        break;
                    }
                }
                TagDetailFragment.this.items.clear();
                TagDetailFragment.this.items.addAll(items);
            }
            // updateListHeight measures 500 ms later, so the placeholder built below still uses
            // the previous listHeightPx, which is 0 on the first load.
            updateListHeight();
            // The merged page's next key is stored as the hot key, because hot is the starting
            // tab.
            if (TextUtils.isEmpty(next_key)) {
                noMoreData = true;
            } else {
                hotNextKey = next_key;
            }
            // The server detail replaces the placeholder from initTagDetail.
            TagDetailFragment.this.tagDetail = tagDetail;
            if (getActivity() instanceof TagDetailActivity) {
                ((TagDetailActivity) getActivity()).trackEnter();
            }

            adapter.setEnableShowViewHideMode(true);
            adapter.setTagDetail(tagDetail);
            // The header count is taken before talents are added, since the field items holds only
            // header entries.
            adapter.setLogHeaderCount(TagDetailFragment.this.items.size());
            boolean needSelectTab = false;
            if (talents == null || talents.isEmpty()) {
                needSelectTab = true;
            }
            // From here items is the parameter, not the field. Talents or a type 6 placeholder are
            // appended to the reply's list, so the field keeps only the header entries.
            if (!needSelectTab) {
                items.addAll(talents);
            } else {
                IntPair heightPair = new IntPair(0, listHeightPx);
                items.add(new IndexedItem(6, heightPair));
            }
            adapter.update(items);

            finishLoading();

            // With no talents, the tab bar is switched to the newest tab through a post on the
            // RecyclerView, once the current layout pass has run.
            if (needSelectTab && getRecyclerView() != null) {
                getRecyclerView().post(() -> selectTabBar());
            }
        }

        @Override
        public void onTagFeedLoaded(String next_key, List<IndexedItem> items) {
            // Hot pages after the merged first page. The drop, pending and first-page-or-append
            // rules match the other tabs, and the empty placeholder carries 0.
            if (currentTab != TAB_HOT) {
                finishLoading();
                loadingHot = false;
                hotReloadPending = false;
                return;
            }
            if (hotReloadPending) {
                hotReloadPending = false;
                loadingHot = false;
                loadHotShows();
                return;
            }
            if (items != null && items.size() > 0) {
                if (TextUtils.isEmpty(hotNextKey)) {
                    List<IndexedItem> tmpItems = new ArrayList<>();
                    tmpItems.addAll(TagDetailFragment.this.items);
                    tmpItems.addAll(items);
                    adapter.update(tmpItems);
                } else {
                    adapter.append(items);
                }
            } else {
                if (TextUtils.isEmpty(hotNextKey)) {
                    List<IndexedItem> tmpItems = new ArrayList<>(TagDetailFragment.this.items);
                    IntPair heightPair = new IntPair(0, listHeightPx);
                    tmpItems.add(new IndexedItem(6, heightPair));
                    adapter.update(tmpItems);
                }
            }
            if (TextUtils.isEmpty(next_key)) {
                noMoreData = true;
            } else {
                hotNextKey = next_key;
            }
            finishLoading();
            loadingHot = false;
        }
    };

    @AfterViews
    protected void initViews() {
        // The 64 dp offset is converted to pixels once; onScrolled compares the head view's top
        // against its negative.
        headerOffsetPx = ScreenUtils.dp2px(HEADER_OFFSET_DP);
        headerItemIndex = 0;

        recyclerView.addItemDecoration(new TagInfoSpacesItemDecoration());
        initTagDetail();
        setShareClickListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, scroll logging is turned back on, even if a fast fling
                // turned it off, and impressions are logged for the resting position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logScrollEnabled = true;
                    adapter.logOnStateChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The activity title is shown once the head view's top moves more than
                // headerOffsetPx above the list, and hidden when it comes back. It is also shown
                // whenever the first child is not a head view. headerPinned keeps each switch from
                // repeating. Example: with a 192 px offset, a top of -200 shows the title and a
                // top of -150 hides it.
                if (recyclerView.getChildAt(0) instanceof TagDetailHeadItemView || recyclerView.getChildAt(0) instanceof TagDetailBrandHeaderItemView) {
                    if (recyclerView.getChildAt(0).getTop() < -headerOffsetPx && !headerPinned) {
                        headerPinned = true;
                        ((TagDetailActivity) activityRef.get()).showTitle();
                    } else if (recyclerView.getChildAt(0).getTop() >= -headerOffsetPx && headerPinned) {
                        headerPinned = false;
                        ((TagDetailActivity) activityRef.get()).hideTitle();
                    }
                } else if (!headerPinned) {
                    headerPinned = true;
                    ((TagDetailActivity) activityRef.get()).showTitle();
                }
                try {
                    // Impressions are logged on each scroll step only while logScrollEnabled
                    // allows it.
                    if (logScrollEnabled && adapter != null) {
                        adapter.logOnScrolled(dy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // The vertical velocity is divided by 281.5 dp in pixels. Example: if that is 844
                // px, 8000 px/s gives level 9 and turns scroll logging off, while 6000 gives 7 and
                // keeps it on. An upward fling gives a negative level, so logging stays on.
                int flingSpeedLevel = (int) (velocityY * 1.0f / ScreenUtils.dp2px(90 + 191.5f));
                logScrollEnabled = flingSpeedLevel <= 8;
                // Returning false lets RecyclerView run its normal fling.
                return false;
            }
        });
    }

    /**
     * Builds a placeholder TagDetail from the arguments, so loads, logs and sharing have an id,
     * title and category before the server detail arrives. The tagType string is stored in cover
     * and parsed into category. If the host is not a ShowCommentListener, the cast throws, the
     * exception is printed, and tagListenerRef stays null.
     */
    private void initTagDetail() {
        try {
            tagDetail = new TagDetail();
            tagDetail.tagId = tagId;
            tagDetail.title = tagName;
            tagDetail.description = description;
            tagDetail.cover = tagType;
            tagDetail.category = TagDetail.TagCategory.fromValue(tagDetail.cover);
            tagListenerRef = new WeakReference<>((ShowCommentListener) activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches to the load for the selected tab; any other value loads nothing.
     */
    private void loadCurrentTab() {
        switch (currentTab) {
            case TAB_HOT:
                loadHotShows();
                break;
            case TAB_NEWEST:
                loadNewestShows();
                break;
            case TAB_TALENT:
                loadTalentShows();
                break;
            default:
                break;
        }
    }

    /**
     * Each tab has its own in-flight flag, so repeated calls for the same tab are ignored until
     * its callback clears the flag; a first-page call made meanwhile is sent once that reply is
     * dropped.
     */
    private void loadHotShows() {
        if (loadingHot) {
            if (TextUtils.isEmpty(hotNextKey)) {
                hotReloadPending = true;
            }
            return;
        }
        loadingHot = true;
        // The reply arrives in onTagFeedLoaded. tagDetail and its category must be non-null here.
        tagDetailProvider.getTagHotShows(String.valueOf(tagDetail.tagId), tagDetail.category.label, tagDetail.title, tagDetail.description, hotNextKey, sense, apiParams, isTopic);
    }

    private void loadTalentShows(){
        if (loadingTalent) {
            if (TextUtils.isEmpty(talentNextKey)) {
                talentReloadPending = true;
            }
            return;
        }
        loadingTalent = true;
        // The reply arrives in onTagUsersLoaded.
        tagDetailProvider.getHotUsersWithRelation(String.valueOf(tagDetail.tagId), tagDetail.category.label, tagDetail.title, tagDetail.description, talentNextKey, sense, apiParams);
    }

    private void loadNewestShows() {
        if (loadingNewest) {
            if (TextUtils.isEmpty(newestNextKey)) {
                newestReloadPending = true;
            }
            return;
        }
        loadingNewest = true;
        // The reply arrives in onTagRelatedLoaded.
        tagDetailProvider.getTagNewest(String.valueOf(tagDetail.tagId), tagDetail.category.label, tagDetail.title, tagDetail.description, newestNextKey, sense, apiParams, isTopic);
    }

    /**
     * Log key for the show list: TAG followed by the title and description. Example:
     * "TagDetailFragment" + "Shoes" + "Running".
     */
    private static String buildLogKey(TagDetail tagDetail) {
        return TAG + tagDetail.title + tagDetail.description;
    }

    /**
     * Requests the merged header, detail and talent page from the fragment arguments; the reply
     * arrives in onTagMergeLoaded.
     */
    private void loadFirstPage() {
       tagDetailProvider.getTagDetail(brandId, userId, String.valueOf(tagId),
                tagName, tagType, description, sense, apiParams, isTopic);
    }

    private void logTabTapped(int tab) {
        if (tagDetail == null || activityRef == null || activityRef.get() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tag_id", String.valueOf(tagDetail.tagId));
        // The tag type label is read without a null check, so tagDetail.category must be set.
        map.put("tag_type", tagDetail.category.label);
        map.put("tag_name", tagDetail.title);
        // For a tab value outside the three constants, the event is sent without function_tapped.
        switch (tab) {
            case TAB_HOT:
                map.put("function_tapped", "tab_hot");
                break;
            case TAB_NEWEST:
                map.put("function_tapped", "tab_newest");
                break;
            case TAB_TALENT:
                map.put("function_tapped", "tab_talent");
                break;
            default:
                break;
        }
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "new_tag_detail_tapped", map);
    }

    private void logMaterialTagTapped(String tagName, String tagId) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "display_tag_with_talent");
            map.put("tag_name", tagName);
            map.put("tag_id", tagId);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "material_tag_tapped", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After 500 ms on the main thread, this sums the heights of the laid-out children plus 12 dp
     * each. It subtracts 12 dp, or 24 dp when items has two or fewer entries, and sets
     * listHeightPx to the screen height minus that sum. Example: children of 200, 100 and 50 px
     * with 12 dp = 36 px give 458, minus 36 is 422, so a 2000 px screen gives 1578.
     */
    private void updateListHeight() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                int totalHeight = 0;
                for (int i = 0; i < items.size(); ++i) {
                    // Children are indexed by screen position, so only the first items.size()
                    // children currently laid out are counted.
                    if (recyclerView.getChildAt(i) != null) {
                        int height = recyclerView.getChildAt(i).getHeight() + ScreenUtils.dp2px(12.0f);
                        totalHeight += height;
                    }
                }
                int subtractHeight = items.size() > 2 ? ScreenUtils.dp2px(12.0f) : ScreenUtils.dp2px(12.0f) * 2;
                int realHeight = totalHeight - subtractHeight;
                listHeightPx = ScreenUtils.getScreenHeightPx() - realHeight;
            }
        }, 500);
    }

    /**
     * Empties the key of whatever currentTab holds, re-enables paging and marks a load as in
     * progress.
     */
    private void prepareReload() {
        clearNextKeyForTab();
        noMoreData = false;
        loading = true;
    }

    /**
     * Sets visible on every type 11 TagOption among the header entries. The objects are changed in
     * place, and no adapter update is made here.
     */
    private void setFollowedInItems(boolean visible) {
        try {
            for (IndexedItem item : items) {
                if (item.getPosition() == 11) {
                    TagOption tagOption = ((TagOption) item.getItem());
                    tagOption.visible = visible;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty key makes the next load for that tab fetch its first page and rebuild the list
     * instead of appending.
     */
    private void clearNextKeyForTab() {
        switch (currentTab) {
            case TAB_HOT:
                hotNextKey = "";
                break;
            case TAB_NEWEST:
                newestNextKey = "";
                break;
            case TAB_TALENT:
                talentNextKey = "";
                break;
            default:
                break;
        }
    }

    /**
     * Each action sends its request through TagDataProvider, then updates tagDetail and the header
     * TagOption flags at once, without waiting for a reply. Owning also makes the option visible.
     */
    private TagDetailOwnView.OnTagFollowListener ownClickListener = new TagDetailOwnView.OnTagFollowListener() {

        @Override
        public void onOwnCanceled(String tagId, String sense) {
            TagDataProvider.unhaveTag(tagId, sense);
            tagDetail.ownership = TagDetail.TagOwnership.UNSPECIFIED;
            setOwnedInItems(false);
        }

        @Override
        public void onOwnClicked(String tagId, String sense) {
            TagDataProvider.haveTag(tagId, sense);
            tagDetail.ownership = TagDetail.TagOwnership.OWNED;
            setOwnedInItems(true);
            setFollowedInItems(true);
        }

        @Override
        public void onUnfollowed(String tagId, String sense) {
            TagDataProvider.unfollowTag(tagId, sense);
            tagDetail.official = false;
            setFollowedInItems(false);
        }

        @Override
        public void onFollowed(String tagId, String sense) {
            TagDataProvider.followTag(tagId, sense);
            tagDetail.official = true;
            setFollowedInItems(true);
        }
    };

    private void setOwnedInItems(boolean owned) {
        try {
            for (IndexedItem item : items) {
                if (item.getPosition() == 11) {
                    TagOption tagOption = ((TagOption) item.getItem());
                    tagOption.checked = owned;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every reply path, so the refresh indicator stops and loadMore may run again.
     */
    private void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    private void setShareClickListener() {
        // The share click listener is installed only when the host is a TagDetailActivity.
        if (activityRef.get() != null && activityRef.get() instanceof TagDetailActivity) {
            ((TagDetailActivity) activityRef.get()).setSharedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Each non-null per-channel request gets the OFFICIAL_TAG share config,
                        // and then the detail goes to the activity's onShare. Any exception,
                        // including a cleared or null tagListenerRef, is only printed.
                        Map<ShareChannelType, ShareRequest> shareRequestMap = tagDetail.getShareRequests();
                        for (Map.Entry<ShareChannelType, ShareRequest> entry : shareRequestMap.entrySet()) {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            entry.getValue().setShareConfig(ShareConfigUtils.getShareConfig(ShareAction.OFFICIAL_TAG, entry.getKey()));
                        }
                        tagListenerRef.get().onShare(tagDetail, ShowListFragmentType.BRAND);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Scans children 1 to 3 for the tab bar and selects tab 1, the newest tab. Child 0 is skipped,
     * and nothing happens when the tab bar is not among them.
     */
    private void selectTabBarTab() {
        if (getRecyclerView() != null) {
            int n = getRecyclerView().getChildCount();
            int maxScan = 4;
            n = n > maxScan ? maxScan : n;
            for (int i = 1; i < n; ++i) {
                if (getRecyclerView().getChildAt(i) instanceof TagDetailTabBarView) {
                    ((TagDetailTabBarView) getRecyclerView().getChildAt(i)).selectTab(1);
                    return;
                }
            }
        }
    }

    /**
     * Removes a show from the list and reports its hide with its offset from the first show entry.
     * Example: if shows start at index 3 and the removed one is at 7, the reported offset is 4.
     */
    protected void removeShowAndLog(Show show) {
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            List<IndexedItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                int begin = -1;
                for (int position = 0; position < items.size(); position++) {
                    IndexedItem it = items.get(position);
                    if (it != null && it.getPosition() == 4) {
                        if (begin == -1) {
                            begin = position;
                        }
                        if (show.id == ((Show) it.getItem()).id) {
                            final int adjusted = position - begin;
                            // The hide report is sent on a worker thread and needs tagDetail and a
                            // BaseActivity context when it runs.
                            Worker.postWorker(new Runnable() {
                                @Override
                                public void run() {
                                    if (tagDetail != null && contextRef != null && contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                                        String currentPageId = ((BaseActivity) contextRef.get()).getCurrentPageId();
                                        ShowDataProvider.hideCard(adjusted, currentPageId, tagDetail.title, tagDetail.tagId, tagDetail.hint, show);
                                    }
                                }
                            });
                            // The row is removed at once, without waiting for the hide report.
                            adapter.remove(position);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取tagId
     *
     * @return tag id
     */
    public String getTagId() {
        if (tagDetail != null) {
            return String.valueOf(tagDetail.tagId);
        }
        return "";
    }

    public String getTagName() {
        if (tagDetail != null) {
            return tagDetail.title;
        }
        return "";
    }

    /**
     * Set by onShowShare; 0 or -1 means there is no pending show to route.
     */
    private long lastTouchedShowId;

    /**
     * On ACTION_DOWN after a share, finds the shared show's row and hands the touch to
     * HideTouchHelper, returning true only when the row was found.
     */
    public boolean handleShowTouch(MotionEvent event) {
        if (lastTouchedShowId > 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = -1;
            if (adapter != null) {
                List<IndexedItem> items = adapter.getItems();
                if (items != null && items.size() > 0) {
                    // The loop has no break, so the last matching entry wins.
                    for (int i = 0; i < items.size(); i++) {
                        IndexedItem it = items.get(i);

                        if (it != null && it.getPosition() == 4) {
                            if (lastTouchedShowId == ((Show) it.getItem()).id) {
                                position = i;
                            }
                        }
                    }
                }
            }
            boolean handled = false;
            if (position >= 0) {
                HideTouchHelper hideTouchHelper = new HideTouchHelper();
                hideTouchHelper.handleHideTouch(position, lastTouchedShowId, event, recyclerView.getLayoutManager(), showActionListener);
                handled = true;
            }
            // Cleared after any ACTION_DOWN, so each share routes at most one touch.
            lastTouchedShowId = -1;
            return handled;
        }
        return false;
    }

    /**
     * Called by ChatShareCallback after a successful chat share.
     */
    public void logChatShare(String shareFrom, String shareToUid) {
        try {
            Map<String,String> mapTag = new HashMap<>();
            mapTag.put("share_from", shareFrom);
            mapTag.put("share_to_uid", shareToUid);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", mapTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical spans. TagInfoSpacesItemDecoration sets the gutters from each view's span
        // index.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected boolean hasMore() {
        // Paging stops once a tab reply returns an empty next key.
        return !noMoreData;
    }

    /**
     * Opens a show list built from every show entry in the adapter, starting at the tapped show.
     * The current tab's next key and endpoint go along, so the detail list can keep paging.
     */
    public void openShowDetail(Show show) {
        if (show != null && adapter != null && contextRef != null && contextRef.get() != null) {

            String next_key = "";
            String api = "";
            ShowListFragmentType showListFragmentType;

            // Any tab other than hot, including talents, uses the newest key and endpoint.
            if (currentTab == TAB_HOT) {
                next_key = hotNextKey;
                showListFragmentType = ShowListFragmentType.TAG_DETAIL_HOT;
                api = isTopic ? "show/topicDetailHot" : "tag/showsv3";
            } else {
                next_key = newestNextKey;
                showListFragmentType = ShowListFragmentType.TAG_DETAIL_LATEST;
                api = isTopic ? "show/topicDetailNewest" : "tag/getNewest";
            }
            List<IndexedItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                List<Show> detailShows = new ArrayList<>();
                int pos = 0;
                // pos is the tapped show's index among show entries only, and stays 0 if it is not
                // found. Example: entries [header, header, showA, showB] with showB tapped give
                // detailShows [A, B] and pos 1.
                for (int i = 0; i < items.size(); i++) {
                    IndexedItem it = items.get(i);
                    if (it.getPosition() == 4) {
                        detailShows.add((Show) it.getItem());
                        if (((Show) it.getItem()).id == show.id) {
                            pos = detailShows.size() - 1;
                        }
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // Paging and tag fields are added only when tagDetail exists; ad, module and
                    // api-params fields are added only when the show has them.
                    if (tagDetail != null) {
                        jsonObject.put("nextkey", next_key);
                        jsonObject.put("api", api);
                        jsonObject.put("tag_id", tagDetail.tagId);
                        jsonObject.put("tag_type", tagDetail.category.label);
                        jsonObject.put("tag_name", tagDetail.title);
                        jsonObject.put("sense", tagDetail.description);
                        if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getADId())) {
                            jsonObject.put("ad_id", show.getAdInfo().getADId());
                        }
                        if (!TextUtils.isEmpty(show.moduleId)) {
                            jsonObject.put("module_id", show.moduleId);
                        }
                        if (show.tagApiParams != null) {
                            jsonObject.put("api_params_tag_name", show.tagApiParams.tagName);
                            jsonObject.put("api_params_tag_sense", show.tagApiParams.tagSense);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Router.handleUrl(Router.showListUri(detailShows, buildLogKey(tagDetail), pos, showListFragmentType, CommentMode.NORMAL, null, jsonObject),
                        new ContextRouteHandler(contextRef.get()));
            }
        }
    }

    /**
     * Opens the share-to-chat dialog for uid; nothing happens before a TagDetail exists.
     */
    public void showShareDialog(final String uid) {

        if (tagDetail == null) {
            return;
        }
        DialogTagShareFragment dialog = DialogTagShareFragment_.builder()
                .build();
        // The dialog is shown before its name and URI are set.
        dialog.show(getFragmentManager(), "");

        if (!TextUtils.isEmpty(tagDetail.title)) {
            dialog.setTagName(tagDetail.title);
        }
        if (!TextUtils.isEmpty(tagDetail.subtitle)) {
            dialog.setTagUri(tagDetail.subtitle);
        }

        // The positive button sends the share through ShareToChatClickListener, which reads
        // tagDetail again at click time.
        dialog.setPositiveOnClickListener(new ShareToChatClickListener(this, uid, dialog));

        dialog.setNegativeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void loadMore() {
        // loading blocks overlapping calls and is cleared by finishLoading. Until the merged first
        // page arrives, firstLoad routes the call to loadFirstPage; after that it goes to the
        // selected tab.
        if (loading) {
            return;
        }
        loading = true;
        if (!noMoreData) {
            if (firstLoad) {
                loadFirstPage();
            } else {
                loadCurrentTab();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent receives ZanShowDetailEvent
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);

        // The providers and adapter are created in onCreate, before the views exist, so the
        // AfterViews setup and the first loadMore find them in place.
        tagDetailProvider = new TagDataProvider();
        tagDetailProvider.setListener(tagLoadCallback);
        adapter = new TagDetailAdapter(showActionListener);
        adapter.setCurrentTab(currentTab);
        adapter.setOnTabClickListener(tabClickListener);
        adapter.setOnEmptyBtnClickListener(emptyClickListener);
        adapter.setOnBrandFollowClickListenerWeakReference(brandFollowListener);
        adapter.setOnTagRecommendClickListenerWeakReference(recommendClickListener);
        adapter.setOnTagFollowClickWeakReference(ownClickListener);
        tagFollowProvider = new UserInfoProvider();
        tagFollowProvider.setListener(ownStateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRefresh() {
        // Resets paging for the selected tab only. loading is cleared so a loadMore can request
        // that tab's first page.
        clearNextKeyForTab();
        noMoreData = false;
        loading = false;
    }

    @Subscribe
    public void onEvent(ZanShowDetailEvent event) {
        if (adapter != null) {
            List<IndexedItem> items = adapter.getItems();
            int n = items == null ? 0 : items.size();

            for (int position = 0; position < n; ++position) {
                IndexedItem it = items.get(position);
                if (it == null) {
                    continue;
                }
                if (it.getItem() instanceof Show) {
                    Show show = (Show) it.getItem();
                    if (show == null) {
                        continue;
                    }
                    if (event.showid == show.id) {
                        if (show.zaned != event.newZanStatus) {
                            show.zaned = event.newZanStatus;
                            show.zanNum += (show.zaned ? 1 : -1);
                            adapter.update(position, it);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.logOnResume();
        }
    }

    /**
     * Sets gutters for show cards and paints a gradient band behind the first one.
     */
    public static class TagInfoSpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            // Each call forces the list's top padding to 0.
            parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), parent.getPaddingBottom());
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = layoutParams.getSpanIndex();
            // Show cards get 12 dp above and a 16 dp outer and 6 dp inner gutter for their column.
            // Any other view gets no offset.
            if (view instanceof DiscoverShowView) {
                outRect.top = ScreenUtils.dp2px(12);
                if (column == 0) {
                    outRect.left = ScreenUtils.dp2px(16);
                    outRect.right = ScreenUtils.dp2px(6);
                } else if (column == 1) {
                    outRect.left = ScreenUtils.dp2px(6);
                    outRect.right = ScreenUtils.dp2px(16);
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
            }
            outRect.bottom = 0;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            Context context = parent.getContext();
            if (context == null) {
                return;
            }
            if (parent.getAdapter() instanceof TagDetailAdapter) {
                TagDetailAdapter adapter = (TagDetailAdapter) parent.getAdapter();
                // The band runs from 12 dp above the first show card's top to a fixed 267 px below
                // it, across the full screen width, fading from white to low_background_color.
                // Nothing is drawn when that card is not laid out.
                int showIndex = findFirstShowIndex(adapter);
                if (parent.getLayoutManager() != null && showIndex >= 0) {
                    View view = parent.getLayoutManager().findViewByPosition(showIndex);
                    if (view instanceof DiscoverShowView) {
                        int right = ScreenUtils.getScreenWidthPx();
                        int top = view.getTop() - ScreenUtils.dp2px(12);
                        int bottom = view.getTop() + 267;
                        Paint paint = new Paint();
                        paint.setShader(new LinearGradient(0, top, 0, bottom, new int[]{
                                context.getResources().getColor(R.color.white),
                                context.getResources().getColor(R.color.low_background_color)},
                                new float[]{0.0f, 1.0f},
                                Shader.TileMode.CLAMP));
                        c.drawRect(0, top, right, bottom, paint);
                    }
                }
            }
        }

        /**
         * Returns the index of the first type 4 entry, or -1 when the adapter is null, empty or
         * has none.
         */
        private int findFirstShowIndex(TagDetailAdapter adapter) {
            if (adapter == null) {
                return -1;
            }
            if (adapter.getItemCount() == 0) {
                return -1;
            }
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getPosition() == 4) {
                    return i;
                }
            }
            return -1;
        }
    }
}
