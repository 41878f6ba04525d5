/*
 * Pages a tag's recommendation list through TagDataProvider, passing the last returned keyword,
 * the tag id and a cursor. Each non-empty response replaces the list when no keyword is held yet
 * and appends otherwise. It also moves the cursor to the result's sense value and posts the result
 * title on the EventBus. An empty keyword in a response marks the end, and refresh resets keyword
 * and cursor so paging restarts.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.TagRecommendAdapter;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.NameHolder;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

import app.api.callback.ApiCallback;

@EFragment
public class TagRecommendListFragment extends PullToRefreshListFragment<TagRecommendAdapter> {

    private static final String TAG = "TagRecommendListFragment";
    /**
     * tagId and cursor are injected fragment arguments. cursor changes as pages load, so its first
     * value is kept in firstCursor.
     */
    @FragmentArg
    public String tagId = "";
    @FragmentArg
    public String cursor = "";

    TagDataProvider provider = new TagDataProvider();

    private WeakReference<Context> contextRef;
    private LinearLayout footerView;
    private boolean loadFinished;
    private List<TagRecommendListPojo.RecommendListItem> recommendItems = new ArrayList<>();
    private String lastKeyword = "";
    private String firstCursor = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ListView listView = getListView();
        if (null != listView) {
            footerView = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_foot_container, null);
            listView.addFooterView(footerView);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The context is held weakly. onCreate reads it, which works because onAttach runs before
        // onCreate.
        contextRef = new WeakReference<>(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TagRecommendAdapter(contextRef.get(), getFragmentManager(),recommendItems);
        firstCursor = cursor;
        provider.setListener(recommendCallback);
    }

    @Override
    protected void onRefresh() {
        // Clearing lastKeyword makes the next response replace the list instead of appending, and
        // the cursor returns to its argument value.
        lastKeyword = "";
        cursor = firstCursor;
        updateRefreshState(false);
        loadFinished = false;
        try {
            ViewGroup footer = this.footerView;
            if (footer != null) {
                footer.removeAllViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected boolean hasMore() {
        // Stays true after errors, so loading can be retried. Only an empty keyword in a response
        // ends paging.
        return !loadFinished;
    }

    @Override
    protected void loadMore() {
        provider.getRecommendList(lastKeyword, tagId, cursor);
    }

    ApiCallback recommendCallback = new ApiCallback() {
        @Override
        public void onError(Throwable error) {
            updateRefreshState(false);
            setRefreshing(false);
        }

        @Override
        public void onRecommendLoaded(String keyword, TagRecommendListPojo result) {
            // An empty keyword means there are no further pages, but the items in this same
            // response are still applied below.
            if (TextUtils.isEmpty(keyword)) {
                loadFinished = true;
                onLoadEnd();
            }
            if (result != null && result.recommendList.size() > 0) {
                EventBus.getDefault().post(new NameHolder(result.title));
                // lastKeyword still holds the previous response's keyword here. Right after
                // refresh it is empty, so the first page replaces the list and later pages append.
                if (TextUtils.isEmpty(lastKeyword) && result.recommendList.size() > 0) {
                    //替换列表数据
                    adapter.replaceData(result);
                } else {
                    adapter.appendData(result);
                }
                // A response with no items leaves both the cursor and the list unchanged.
                cursor = result.sense;
            }
            setRefreshing(false);
            updateRefreshState(false);
            lastKeyword = keyword;
        }
    };
}
