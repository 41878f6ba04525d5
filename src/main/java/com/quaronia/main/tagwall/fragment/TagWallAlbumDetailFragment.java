/*
 * Shows one tag album, or one recommended tag, as a two-column staggered grid of shows loaded page
 * by page from TagDataProvider. preType picks the request: "tag_recommend_list" pages by parent
 * and child tag name and sense, and any other value needs both user and tagAlbum. loadMore,
 * onRefresh and loadCallback coordinate through nextKey and the loading, requestPending and
 * refreshPending flags. Only one request runs at a time, and a refresh during a request restarts
 * paging once that request answers. Like events from the bus update matching shows in place, and a
 * show's onShowReport callback opens a full show list positioned on that show.
 */
package com.quaronia.main.tagwall.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagwall.adapter.TagWallAblumDetailAdapter;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import app.api.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@EFragment
public class TagWallAlbumDetailFragment extends PullToRefreshRecyclerFragment<TagWallAblumDetailAdapter> {

    private TagDataProvider tagProvider;

    @FragmentArg
    protected TagAlbumV2 tagAlbum;
    /**
     * Only the exact value "tag_recommend_list" selects recommend mode; null or any other value
     * means album mode.
     */
    @FragmentArg
    protected String preType;
    @FragmentArg
    protected User user;

    /**
     * These four are read only in recommend mode, both for paging requests and for the query that
     * openShowList passes on.
     */
    @FragmentArg
    protected String tagParentName;
    @FragmentArg
    protected String tagParentSense;
    @FragmentArg
    protected String tagName;
    @FragmentArg
    protected String tagSense;

    /**
     * Empty means the first page. A response that arrives while it is empty replaces the adapter
     * contents, and later responses append. onRefresh resets it and each response replaces it with
     * its own key.
     */
    private String nextKey = "";
    private boolean noMoreData = false;
    /**
     * While true, loadMore returns at once, so repeated scroll-triggered calls cannot stack
     * requests.
     */
    private boolean loading = false;
    /**
     * True only between sending a request and its callback, which lets onRefresh tell whether a
     * response is still to come.
     */
    private boolean requestPending = false;
    /**
     * Set by onRefresh while a request is in flight; the next callback then discards its data and
     * fetches the first page instead.
     */
    private boolean refreshPending = false;
    /**
     * Set only in album mode when the first page carries a header tag; null otherwise.
     */
    private TagV2 headerTag;


