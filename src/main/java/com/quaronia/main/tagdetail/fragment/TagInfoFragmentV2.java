/*
 * Shows a tag's detail page as a two-column staggered grid: a header built from the tag info,
 * followed by pages of shows fetched from the API. onAttach builds a provisional TagInfo from the
 * fragment arguments, and setupRecyclerView wires up the adapter, request helper and scroll
 * listener. loadMore sends either a first-page detail request or a next-page shows request,
 * depending on nextKey. The static helpers take the fragment as a parameter, so the callback
 * classes built with this fragment can read and change its private state.
 */
package com.quaronia.main.tagdetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.tagdetail.activity.TagInfoActivity;
import com.quaronia.main.tagdetail.bean.TagInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.DisplayUtils;
import unnamed.ItemListener;
import unnamed.TagDataListener;
import com.quaronia.main.tagdetail.adapter.TagDetailAdapter;
import unnamed.TagDetailHandler;
import unnamed.TagDetailHost;
import unnamed.TagHeaderItem;
import unnamed.TagInfoDataCallback;
import unnamed.TagInfoItemListener;
import unnamed.TagInfoRecyclerListener;
import unnamed.TagInfoTitleClickListener;
import unnamed.TagRecommendRequest;
import unnamed.TagShowsHandler;

/**
 * Description:标签信息v2版
 */
public class TagInfoFragmentV2 extends PullToRefreshRecyclerFragment {
    /**
     * Public and not null-checked, so it must be assigned before bindTagInfo receives a non-null
     * TagInfo.
     */
    public TagInfoActivity.Callback tagInfoListener;
    /**
     * Weak so the fragment does not keep the activity alive; stays null when the host activity is
     * not a TagDetailHost.
     */
    private WeakReference<TagDetailHost> activityRef;
    private TagInfo tagInfo;
    private String extInfo;//额外参数
    /**
     * Empty or null makes loadMore send the first-page detail request; any other value is sent as
     * the page cursor.
     */
    private String nextKey;
    private TagRecommendRequest requestHelper;
    /**
     * Keeps loadMore from starting overlapping requests.
     */
    private boolean loading;
    private boolean noMore = false;
    private RecyclerView.OnScrollListener recyclerListener;
    /**
     * Shared by every instance and by the item decoration; zero means not yet computed, so the 1.5
     * dp conversion is done on first use.
     */
    private static int spacing;

    public TagInfoFragmentV2() {
    }

    // 数据回调
    private TagDataListener dataCallback = new TagInfoDataCallback(this);

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * Must run once recyclerView exists and before the first loadMore, because loadMore reads the
     * requestHelper created here.
     */
    protected final void setupRecyclerView() {
        if (spacing == 0) {
            spacing = DisplayUtils.dp2px(getActivity(), 1.5f);
        }
        // Negative side padding cancels the outer inset the decoration adds. With 1.5 dp spacing
        // the outer columns sit flush with the edges, while neighbouring columns are 1.5 + 1.5 = 3
        // dp apart.
        recyclerView.setPadding(-spacing, 0, -spacing, 0);
        recyclerView.addItemDecoration(new SpacingItemDecoration(), -1);
        this.requestHelper = new TagRecommendRequest();
        this.requestHelper.listener = (dataCallback);
        this.adapter = new TagDetailAdapter();
        this.adapter.setHasStableIds(true);
        ((TagDetailAdapter) this.adapter).itemListener = (itemCallback);
        this.recyclerListener = new TagInfoRecyclerListener(this);
        recyclerView.addOnScrollListener(this.recyclerListener);
    }


    @Override
    protected final void onRefresh() {
        // Clearing the cursor and noMore makes the next loadMore start again from the first-page
        // detail request.
        this.nextKey = "";
        this.noMore = false;
        // 隐藏加载View
        this.setRefreshing(false);
        // 重置加载状态
        this.loading = false;
    }

    @Override
    protected final boolean hasMore() {
        // 是否可以加载更多
        return !this.noMore;
    }

