/*
 * Shows a user's shows under one personal tag as a two-column staggered grid, with pull-to-refresh
 * and paging. TagDataProvider fetches pages keyed by nextKey and reports through loadListener. The
 * first page replaces the adapter contents with a header item holding the TagDetailHolder, and
 * later pages are appended. The loading, refreshPending and noMoreData flags keep one request in
 * flight and let a refresh started mid-request drop the stale reply and reload. Scrolling the
 * header away shows a title in the host activity, and like events from elsewhere patch the
 * matching show in place.
 */
package com.quaronia.main.tagdetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.callback.ApiCallback;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.PersonalTagDetailActivity;
import com.quaronia.main.tagdetail.adapter.PersonalTagDetailAdapter;
import com.quaronia.main.tagdetail.bean.TagDetailHolder;
import com.quaronia.main.tagdetail.view.PersonalTagHeaderView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@EFragment
public class PersonalTagDetailFragment extends PullToRefreshRecyclerFragment<PersonalTagDetailAdapter> {

    @FragmentArg
    protected String uid;

    @FragmentArg
    protected String tagId;

    @FragmentArg
    protected String tagName;

    @FragmentArg
    protected String tagType;

    @FragmentArg
    protected String sense;

    @FragmentArg
    protected String normalizeId;


    private TagDataProvider dataProvider;

