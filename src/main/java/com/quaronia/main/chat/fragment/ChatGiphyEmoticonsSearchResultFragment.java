package com.quaronia.main.chat.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.main.chat.adapter.ChatEmoticonGifSearchResultAdapter;
import com.quaronia.main.chat.adapter.ChatEmoticonGifSearchResultCompactAdapter;
import com.quaronia.main.chat.data.NamedUrlRecord;
import com.quaronia.main.chat.view.ChatEmoticonGifSearchResultItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import rx.Subscription;
import rx.functions.Action1;
import unnamed.DisplayUtils;
import unnamed.GiphyApi;

/**
 * Giphy search result fragment
 */
@EFragment
public class ChatGiphyEmoticonsSearchResultFragment extends PullToRefreshRecyclerFragment<ChatEmoticonGifSearchResultAdapter> {

    /**
     * Filled from the "query" argument; every page request sends this same text.
     */
    @FragmentArg
    protected String query;

    /**
     * Zero-based index of the next page to fetch. It is reset only by onRefresh and advanced only
     * after a successful load.
     */
    private int page;

    /**
     * Allows one request at a time; calls to loadMore while it is set do nothing.
     */
    private boolean loading = false;

    private Subscription subscription;

    public ChatEmoticonGifSearchResultCompactAdapter.OnEmoticonClickListener gifClickListener;

    @AfterViews
    protected final void setupViews() {
        adapter = new ChatEmoticonGifSearchResultAdapter();
        adapter.setOnGifClickListener(new ChatEmoticonGifSearchResultAdapter.OnGifClickListener() {
            @Override
            public void onGifClick(ChatEmoticonGifSearchResultItemView view) {

                // Forwards straight to gifClickListener, so that field has to be assigned before
                // the first click.
                gifClickListener.onEmoticonClick(view.getData());

            }
        });

        // The 12dp list padding plus the 4dp item offset gives 16dp at the outer edges.
        // Neighbouring cells are 8dp apart (4 + 4).
        int padding = DisplayUtils.dp2px(12.0f);
        recyclerView.setPadding(padding, padding, padding, padding);
        // Lets items scroll through the padding instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        PaddingItemDecoration paddingItemDecoration = new PaddingItemDecoration();
        recyclerView.addItemDecoration(paddingItemDecoration);
    }

    @Override
    protected void onRefresh() {
        // The next load starts over at page 0, which then replaces the list instead of appending.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = false;
        page = 0;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = false;
        super.onDestroyView();
    }

    @Override
    protected final boolean hasMore() {
        return true;
    }

    @Override
    protected final void loadMore() {
        if (!loading) {
            loading = true;
            subscription = GiphyApi.search(query, page).subscribe(new Action1<List<NamedUrlRecord>>() {
                @Override
                public void call(List<NamedUrlRecord> emotionGifInfos) {
                    // Both the loading and refreshing flags are cleared on success and on error,
                    // so the next pull or scroll can fire again.
                    loading = false;
                    setRefreshing(false);

                    //If refreshing, reset sticker list
                    if (page == 0) {
                        adapter.update(emotionGifInfos);
                    } else {
                        adapter.append(emotionGifInfos);
                    }

                    //adjust the page parameter in order to get right query
                    page++;
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    loading = false;
                    setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions at or past the adapter's count span both columns. With 5 items,
                // positions 0–4 take one column each and position 5 takes the full row.
                if (position > (adapter.getItemCount() - 1)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        return layoutManager;
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    public static final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            view.getContext();
            int spacing = DisplayUtils.dp2px(4.0f);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
