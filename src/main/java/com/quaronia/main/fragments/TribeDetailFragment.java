/*
 * Shows the detail of one tribe show: a TribeFeedItemView header and a list of its comments.
 * onAttach reads the cid, sid, commentId and commentType arguments and keeps the activity through
 * weak references. onCreate builds the header and adapter from those references. onViewCreated
 * posts a "clubshow/getdetail" request whose ShowDetailCallback receives the result, and loadMore
 * posts "clubshow/getcomments" pages keyed by nextKey until commentsLoaded is set. The public
 * static accessors let those callbacks read and write the fragment's private state, such as the
 * detail item, tribe, next key and first-load flag.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.CommentListView;
import com.quaronia.main.tribe.views.TribeFeedItemView;
import com.quaronia.main.tribe.views.TribeFeedItemView_;
import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CardCallback;
import unnamed.CommentListHandler;
import unnamed.CommentListListener;
import unnamed.CommentsCallback;
import unnamed.DetailCardCallback;
import unnamed.FeedItem;
import unnamed.ShowActionListener;
import unnamed.ShowDetailCallback;
import unnamed.ShowDetailHandler;
import com.quaronia.main.tribe.data.Tribe;
import unnamed.TribeApi;
import unnamed.TribeCommentAdapter;

/**
 * Implements TribeProvider so the header view can pull the current tribe through getTribe.
 */
public class TribeDetailFragment extends PullToRefreshListFragment implements TribeFeedItemView.TribeProvider {
    /**
     * Starts true and is only ever cleared through clearFirstLoad; callbacks read it through
     * isFirstLoad.
     */
    private boolean firstLoad = true;
    /**
     * Once set through markCommentsLoaded, loadMore stops posting requests and only ends the
     * load-more state.
     */
    private boolean commentsLoaded;
    private FeedItem detailInfo;
    private long showId;
    private long clubId;
    private long commentId;
    public Tribe tribe;
    private ShowDetailFragment.CommentType commentType;
    /**
     * The attached activity is held weakly, so the fragment does not keep it alive; get() can
     * return null after it is gone.
     */
    private WeakReference<CardCallback> listenerRef;
    private WeakReference<ShowActionListener> activityRef;
    private WeakReference<Context> contextRef;
    /**
     * Null until onRefresh or setNextKey assigns it; loadMore sends it as the "nextkey" parameter.
     */
    private String nextKey;
    /**
     * Handed to the comment adapter in onCreate so that card actions from comment rows reach a
     * DetailCardCallback bound to this fragment.
     */
    public CardCallback listener = new DetailCardCallback(this);

    public TribeDetailFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires an arguments bundle; an absent long key reads as 0 and an absent commentType as
        // null.
        this.clubId = this.getArguments().getLong("cid");
        this.showId = this.getArguments().getLong("sid");
        this.commentId = this.getArguments().getLong("commentId");
        this.commentType = (ShowDetailFragment.CommentType) this.getArguments().getSerializable("commentType");
        // The activity must implement both CardCallback and ShowActionListener, or these casts
        // throw ClassCastException.
        this.listenerRef = new WeakReference<>((CardCallback) activity);
        this.activityRef = new WeakReference<>((ShowActionListener) activity);
        this.contextRef = new WeakReference<>(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createBaseView(R.layout.tribe_detail_fragment, inflater, container, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on activityRef, which onAttach fills before onCreate runs in the fragment
        // lifecycle.
        this.headerView = TribeFeedItemView_.create(this.getActivity(), null, this, this.activityRef.get());
        this.adapter = new TribeCommentAdapter(this.getActivity());
        ((TribeCommentAdapter) this.adapter).callback = this.listener;
    }

    public final TribeCommentAdapter getCommentAdapter() {
        return (TribeCommentAdapter) this.adapter;
    }

    @Override
    public final Tribe getTribe() {
        return this.tribe;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TribeApi requestBuilder = new TribeApi();
        requestBuilder.callback = new ShowDetailCallback(this);
        ShowDetailHandler handler = new ShowDetailHandler(requestBuilder);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("cid", String.valueOf(this.clubId));
            params.put("sid", String.valueOf(this.showId));
        } catch (Exception e) {}
        ApiClient.instance.post("clubshow/getdetail", params, handler).execute(false);

        // Assumes the refresh list view is a CommentListView; if the cast fails the exception is
        // only printed and no comment listener is set.
        try {
            ((CommentListView) this.getRefreshListView()).setCommentListener(new CommentListListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected final void onRefresh() {
        // Only rewinds the paging key to "" so the next comments request starts from the first
        // page; it issues no request itself.
        this.nextKey = "";
    }

    @Override
    protected final boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected final void loadMore() {
        // The comments have been marked loaded, so this only ends the load-more indicator instead
        // of posting again.
        if (this.commentsLoaded) {
            this.setLoadingMore(false);
        } else {
            TribeApi requestBuilder = new TribeApi();
            requestBuilder.callback = new CommentsCallback(this);
            CommentListHandler handler = new CommentListHandler(requestBuilder);
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("cid", String.valueOf(this.clubId));
                params.put("sid", String.valueOf(this.showId));
                params.put("nextkey", this.nextKey);
            } catch (Exception e) {}
            ApiClient.instance.post("clubshow/getcomments", params, handler).execute(false);
        }
    }

    // Index of the comment with the given id, searched from the end; -1 if absent.
    public static int findCommentPosition(TribeDetailFragment fragment, long commentId) {
        // Example: with 3 comments whose ids are 5, 9, 5 and commentId 5, the scan starts at index
        // 2 and returns 2; with commentId 7 it runs down to -1.
        int index = fragment.adapter.getCount() - 1;

        while (index >= 0) {
            if (((TribeCommentAdapter) fragment.adapter).getComment(index).id == commentId) {
                break;
            }

            --index;
        }

        return index;
    }

    public static String setNextKey(TribeDetailFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    /**
     * Sets firstLoad to false and returns false whatever value is passed.
     */
    public static boolean clearFirstLoad(TribeDetailFragment fragment, boolean firstLoad) {
        fragment.firstLoad = false;
        return false;
    }

    public static WeakReference getListenerRef(TribeDetailFragment fragment) {
        return fragment.listenerRef;
    }

    public static WeakReference getContextRef(TribeDetailFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * Sets commentsLoaded to true and returns true whatever value is passed.
     */
    public static boolean markCommentsLoaded(TribeDetailFragment fragment, boolean commentsLoaded) {
        fragment.commentsLoaded = true;
        return true;
    }

    public static FeedItem getDetailInfo(TribeDetailFragment fragment) {
        return fragment.detailInfo;
    }

    public static Tribe setTribe(TribeDetailFragment fragment, Tribe tribe) {
        fragment.tribe = tribe;
        return tribe;
    }

    public static FeedItem setDetailInfo(TribeDetailFragment fragment, FeedItem detailInfo) {
        fragment.detailInfo = detailInfo;
        return detailInfo;
    }

    public static ShowDetailFragment.CommentType getCommentType(TribeDetailFragment fragment) {
        return fragment.commentType;
    }

    public static long getCommentId(TribeDetailFragment fragment) {
        return fragment.commentId;
    }

    public static boolean isFirstLoad(TribeDetailFragment fragment) {
        return fragment.firstLoad;
    }

    public static String getNextKey(TribeDetailFragment fragment) {
        return fragment.nextKey;
    }
}