    @AfterViews
    protected void initViews() {
        recyclerView.setBackgroundResource(R.drawable.background_discover_gradient_white_to_gray);
        // Gives show cards their gutters; see SpacesItemDecoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    @Override
    protected void loadMore() {
        try {
            if (loading) {
                return;
            }
            loading = true;
            if (!noMoreData) {
                if (preType != null && preType.equals("tag_recommend_list")) {
                    requestPending = true;
                    // Results come back through loadCallback, which onCreate installs as the
                    // provider's listener.
                    tagProvider.getRecommendDetailDefault(nextKey, tagParentName, tagParentSense, tagName, tagSense);
                } else {
                    // Album mode sends nothing unless both user and tagAlbum arrived as arguments.
                    if (user != null && tagAlbum != null) {
                        requestPending = true;
                        // Arguments go in the order nextKey, uid, name, coverUrl, subtitle, then
                        // the timestamp as a decimal string.
                        tagProvider.getTagAlbumDetailDefault(nextKey, user.uid, tagAlbum.name, tagAlbum.coverUrl, tagAlbum.subtitle, String.valueOf(tagAlbum.timestamp));
                    }
                }
            }
        } catch (Exception e) {
            // Failures while issuing the request are only logged.
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so like events arrive for the whole
        // fragment lifetime, whether or not a view exists.
        EventBus.getDefault().register(this);

        this.tagProvider = new TagDataProvider();
        // The listener must be set before any loadMore call, and onCreate runs before any view
        // exists.
        this.tagProvider.setListener(this.loadCallback);
        this.adapter = new TagWallAblumDetailAdapter();
        this.adapter.setOnTitleItemClickListener(new TagWallAblumDetailAdapter.OnTitleItemClickListener() {

            @Override
            public void onTitleItemClick(TagV2 tag) {
                // A tapped header tag is turned into a Brand and opened through the router's brand
                // link.
                Router.handleUrl(Router.brandUri(toBrand(tag)),
                        new ContextRouteHandler(TagWallAlbumDetailFragment.this.getContext()));
            }
        });
        this.adapter.setShowViewListener(new ShowListenerAdapter() {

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
     * Copies id, icon, name, type and description into a new Brand. Any exception is swallowed, so
     * a tag whose type is null yields a Brand with tagId, pic and name set but no type or sense.
     */
    private Brand toBrand(TagV2 tagV2) {
        Brand brand = new Brand();
        try {
            brand.tagId = tagV2.id;
            brand.pic = tagV2.icon;
            brand.name = tagV2.name;
            brand.type = Brand.Type.getInstance(tagV2.type.label);
            brand.sense = tagV2.description;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * Finds the first Show with the event's id, sets its like flag, moves its count by one and
     * redraws only that row. If the flag already matches, nothing changes, so a repeated event is
     * not counted twice. For example, zanNum 5 with an event to true gives 6, and a second
     * identical event leaves 6.
     */
    @Subscribe
    public void onEvent(ZanShowDetailEvent event) {
        if (adapter != null) {
            List<IndexedItem> items = adapter.getItems();
            int count = items == null ? 0 : items.size();
            for (int i = 0; i < count; i++) {
                IndexedItem indexedItem = items.get(i);
                if (indexedItem != null && indexedItem.getItem() instanceof Show) {
                    Show show = (Show) indexedItem.getItem();
                    if (show != null && event.showid == show.id) {
                        if (show.zaned != event.newZanStatus) {
                            show.zaned = event.newZanStatus;
                            show.zanNum += event.newZanStatus ? 1 : -1;
                            adapter.update(i, indexedItem);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected boolean hasMore() {
        // Stays true until a response arrives with an empty next key.
        return !this.noMoreData;
    }

    /**
     * Resets paging. A response still in flight is dropped and the first page is requested once
     * it arrives.
     */
    @Override
    protected void onRefresh() {
        this.nextKey = "";
        this.noMoreData = false;
        if (this.requestPending) {
            this.refreshPending = true;
        } else {
            this.loading = false;
        }
    }

    /**
     * Both callbacks call this first. It marks the request as answered. If a refresh came in
     * meanwhile, it clears loading, starts the first page and returns true so the caller ignores
     * the stale data. loading must be cleared before loadMore, or loadMore would return at once.
     */
    private boolean dropIfRefreshed() {
        this.requestPending = false;
        if (!this.refreshPending) {
            return false;
        }
        this.refreshPending = false;
        this.loading = false;
        loadMore();
        return true;
    }

    /**
     * Hides the pull-to-refresh spinner and allows the next loadMore.
     */
    private void finishLoading() {
        setRefreshing(false);
        this.loading = false;
    }


    public Show getFirstShow() {
        // Skips a header row: when item 0 has view type 1, the show is taken from index 1,
        // otherwise from index 0.
        IndexedItem indexedItem = adapter.getItem(adapter.getItemViewType(0) == 1 ? 1 : 0);
        return (Show) indexedItem.getItem();
    }

    public TagV2 getHeaderTag() {
        return headerTag;
    }

    /**
     * Opens a list of every show now in the adapter, with the tapped show's index among them and
     * the API parameters needed to keep paging from the current nextKey.
     */
    private void openShowList(Show currentShow) {
        Context context = contextRef.get();
        List<IndexedItem> items = adapter.getItems();
        if (context == null || currentShow == null || items == null || items.size() <= 0) {
            return;
        }

        ShowListFragmentType showListFragmentType = ShowListFragmentType.TAG_WALL_ALBUM_DETAIL;
        if (preType != null && preType.equals("tag_recommend_list")) {
            showListFragmentType = ShowListFragmentType.TAG_WALL_RECOMMEND_DETAIL;
        }
        List<Show> shows = new ArrayList<>();
        // non-show items are subtracted so the index refers to the list of shows only
        int showListRequestType = 0;
        for (int i = 0; i < items.size(); i++) {
            IndexedItem indexedItem = items.get(i);
            // Items with position 0 are shows; header items are created with 1.
            if (indexedItem.getPosition() == 0) {
                Show show = (Show) indexedItem.getItem();
                shows.add(show);
                if (show.id == currentShow.id) {
                    // Worked case: a header at index 0 and shows at 1 to 3, with the tapped show
                    // at 2. The header gives -1 and the match adds 2, so the result is 1, which is
                    // the show's index in shows.
                    showListRequestType += i;
                }
            } else {
                showListRequestType--;
            }

        }
        // Keys mirror the request each mode sends in loadMore, including the current nextKey.
        JSONObject jsonQueryParams = new JSONObject();
        try {
            if (showListFragmentType == ShowListFragmentType.TAG_WALL_RECOMMEND_DETAIL) {
                jsonQueryParams.put("nextkey", nextKey);
                jsonQueryParams.put("api", "tag/recommendDetail");
                jsonQueryParams.put("tag_parent_name", tagParentName);
                jsonQueryParams.put("tag_parent_sense", tagParentSense);
                jsonQueryParams.put("tag_name", tagName);
                jsonQueryParams.put("tag_sense", tagSense);
            } else if (showListFragmentType == ShowListFragmentType.TAG_WALL_ALBUM_DETAIL) {
                jsonQueryParams.put("nextkey", nextKey);
                jsonQueryParams.put("api", "tag/albumDetail");
                jsonQueryParams.put("uid", user.uid);
                jsonQueryParams.put("tag_name", tagAlbum.name);
                jsonQueryParams.put("tag_sense", tagAlbum.subtitle);
                // coverUrl is sent as tag_album_type and timestamp as tag_normalize_id, the same
                // values loadMore passes in those positions.
                jsonQueryParams.put("tag_album_type", tagAlbum.coverUrl);
                jsonQueryParams.put("tag_normalize_id", tagAlbum.timestamp);
            }
        } catch (Exception e) {
            // An exception stops filling the object, but the list still opens with the keys added
            // so far.
            e.printStackTrace();
        }
        Router.handleUrl(Router.showListUri(shows, null, showListRequestType, showListFragmentType, CommentMode.NORMAL, null, jsonQueryParams),
                new ContextRouteHandler(context));

    }

    private ApiCallback loadCallback = new ApiCallback() {

        @Override
        public void onError(Throwable error) {
            if (dropIfRefreshed()) {
                return;
            }
            finishLoading();
            // A toast appears only when the device has no network; other errors just end loading.
            if (contextRef != null && contextRef.get() != null) {
                if (!NetworkUtils.isNetworkAvailable(contextRef.get())) {
                    Toaster.show(getString(R.string.no_network_tip_msg));
                }
            }
        }

        @Override
        public void onTagV2Loaded(String newKey, TagV2 tag, List<IndexedItem> items) {
            if (dropIfRefreshed()) {
                return;
            }
            finishLoading();
            // An empty new key marks the last page.
            if (TextUtils.isEmpty(newKey)) {
                noMoreData = true;
            }
            // nextKey still holds the key used for this request, so empty means this is the first
            // page; it is replaced only at the end.
            if (TextUtils.isEmpty(nextKey)) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Recommend mode always prepends the tag as a type-1 header item, even when the
                // tag is null. Album mode does so only for a non-null tag when coverUrl equals
                // "tag", and stores that tag in headerTag.
                if (preType != null && preType.equals("tag_recommend_list")) {
                    items.add(0, new IndexedItem(1, tag));
                } else {
                    if (tag != null && "tag".equals(tagAlbum.coverUrl)) {
                        items.add(0, new IndexedItem(1, tag));
                        headerTag = tag;
                    }
                }
                adapter.update(items);
            } else {
                // A null or empty later page leaves the adapter unchanged.
                if (items != null && items.size() > 0) {
                    adapter.append(items);
                }
            }
            nextKey = newKey;
        }

    };


    /**
     * Only DiscoverShowView cards get offsets: 12dp on top, 16dp on the outer edge and 6dp on the
     * inner edge. Both screen margins are therefore 16dp and the gap between columns is 6 + 6 =
     * 12dp. Other views, such as the header, get no offsets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast relies on the StaggeredGridLayoutManager that createLayoutManager installs.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();

            int topSpace = 0, leftSpace = 0, rightSpace = 0, bottomSpace = 0;
            if (view instanceof DiscoverShowView) {
                topSpace = ScreenUtils.dp2px(12);
                if (spanIndex == 0) {
                    leftSpace = ScreenUtils.dp2px(16);
                    rightSpace = ScreenUtils.dp2px(6);
                } else if (spanIndex == 1) {
                    leftSpace = ScreenUtils.dp2px(6);
                    rightSpace = ScreenUtils.dp2px(16);
                }
            }

            outRect.left = leftSpace;
            outRect.right = rightSpace;
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;
        }
    }
}