    @Override
    protected final void loadMore() {
        // One request at a time: the flag set here is cleared only by finishLoading or onRefresh.
        if (!this.loading && this.tagInfo.type != null) {
            this.loading = true;
            if (TextUtils.isEmpty(this.nextKey)) {
                TagRecommendRequest request = this.requestHelper;
                // tagInfo.type is non-null here; onAttach leaves it null when the type argument
                // cannot be parsed, and no request is made then.
                String tagId = "" + this.tagInfo.id;
                String tagType = this.tagInfo.type.label;
                String tagName = this.tagInfo.name;
                String extInfo = this.extInfo;
                TagDetailHandler handler = new TagDetailHandler(request);
                Map<String, String> params = new ArrayMap<>();
                try {
                    params.put("tag_id", tagId);
                    params.put("tag_type", tagType);
                    params.put("tag_name", tagName);
                    // The first page sends an empty next_key plus ext_info; the next-page branch
                    // uses the key spelled nextkey and sends no ext_info.
                    params.put("next_key", "");
                    params.put("ext_info", extInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The handler is given requestHelper, whose listener is dataCallback; loading
                // stays true until finishLoading runs.
                ApiRequest.create("/tag/detailv2", params, handler).start();
            } else {
                TagRecommendRequest request = this.requestHelper;
                String tagId = "" + this.tagInfo.id;
                String tagType = this.tagInfo.type.label;
                String tagName = this.tagInfo.name;
                String nextKey = this.nextKey;
                TagShowsHandler handler = new TagShowsHandler(request);
                Map<String, String> params = new ArrayMap<>();
                try {
                    params.put("tag_id", tagId);
                    params.put("tag_type", tagType);
                    params.put("tag_name", tagName);
                    params.put("nextkey", nextKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApiRequest.create("/tag/showsv2", params, handler).start();
            }

        }
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        // Null turns off item animations, so notifyDataSetChanged redraws the list without change
        // animations.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.tagInfo = new TagInfo();
        // Requires arguments to be set, as the builder does; a missing id reads as 0 and missing
        // strings as null.
        this.tagInfo.id = (this.getArguments().getLong("key_tag_info_id"));
        this.tagInfo.name = (this.getArguments().getString("key_tag_info_name"));
        this.extInfo = (this.getArguments().getString("key_tag_ext_info"));
        try {
            // An unparseable type leaves type null, and loadMore then sends nothing unless
            // bindTagInfo later replaces tagInfo.
            this.tagInfo.type = (TagInfo.TagType.fromValue(this.getArguments().getString("key_tag_info_type")));
        } catch (Exception ignored) {
        }
        try {
            // A ClassCastException from a host that is not a TagDetailHost is caught, and
            // activityRef stays null.
            this.activityRef = (new WeakReference<>((TagDetailHost) activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors like this take the fragment explicitly, so classes outside it can reach its
     * private state.
     */
    public static RecyclerView.Adapter getAdapter(TagInfoFragmentV2 fragment) {
        return fragment.adapter;
    }

    /**
     * Returns its argument, so a caller can store and use the key in one expression.
     */
    public static String setNextKey(TagInfoFragmentV2 fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    //绑定头
    public static void bindTagInfo(TagInfoFragmentV2 fragment, TagInfo info) throws Exception {
        // A null info is ignored: the title, list, tagInfo and title-bar action all stay as they
        // were.
        if (info != null) {
            fragment.tagInfoListener.onTagInfoLoaded(info);
            if (!TextUtils.isEmpty(info.name)) {
                fragment.getActivity().setTitle(info.name);

            }
            TagDetailAdapter adapter = (TagDetailAdapter) fragment.adapter;
            TagHeaderItem header = new TagHeaderItem(info);
            // Clearing first leaves the header as the only item, at position 0, the one position
            // the decoration lays out without side insets.
            adapter.clear();
            adapter.append(header);
            adapter.notifyDataSetChanged();
            // Later loadMore calls use the id, type and name from this loaded info instead of the
            // fragment arguments.
            fragment.tagInfo = info;
            if (fragment.getActivity() instanceof TitledActivity) {
                TitledActivity activity = (TitledActivity) fragment.getActivity();
                // Clearing before adding keeps repeated binds from stacking several buttons.
                activity.clearActions();
                activity.addImageAction(R.drawable.tag_info_fragment_v2_right_button, new TagInfoTitleClickListener(fragment));
            }
        }
    }

    public static boolean setNoMore(TagInfoFragmentV2 fragment, boolean noMore) {
        fragment.noMore = noMore;
        return noMore;
    }

    //结束加载
    public static void finishLoading(TagInfoFragmentV2 fragment) {
        // Hides the refresh indicator and lets the next loadMore start a request.
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    /**
     * Returns the same adapter as getAdapter, as do getRecyclerAdapter and getDataAdapter.
     */
    public static RecyclerView.Adapter getListAdapter(TagInfoFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getRecyclerAdapter(TagInfoFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getDataAdapter(TagInfoFragmentV2 fragment) {
        return fragment.adapter;
    }

    public static TagInfoActivity.Callback getTagInfoListener(TagInfoFragmentV2 fragment) {
        return fragment.tagInfoListener;
    }

    public static TagInfo getTagInfo(TagInfoFragmentV2 fragment) {
        return fragment.tagInfo;
    }

    public static WeakReference getActivityRef(TagInfoFragmentV2 fragment) {
        return fragment.activityRef;
    }

    // item 回调
    private ItemListener itemCallback = new TagInfoItemListener(this);

    // 列表间距，第一项（头部）不留左右和顶部间距
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                 RecyclerView.State state) {
            Context context = view.getContext();
            if (spacing == 0) {
                spacing = DisplayUtils.dp2px(context, 1.5f);
            }
            int spacing = TagInfoFragmentV2.spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.right = spacing;
            outRect.left = spacing;
            // Example with 1.5 dp: every item gets 1.5 dp on all sides, but the header at position
            // 0 gets only a 1.5 dp bottom gap, with no top or side insets.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.right = 0;
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = spacing;
            }
        }
    }

}