    /**
     * Paging key for the next request; while it is empty, the next reply is handled as the first
     * page.
     */
    private String nextKey = "";
    /**
     * Set when a reply carries an empty next key; after that, loadMore sends nothing and hasMore
     * reports false.
     */
    private boolean noMoreData = false;
    /**
     * Blocks overlapping requests. It is cleared by stopRefreshing on success or error, and by
     * onRefresh when no request is in flight.
     */
    private boolean loading = false;
    /**
     * Set when onRefresh arrives while a request is in flight, so that request's reply is dropped
     * and loading restarts from the first page.
     */
    private boolean refreshPending = false;
    /**
     * Distance in pixels the header's top must move above the list top before the title is shown;
     * set to 64dp in initViews.
     */
    private int headerOffset;
    /**
     * Whether the activity title is shown; it keeps the scroll listener from calling the activity
     * on every scroll event.
     */
    private boolean headerPinned = false;
    /**
     * Header data from the first page; null until that page arrives.
     */
    private TagDetailHolder tagDetail;
    /**
     * Title text, formatted once from the tag owner's user name and then reused.
     */
    private String personalTagTitle;

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    /**
     * Acts only when the host is a PersonalTagDetailActivity: a default reply shows the icon
     * briefly, and any other reply hides it.
     */
    private void updateLoadingState(boolean loading) {
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof PersonalTagDetailActivity) {
            if (loading) {
                ((PersonalTagDetailActivity) activityRef.get()).showIconTemporarily();
            } else {
                ((PersonalTagDetailActivity) activityRef.get()).hideIcon();
            }
        }

    }

    /**
     * Ends both the refresh spinner and the in-flight guard; every reply path calls this unless it
     * restarts loading instead.
     */
    private void stopRefreshing() {
        setRefreshing(false);
        loading = false;
    }

    /**
     * Only items whose getPosition() is 1 count as shows. position drops by one for each other
     * item before the match, then adds the match's index, giving its index within showList.
     * Example: header at 0, shows at 1, 2, 3, tapped show at 2 gives -1 + 2 = 1, the second entry
     * of showList.
     */
    private void openShowList(Show show) {
        Context context = contextRef.get();
        List<IndexedItem> list = adapter.getItems();
        if (context == null || null == show || null == list || list.size() <= 0) return;
        List<Show> showList = new ArrayList<>();
        int position = 0;
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            IndexedItem item = list.get(i);

            if (item.getPosition() == 1) {
                Show loopShow = (Show) item.getItem();
                showList.add(loopShow);
                if (!found && loopShow.id == show.id) {
                    position = position + i;
                    found = true;
                }

            } else if (!found) {
                --position;
            }
        }
        // Carries the current paging key and the same request parameters that loadMore sends.
        JSONObject obj = new JSONObject();
        try {
            obj.put("nextkey", nextKey);
            obj.put("api", "tag/personalTagDetail");
            obj.put("uid", uid);
            obj.put("tag_id", tagId);
            obj.put("tag_name", tagName);
            obj.put("tag_type", tagType);
            obj.put("tag_sense", sense);
            obj.put("tag_normalize_id", normalizeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Router.handleUrl(Router.activityShowUri(showList, position, ShowListFragmentType.TAG_WALL_PERSONAL_DETAIL, CommentMode.NORMAL, null, obj),
                new ContextRouteHandler(context));
    }

    /**
     * Needs tagDetail, so the first page must have loaded, and the host must be a
     * PersonalTagDetailActivity.
     */
    private void updateActivityTitle() {
        if (TextUtils.isEmpty(personalTagTitle)) {
            personalTagTitle = String.format(getResources().getString(R.string.personal_tag_title), tagDetail.getUser().getName());
        }
        ((PersonalTagDetailActivity) activityRef.get()).showTitle(personalTagTitle);
    }

    @AfterViews
    protected void initViews() {
        // At a density of 3 this is 192px, so the title appears once the header top goes below
        // -192.
        headerOffset = ScreenUtils.dp2px(64.0F);
        recyclerView.setBackgroundResource(R.drawable.background_discover_gradient_white_to_gray);
        recyclerView.addItemDecoration(new PersonalTagSpacesItemDecoration());
        // While the header is the first laid-out child, the title is pinned when its top passes
        // -headerOffset and unpinned when it returns. Once the header has left the screen the
        // title stays pinned. headerPinned makes each change call the activity once.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getChildAt(0) instanceof PersonalTagHeaderView) {
                    if (recyclerView.getChildAt(0).getTop() < -headerOffset && !headerPinned) {
                        headerPinned = true;
                        updateActivityTitle();
                    } else if (recyclerView.getChildAt(0).getTop() >= -headerOffset && headerPinned) {
                        headerPinned = false;
                        resetActivityTitle();
                    }
                } else if (!headerPinned) {
                    headerPinned = true;
                    updateActivityTitle();
                }

            }
        });

    }

    @Override
    protected void loadMore() {
        // Blocks a second request while one is outstanding; stopRefreshing or onRefresh clears the
        // flag.
        if (loading) {
            return;
        }
        // loading is set even when noMoreData skips the request, so later loadMore calls do
        // nothing until onRefresh clears it.
        loading = true;
        if (!noMoreData) {
            dataProvider.getPersonalTagDetailDefault(nextKey, uid, tagId, tagName, tagType, sense, normalizeId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so like events reach the fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this);
        dataProvider = new TagDataProvider();
        // loadListener is set by a field initializer, so it already exists when the provider
        // receives it.
        dataProvider.setListener(loadListener);
        adapter = new PersonalTagDetailAdapter(getContext());
        adapter.setShowViewListener(new ShowListenerAdapter() {
            @Override
            public void onShowReport(Show show) {
                openShowList(show);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a like change made elsewhere to the first show with the same id. The count changes
     * only when the status differs, so a repeated event is not counted twice; liking adds 1 and
     * unliking subtracts 1.
     */
    @Subscribe
    public void onEvent(final ZanShowDetailEvent event) {
        if (this.adapter != null) {
            final List<IndexedItem> list = adapter.getItems();
            int itemCount = list == null ? 0 : list.size();
            for (int i = 0; i < itemCount; ++i) {
                IndexedItem item = list.get(i);
                if (null == item || !(item.getItem() instanceof Show))
                    continue;
                Show show = (Show) item.getItem();
                if (null == show || event.showid != show.id)
                    continue;
                if (show.zaned != event.newZanStatus) {
                    show.zaned = event.newZanStatus;
                    show.zanNum = show.zanNum + (show.zaned ? 1 : -1);
                    adapter.update(i, item);
                }
                break;
            }
        }
    }


    /* 请求下拉刷新监听 */
    @Override
    protected void onRefresh() {
        // Clearing the key makes the next reply replace the list and the header.
        nextKey = "";
        // If a request is in flight and more data is expected, its reply must be discarded, so the
        // reload waits for it. Otherwise the flag may have been set by a loadMore that sent
        // nothing after the last page, and it is cleared so loading can start again.
        if (loading && !noMoreData) {
            refreshPending = true;
        } else {
            loading = false;
        }
        noMoreData = false;
    }

    /**
     * Both reply paths call this first. It returns true after clearing the flags and starting a
     * fresh first-page load, telling the caller to ignore its reply.
     */
    private boolean reloadIfRefreshPending() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        loading = false;
        loadMore();
        return true;
    }

    private void resetActivityTitle() {
        ((PersonalTagDetailActivity) activityRef.get()).hideTitle();
    }

    /**
     * Null until the first page has loaded.
     */
    public String getTagName() {
        if (tagDetail == null) {
            return null;
        }
        return tagDetail.getTagName();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns; the item decoration expects span indexes 0 and 1.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Gives show cards 12dp above, 16dp on the outer edge and 6dp on the inner edge, so the two
     * columns sit 12dp apart. Other views, such as the header, get no offsets.
     */
    public static class PersonalTagSpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 消除上边padding
            parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), parent.getPaddingBottom());

            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int index = params.getSpanIndex();
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            if (view instanceof DiscoverShowView) {
                top = ScreenUtils.dp2px(12.0F);
                if (index == 0) {
                    left = ScreenUtils.dp2px(16.0F);
                    right = ScreenUtils.dp2px(6.0F);
                } else if (index == 1) {
                    left = ScreenUtils.dp2px(6.0F);
                    right = ScreenUtils.dp2px(16.0F);
                }
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }

    private ApiCallback loadListener = new ApiCallback() {
        @Override
        public void onTagDetailLoaded(String nextKey, boolean isDefault, TagDetailHolder holder, List<IndexedItem> list) {
            if (reloadIfRefreshPending()) {
                return;
            }
            updateLoadingState(isDefault);
            stopRefreshing();

            if (TextUtils.isEmpty(nextKey)) {
                noMoreData = true;
            }
            if (TextUtils.isEmpty(PersonalTagDetailFragment.this.nextKey)) {
                if (null == list) {
                    list = new ArrayList<>();
                }
                PersonalTagDetailFragment.this.tagDetail = holder;
                list.add(0, new IndexedItem(0, holder));
                adapter.update(list);
            } else if (list != null && list.size() > 0) {
                adapter.append(list);
            }
            PersonalTagDetailFragment.this.nextKey = nextKey;
        }

        @Override
        public void onError(Throwable error) {
            if (reloadIfRefreshPending()) {
                return;
            }
            stopRefreshing();
            Activity activity = activityRef.get();
            if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
                Toaster.show(getString(R.string.no_network_tip_msg));
            }
        }
    };

}
