/*
 * Shows a tag's matching photos as a two-column staggered grid with no header, paging through the
 * accurate-tag-shows endpoint. onAttach reads the tag from the fragment arguments, and
 * initRecyclerView wires up the adapter and request helper. Each loadMore sends the current
 * nextKey as the cursor. onRefresh leaves an in-flight request running and sets refreshPending, so
 * reloadIfRefreshPending can restart loading later. Static helpers take the fragment as a
 * parameter, so the callback classes built with it can update its cursor and flags.
 */
package com.quaronia.main.tagdetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.tagdetail.bean.TagInfo;

import java.util.Map;

import unnamed.AccurateTagShowsHandler;
import unnamed.ApiRequest;
import unnamed.DisplayUtils;
import unnamed.ItemListener;
import unnamed.TagDataListener;
import com.quaronia.main.tagdetail.adapter.TagDetailAdapter;
import unnamed.TagPhotosDataCallback;
import unnamed.TagPhotosItemListener;
import unnamed.TagRecommendRequest;

public class TagPhotosFragmentV2 extends PullToRefreshRecyclerFragment {
     private TagInfo tagInfo;
    private String nextKey;
    private boolean loading;
    /**
     * Set by onRefresh only while a request is in flight; consumed by reloadIfRefreshPending.
     */
    private boolean refreshPending = false;
    private boolean noMore = false;
    private TagRecommendRequest requestHelper;
    /**
     * Shared by every instance and by the decoration; zero means not yet computed.
     */
    private static int spacing;

    public TagPhotosFragmentV2() {
        // Replaced by initRecyclerView, which also attaches the data listener.
        requestHelper = new TagRecommendRequest();
    }


    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    protected final void initRecyclerView() {
        if (spacing == 0) {
            spacing = DisplayUtils.dp2px(getActivity(), 1.5f);
        }
        // Negative side padding cancels the decoration's outer insets. With 1.5 dp spacing the
        // edge columns sit flush and neighbouring columns are 3 dp apart.
        recyclerView.setPadding(-spacing, 0, -spacing, 0);
        recyclerView.addItemDecoration(new PhotoSpacingItemDecoration(), -1);
        this.requestHelper = new TagRecommendRequest();
        this.requestHelper.listener = (dataCallback);
        this.adapter = new TagDetailAdapter();
        this.adapter.setHasStableIds(true);
        ((TagDetailAdapter) this.adapter).itemListener = (itemCallback);
    }


    @Override
    protected final void onRefresh() {
        // An empty cursor makes the next loadMore ask for the first page.
        this.nextKey = "";

        // 隐藏加载View
        this.setRefreshing(false);
        // 允许加载更多
        this.noMore = false;
        // 旧请求未返回时，待其返回后重新加载
        if (this.loading) {
            // loading is left set, so loadMore stays blocked until reloadIfRefreshPending or
            // finishLoading clears it.
            this.refreshPending = true;
        }
    }

    @Override
    protected final boolean hasMore() {
        // 是否可以加载更多
        return !this.noMore;
    }

    @Override
    protected final void loadMore() {
        // Ignores calls while a request is in flight; finishLoading clears the flag.
        if (!this.loading && this.tagInfo.type != null) {
            this.loading = true;
            TagRecommendRequest request = this.requestHelper;
            String tagId = "" + this.tagInfo.id;
            // tagInfo.type is non-null here; onAttach leaves it null when the type argument cannot
            // be parsed, and no request is made then.
            String tagType = this.tagInfo.type.label;
            String tagName = this.tagInfo.name;
            // Sent as it stands, including empty after onRefresh, so one endpoint serves both the
            // first page and later pages.
            String nextKey = this.nextKey;
            AccurateTagShowsHandler handler = new AccurateTagShowsHandler(request);
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("tag_id", tagId);
                params.put("tag_type", tagType);
                params.put("tag_name", tagName);
                params.put("nextkey", nextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiRequest.create("/tag/accurateTagShows", params, handler).start();
        }
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        // Null turns off item animations.
        return null;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.tagInfo = new TagInfo();
        // Requires arguments to be set, as the builder does; a missing id reads as 0 and a missing
        // name as null.
        this.tagInfo.id = (this.getArguments().getLong("key_tag_info_id"));
        this.tagInfo.name = (this.getArguments().getString("key_tag_info_name"));
        try {
            // An unparseable type leaves type null, and loadMore then never sends a request.
            this.tagInfo.type = (TagInfo.TagType.fromValue(this.getArguments().getString("key_tag_info_type")));
        } catch (Exception ignored) {
        }

    }

    /**
     * 设置加载更多数据
     *
     * @param fragment 碎片
     * @param nextKey  下一页
     * @return 下一页
     */

    public static String setNextKey(TagPhotosFragmentV2 fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    /**
     * 停止加载
     *
     * @param fragment 碎片
     */
    public static void finishLoading(TagPhotosFragmentV2 fragment) {
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    /**
     * Example: a refresh during an in-flight request empties nextKey and sets refreshPending.
     * Calling this clears both flags and runs loadMore, which sends whatever nextKey then holds:
     * empty unless setNextKey changed it since. Returns false and does nothing when no refresh is
     * pending.
     */
    public static boolean reloadIfRefreshPending(TagPhotosFragmentV2 fragment) {
        if (!fragment.refreshPending) {
            return false;
        }
        fragment.refreshPending = false;
        fragment.loading = false;
        fragment.loadMore();
        return true;
    }

    // 数据回调
    private TagDataListener dataCallback = new TagPhotosDataCallback(this);

    /**
     * 设置无数据
     *
     * @param fragment 碎片
     * @param bool     bool
     * @return 返回无数据
     */
    public static boolean setNoMore(TagPhotosFragmentV2 fragment, boolean bool) {
        // The bool argument is not read: every call turns loading-more off until the next
        // onRefresh.
        fragment.noMore = true;
        return true;
    }

    /**
     * 获得下一页
     *
     * @param fragment 碎片
     * @return nextKey
     */
    public static String getNextKey(TagPhotosFragmentV2 fragment) {
        return fragment.nextKey;
    }

    /**
     * This and the four accessors below all return the same adapter.
     */
    public static RecyclerView.Adapter getAdapter(TagPhotosFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getListAdapter(TagPhotosFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getRecyclerAdapter(TagPhotosFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getDataAdapter(TagPhotosFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getItemAdapter(TagPhotosFragmentV2 fragment) {
        return fragment.adapter;
    }


    /**
     * Set with the other field initializers before the constructor body runs, so it exists by the
     * time initRecyclerView hands it to the adapter.
     */
    private ItemListener itemCallback = new TagPhotosItemListener(this);

    public static final class PhotoSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public PhotoSpacingItemDecoration() {
            super();
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Context context = view.getContext();
            if (spacing == 0) {
                spacing = DisplayUtils.dp2px(context, 1.5f);
            }
            // Every item, with no header exception, gets the same inset on all four sides.
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.right = spacing;
            outRect.left = spacing;

        }
    }
}
