/*
 * Shows pages of tag collections for one user in a two-column staggered grid. The uid and gender
 * arguments become a User that is attached to every item. loadMore sends uid and the current
 * nextKey to tag/commonUserTags through CommonTagsResponseHandler, and results come back through
 * the static onCollectionsLoaded, setNextKey, stopLoading and endPaging. isLoading blocks
 * overlapping requests until stopLoading clears it; an empty nextkey passed with a page replaces
 * the list, while a non-empty one appends.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CommonTagsLoadListener;
import unnamed.DensityUtil;
import com.quaronia.common.network.ApiTaskFactory;
import unnamed.CommonTagsResponseHandler;
import unnamed.TagCollectionAdapter;
import unnamed.RecyclerItemData;
import unnamed.TagItemData;
import unnamed.TagPayload;

public class ShowSameTagFragment extends PullToRefreshRecyclerFragment<TagCollectionAdapter> {

    private String uid;

    /**
     * An empty key asks for the first page; onRefresh rewinds it to empty.
     */
    private String nextKey = "";
    private boolean hasMore;

    private boolean isLoading;
    private String gender;
    private User user;

    /**
     * Static, so the pixel values are computed once and shared by every instance and decoration; 0
     * means not yet computed.
     */
    private static int largeSpacing;
    private static int smallSpacing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TagCollectionAdapter();
        // Stable ids require the adapter to give each item a fixed, unique getItemId.
        adapter.setHasStableIds(true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (largeSpacing == 0) {
            largeSpacing = DensityUtil.dp2px(10.0f);
        }

        if (smallSpacing == 0) {
            smallSpacing = DensityUtil.dp2px(5.0f);
        }

        recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            gender = getArguments().getString("gender");
            user = new User();
            // Long.parseLong throws NumberFormatException when "uid" is missing or not numeric, so
            // arguments must always carry a numeric uid.
            user.setUid(Long.parseLong(uid));
            user.gender = gender;
        }
    }

    @Override
    protected void onRefresh() {
        // Rewinds to the first page and clears isLoading so the next loadMore can run; it starts
        // no request itself.
        nextKey = "";
        setRefreshing(false);
        isLoading = false;
        hasMore = false;
    }

    @Override
    protected final boolean hasMore() {
        // Always true, so paging stops only while isLoading stays set (see endPaging).
        return true;
    }

    @Override
    protected final void loadMore() {
        // Skips the call while a request is in flight, so a fast scroll cannot send the same page
        // twice.
        if (!isLoading) {
            isLoading = true;
            CommonTagsLoadListener listener = new CommonTagsLoadListener(this);
            String requestUid = uid;
            String requestNextKey = nextKey;
            // The handler is given the key sent with this request.
            CommonTagsResponseHandler handler = new CommonTagsResponseHandler(listener, requestNextKey);
            JSONObject params = new JSONObject();
            // A failure building the parameters is only printed; the request is still sent.
            try {
                params.put("uid", requestUid);
                params.put("nextkey", requestNextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiTaskFactory.get("tag/commonUserTags", params, handler).load();
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        // A null animator turns off item change animations.
        return null;
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            view.getContext();

            // Repeats the lazy fill so offsets do not depend on onViewCreated having run first.
            if (largeSpacing == 0) {
                largeSpacing = DensityUtil.dp2px(10.0f);
            }

            if (smallSpacing == 0) {
                smallSpacing = DensityUtil.dp2px(5.0f);
            }

            int position = parent.getChildAdapterPosition(view);

            // Even positions sit in the left column, odd ones in the right column
            if (position % 2 == 0) {
                outRect.left = largeSpacing;
                outRect.bottom = smallSpacing;
                outRect.right = smallSpacing;
                outRect.top = smallSpacing;
            } else {
                outRect.right = largeSpacing;
                outRect.bottom = smallSpacing;
                outRect.left = smallSpacing;
                outRect.top = smallSpacing;
            }

            // Positions 0 and 1 form the first row and get the large top inset; -1 also passes
            // this test.
            if (position < 2) {
                outRect.top = largeSpacing;
            }

        }
    }

    /**
     * Clears isLoading as well as the spinner, which lets the next loadMore go through.
     */
    public static void stopLoading(ShowSameTagFragment instance) {
        instance.setRefreshing(false);
        instance.isLoading = false;
    }

    /**
     * A null or empty page leaves the adapter untouched; each ShowCollection is wrapped with this
     * fragment's User before it is shown.
     */
    public static void onCollectionsLoaded(ShowSameTagFragment instance, List followList, String nextkey) {
        if (followList != null && followList.size() > 0) {
            List<RecyclerItemData> dataList = new ArrayList<>();
            for (ShowCollection showCollection : (List<ShowCollection>) followList) {
                TagPayload payload = new TagPayload(showCollection, instance.user);
                TagItemData showItemData = new TagItemData(payload);
                dataList.add(showItemData);
            }

            if (TextUtils.isEmpty(nextkey)) {
                instance.adapter.update(dataList);
            } else {
                instance.adapter.append(dataList);
            }
        }
    }

    /**
     * After the last page: the spinner stops and isLoading stays set, so no further page is asked
     * for until a refresh clears it.
     */
    public static void endPaging(ShowSameTagFragment instance) {
        instance.setRefreshing(false);
    }

    /**
     * Stores the key for the next loadMore and returns it unchanged.
     */
    public static String setNextKey(ShowSameTagFragment instance, String nextkey) {
        instance.nextKey = nextkey;
        return nextkey;
    }
}
