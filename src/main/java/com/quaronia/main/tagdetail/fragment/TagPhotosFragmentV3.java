/*
 * Pull-to-refresh feed of one tag's shows in a two-column staggered grid, loaded page by page with
 * a cursor. onAttach reads the tag and user settings from the arguments, and initViews creates the
 * data provider and adapter. loadMore asks ShowDataProvider for the page at cursor, and
 * pageCallback wraps each returned show as an IndexedItem of type 4. An empty cursor replaces the
 * list; any other cursor appends to it. The loading flag allows only one request at a time. A
 * refresh that arrives mid-request is recorded in refreshPending and replayed when that request
 * finishes, and the stale result is dropped.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.adapter.TagPhotosAdapter;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.json.JSONObject;

import app.api.callback.FeedCallback;

@EFragment
public class TagPhotosFragmentV3 extends PullToRefreshRecyclerFragment<TagPhotosAdapter> {

    public static final String KEY_TAG_INFO_ID = "key_tag_info_id";
    public static final String KEY_TAG_INFO_NAME = "key_tag_info_name";
    public static final String KEY_TAG_INFO_TYPE = "key_tag_info_type";
    public static final String KEY_TAG_INFO_SENSE = "key_tag_info_sense";
    public static final String KEY_TAG_INFO_UID = "key_tag_info_uid";
    public static final String KEY_TAG_INFO_DESC = "key_tag_info_desc";
    public static final String KEY_TAG_INFO_URI = "key_tag_info_URI";
    public static final String KEY_TAG_PRE_MODULE_ID = "key_tag_pre_module_id";

    /**
     * Shared by all instances and computed on the first initViews; 0 means it has not been
     * computed yet.
     */
    private static int itemSpacing = 0;

    private long selectedShowId;
    private boolean loading;
    /**
     * Null or empty means the first page. Otherwise it holds the nextKey returned with the last
     * page.
     */
    private String cursor;
    private TagDetail tagDetail;
    private ShowDataProvider tagPhotosProvider = new ShowDataProvider();
    private boolean noMore = false;
    private long uid = -1;
    private String preModuleId;
    private String sourceDesc = "";
    /**
     * Set by onRefresh while a request is in flight, and consumed by reloadIfRefreshPending when
     * that request ends.
     */
    private boolean refreshPending = false;

    private FeedCallback pageCallback = new FeedCallback() {

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // If a refresh came in while this request was running, the request belonged to the old
            // cursor. It is abandoned and a reload from the reset cursor starts instead.
            if (reloadIfRefreshPending()) {
                return;
            }
            finishLoading();
        }

        @Override
        public void onShowPageLoaded(ListPage<Show> list) {
            if (reloadIfRefreshPending()) {
                return;
            }
            // An empty nextKey marks the last page, so hasMore returns false from now on.
            if (TextUtils.isEmpty(list.nextKey)) {
                noMore = true;
            }

            if (list.items.size() > 0) {
                List<IndexedItem> indexedShows = new ArrayList<>();
                for (Show show : list.items) {
                    // Type 4 is the tag that removeShow checks with getPosition to recognise show
                    // items.
                    IndexedItem indexedShow = new IndexedItem(4, show);
                    indexedShows.add(indexedShow);
                }

                // cursor still holds the key this page was requested with. Empty means a first
                // page or a refresh, so the list is replaced rather than appended to.
                if (TextUtils.isEmpty(cursor)) {
                    adapter.update(indexedShows);
                } else {
                    adapter.append(indexedShows);
                }
            }
            // Advanced only after the replace-or-append decision above, which depends on the old
            // value.
            cursor = list.nextKey;
            finishLoading();
        }
    };

    private ShowListenerAdapter actionListener = new ShowListenerAdapter() {

        @Override
        public void onUserClick(User user) {
            if (user != null && activityRef != null && activityRef.get() != null
                    && activityRef.get() instanceof BaseActivity) {
                ((BaseActivity) activityRef.get()).onUserAction(user);
            }
        }

        @Override
        public void onShowDelete(Show show) {
            removeShow(show);
        }

        @Override
        public void onShowShare(Show show) {
            selectedShowId = show.id;
        }

        @Override
        public void onShowReport(Show show) {
            // 跳转到所有show列表
            openShowList(show);
        }

    };

    private void removeShow(Show show) {
        // Does nothing when there is no show, no adapter or no items.
        if (show == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        List<IndexedItem> indexedShowList = adapter.getItems();
        if (indexedShowList == null || indexedShowList.size() <= 0) {
            return;
        }

        // Linear scan that removes only the first type-4 item whose show id matches, then stops.
        for (int i = 0; i < indexedShowList.size(); i++) {
            IndexedItem is = indexedShowList.get(i);
            if (is != null && is.getPosition() == 4) {
                Show s = (Show) is.getItem();
                if (show.id == s.id) {
                    adapter.remove(i);
                    return;
                }
            }
        }
    }

    private void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    /**
     * A true result means the pending refresh has taken over, and the caller must skip its own
     * handling. loading is cleared first because loadMore returns at once while it is true.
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

    // 打开帖子列表页
    private void openShowList(Show show) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        List<IndexedItem> iss = adapter.getItems();
        List<Show> ss = new ArrayList<>();
        int pos = 0;
        int total = 0;
        // Every item is cast to Show. pos ends at the index of the last item whose id matches, or
        // 0 if none matches. For example, ids [7, 9, 12] with show id 9 give pos 1.
        for (IndexedItem is : iss) {
            Show s = (Show) is.getItem();
            ss.add(s);
            if (s.id == show.id) {
                pos = total;
            }
            total++;
        }
        // module_id is added only when the show has a non-empty moduleId.
        JSONObject extra = new JSONObject();
        try {
            if (! TextUtils.isEmpty(show.moduleId)) {
                extra.put("module_id", show.moduleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Router.handleUrl(Router.activityShowUri(ss, pos, ShowListFragmentType.TAG_DETAIL_HOT, CommentMode.NORMAL, null,
                            extra),
                    new ContextRouteHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @AfterViews
    protected void initViews() {
        if (itemSpacing == 0) {
            itemSpacing = ScreenUtils.dp2px(1.5f);
        }

        // 12dp of bottom padding so the last row is not flush with the bottom edge.
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(12));
        recyclerView.addItemDecoration(new SpacesItemDecoration());

        // Creates the provider and adapter and connects their listeners; the adapter's item ids
        // must stay stable across updates.
        this.tagPhotosProvider = new ShowDataProvider();
        this.tagPhotosProvider.setListener(pageCallback);
        this.adapter = new TagPhotosAdapter();
        this.adapter.enableShowViewHideMode(false);
        this.adapter.setListener(actionListener);
        this.adapter.setHasStableIds(true);
    }

    @Override
    protected void loadMore() {
        // Ignores calls while a page is in flight, so overlapping scroll triggers send only one
        // request.
        if (loading) {
            return;
        }

        loading = true;
        // Relies on onAttach having set tagDetail and its category.
        this.tagPhotosProvider.getPubList(uid, cursor, tagDetail.tagId, tagDetail.category.label,
                preModuleId, sourceDesc);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        tagDetail = new TagDetail();
        // Requires an argument bundle. A missing id reads as 0, and a missing uid falls back to
        // -1.
        tagDetail.tagId = getArguments().getLong(KEY_TAG_INFO_ID);
        tagDetail.title = getArguments().getString(KEY_TAG_INFO_NAME);
        tagDetail.description = getArguments().getString(KEY_TAG_INFO_SENSE);
        uid = getArguments().getLong(KEY_TAG_INFO_UID, -1);
        preModuleId = getArguments().getString(KEY_TAG_PRE_MODULE_ID);

        // If the type is missing or unrecognised, the exception is swallowed and category stays
        // null.
        try {
            tagDetail.category = TagDetail.TagCategory.fromValue(getArguments().getString(KEY_TAG_INFO_TYPE));
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void onRefresh() {
        // Resetting the cursor makes the next page a first page that replaces the list. If no
        // request is in flight, nothing is started here.
        cursor = "";
        noMore = false;
        if (loading) {
            refreshPending = true;
        }
    }

    @Override
    protected StaggeredGridLayoutManager createLayoutManager() {
        // Two vertical columns, so each item's span index is 0 or 1.
        return new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected boolean hasMore() {
        return !noMore;
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                state) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // The span index selects the column. The left column gets 16dp outside and 6dp inside,
            // and the right column is mirrored. This gives a 12dp gutter between columns and 16dp
            // at each screen edge.
            int index = layoutParams.getSpanIndex();

            int margin16 = ScreenUtils.dp2px(16);
            int margin6 = ScreenUtils.dp2px(6);

            int left = 0;
            int right = 0;
            if (index == 0) {
                left = margin16;
                right = margin6;

            } else if (index == 1) {
                left = margin6;
                right = margin16;
            }
            outRect.left = left;
            outRect.right = right;

            // 留白处理
            outRect.top = margin16;
            outRect.bottom = 0;

        }
    }
}
