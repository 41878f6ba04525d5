/*
 * Shows a horizontal, endlessly scrolling list of recommended users for a tag, with a header arrow
 * that opens HotUsersActivity_. bindData runs once per instance: it builds a TagHotUsersAdapter
 * from the TagHotUsersBlock, fills it with the first page, and stores the block's nextKey as
 * cursor. When scrolling nears the end, loadMore asks TagDataProvider for the page at cursor.
 * dataCallback then appends the results and stores the returned cursor, and an empty cursor marks
 * the end. The loadingMore and endReached flags allow at most one request in flight and stop
 * requests after the last page.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.live.view.SpaceItemDecoration;
import com.quaronia.main.tagdetail.activity.HotUsersActivity_;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.adapter.TagHotUsersAdapter;
import com.quaronia.main.tagdetail.bean.TagHotUsersBlock;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import app.api.callback.ApiCallback;

/**
 * 标签详情页面顶部的推荐达人列表
 *
 */
@EViewGroup(R.layout.tag_detail_header_hot_user)
public class TagDetailHeaderHotUserView extends BaseItemView  {
    private static final String TAG = TagDetailHeaderHotUserView.class.getSimpleName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Key of the next page to request. An empty value means there is nothing to fetch.
     */
    private String cursor = "";
    /**
     * Set by the first successful bind. Later binds are ignored even if they carry a different
     * item, so the adapter and the first page are set up only once.
     */
    private boolean bound = false;

    private TagDataProvider dataProvider;
    private boolean loadingMore = false;
    private boolean endReached = false;
    private TagHotUsersAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TagHotUsersBlock hotUsersInfo;

    public TagDetailHeaderHotUserView(Context context) {
        super(context);
    }

    public TagDetailHeaderHotUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagDetailHeaderHotUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindData() {
        // Returns without binding when there is no data, no item, or the view is already bound.
        if (data == null || data.getItem() == null || bound) {
            return;
        }

        bound = true;

        hotUsersInfo = (TagHotUsersBlock) data.getItem();

        // The adapter receives the tag's id, name, title and type along with the context.
        adapter = new TagHotUsersAdapter(this.contextRef.get(),
                hotUsersInfo.tagId, hotUsersInfo.tagName, hotUsersInfo.title, hotUsersInfo.tagType);
        recyclerView.setAdapter(adapter);

        // Taken before the first page is added. If nextKey is empty, loadMore never sends a
        // request.
        cursor = hotUsersInfo.nextKey;

        List<IndexedItem> list = new ArrayList<>();
        for (TagHotUser user :
                hotUsersInfo.users) {
            list.add(new IndexedItem(0, user));
        }

        if (adapter != null) {
            adapter.update(list);
        }
    }

    /**
     * RecyclerView 初始化
     */
    @AfterViews
    public void initRecyclerView() {
        // Horizontal list. This runs from onViewChanged, after the views are found and before any
        // bindData.
        layoutManager = new LinearLayoutManager(this.contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, ScreenUtils.dp2px(12), true));
        recyclerView.addOnScrollListener(scrollListener);

        // The provider is created once per instance with dataCallback as its listener, so paging
        // results set here come back through dataCallback.
        dataProvider = new TagDataProvider();
        dataProvider.setListener(dataCallback);
    }

    /**
     * The page number and item count passed to onLoadMore are ignored. All guarding against
     * duplicate or extra requests happens in loadMore.
     */
    protected EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
        }

        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            loadMore();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private ApiCallback dataCallback = new ApiCallback() {

        @Override
        public void onError(Throwable error) {
            // Clearing loadingMore lets the next scroll retry with the same cursor. endReached is
            // left unchanged.
            loadingMore = false;
            Log.e(TAG,  error.getMessage());
        }

        @Override
        public void onTagHotLoaded(String cursor, List<IndexedItem> list) {
            // The cursor parameter shadows the field; the field itself is written at the end of
            // this method. An empty cursor stops further paging.
            if (TextUtils.isEmpty(cursor)) {
                endReached = true;
            }

            // A null or empty list appends nothing, but the cursor and flags are still updated.
            if (list != null && list.size() > 0) {
                adapter.append(list);
            }

            loadingMore = false;
            TagDetailHeaderHotUserView.this.cursor = cursor;
        }
    };

    private void loadMore() {

        // Example: the first page has nextKey "k1", so a scroll sends a request and sets
        // loadingMore. Further scroll events are ignored until the callback returns. If the
        // callback then returns an empty cursor, endReached is set and no more requests go out.
        if (!loadingMore && !endReached && !TextUtils.isEmpty(cursor)) {
            loadingMore = true;
            // The cursor is empty until bindData runs, so this never runs before hotUsersInfo is
            // set.
            dataProvider.getHotUsers(String.valueOf(hotUsersInfo.tagId),
                    hotUsersInfo.title, hotUsersInfo.tagName, hotUsersInfo.tagType, cursor);
        }
    }

    @Click(R.id.title_arrow_img)
    public void onMoreClick() {
        // Returns without doing anything before a bind, because hotUsersInfo is still null.
        if (this.contextRef == null || hotUsersInfo == null) {
            return;
        }

        // Logs event type "more_rec_talent" with function_tapped "talent_rec" before opening the
        // list.
        logMoreEvent("more_rec_talent", "talent_rec");

        // Passes the tag id as a string, plus the tag name and type. The block's title is not
        // passed.
        Intent intent = HotUsersActivity_.intentBuilder(this.contextRef.get())
                .setTagId(String.valueOf(hotUsersInfo.tagId))
                .setTagName(hotUsersInfo.tagName)
                .setTagType(hotUsersInfo.tagType)
                .get();

        this.contextRef.get().startActivity(intent);
    }

    private void logMoreEvent(String eventType, String functionTapped) {
        // Logging happens only when the view is hosted by TagDetailActivity.
        if (!(this.getContext() instanceof TagDetailActivity)) {
            return;
        }

        try {
            Map<String, String> map = new HashMap<>();
            // If reading the tag name or id fails, the inner try still lets the event go out with
            // whatever the map already holds. The outer try catches failures in sending the event.
            try {
                map.put("function_tapped", functionTapped);
                String tagName = ((TagDetailActivity)this.getContext()).getTagNameFromFragment();
                String tagId = ((TagDetailActivity)this.getContext()).getTagIdFromFragment();

                map.put("tag_name", tagName);
                map.put("tag_id", tagId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), eventType, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
