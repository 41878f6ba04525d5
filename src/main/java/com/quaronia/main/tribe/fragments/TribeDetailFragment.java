/*
 * Shows one club show and its comment list: the header view renders the show for the tribe this
 * fragment provides, and the list below pages through comments. Once the view is created, a
 * clubshow/getdetail request is sent with the club and show ids. The list's load-more path sends
 * clubshow/getcomments with the current nextKey cursor. Static accessors set the show, tribe,
 * paging cursor and end-of-list flag, and stop the loading indicators, for code that holds this
 * fragment. onAttach must run before onCreate, since the header is built with the activity taken
 * from activityRef.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.views.TribeFeedItemView;
import com.quaronia.main.tribe.views.TribeFeedItemView_;
import com.quaronia.main.views.CommentListView;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.CommentAdapter;
import unnamed.FeedActionListener;
import unnamed.ItemListener;
import unnamed.TribeCommentListHandler;
import unnamed.TribeCommentListListener;
import unnamed.TribeCommentsLoadListener;
import unnamed.TribeCreateParams;
import unnamed.TribeDetailItemListener;
import unnamed.TribeShowDetailHandler;
import unnamed.TribeShowDetailListener;

public class TribeDetailFragment extends PullToRefreshListFragment implements TribeFeedItemView.TribeProvider {

    /**
     * Sent as sid in both requests; TribeDetailFragment_ fills it from the arguments before
     * onCreate.
     */
    protected long showId;

    public CommentMode commentType;

    public long commentId;

    /**
     * Sent as cid in both requests; it is 0 when the argument is absent.
     */
    protected long clubId;

    private Show show;

    /**
     * Returned by getTribe to the header view; null until setTribe stores one.
     */
    public Tribe tribe;

    @Override
    public final Tribe getTribe() {
        return tribe;
    }

    /**
     * The host activity is held weakly, so get() can return null once the activity is gone.
     */
    private WeakReference<ItemListener> listenerRef;
    private WeakReference<FeedActionListener> activityRef;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each cast throws ClassCastException unless the activity implements both ItemListener and
        // FeedActionListener.
        listenerRef = new WeakReference<ItemListener>((ItemListener) activity);
        activityRef = new WeakReference<>((FeedActionListener) activity);
        contextRef = new WeakReference<>((Context) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads activityRef, so it depends on onAttach having run first; this fragment is passed
        // as the TribeProvider that supplies the tribe.
        this.headerView = TribeFeedItemView_.create(getActivity(), null, this, activityRef.get());
        // itemListener is a field initializer, so it is already set when the adapter receives it
        // on the next statement.
        this.adapter = new CommentAdapter(getActivity());

        ((CommentAdapter) this.adapter).listener = itemListener;
    }

    /**
     * Valid only after onCreate has installed the CommentAdapter; before that the cast sees
     * whatever adapter the base class holds.
     */
    public final CommentAdapter getCommentAdapter() {
        return (CommentAdapter) this.adapter;
    }

    private WeakReference<Context> contextRef;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The detail result is delivered to a TribeShowDetailListener built with this fragment.
        TribeCreateParams params = new TribeCreateParams();
        params.listener = new TribeShowDetailListener(this);
        TribeShowDetailHandler request = new TribeShowDetailHandler(params);
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("cid", String.valueOf(clubId));
            map.put("sid", String.valueOf(showId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("clubshow/getdetail", map, request).start(false);

        // If the list view is not a CommentListView, the cast fails, only a stack trace is
        // printed, and the list gets no listener.
        try {
            ((CommentListView) this.getListView()).setListener(new TribeCommentListListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean reachedEnd;

    /**
     * More pages are offered until setReachedEnd is called. onRefresh sets reachedEnd back to
     * false.
     */
    @Override
    protected final boolean hasMore() {
        return !this.reachedEnd;
    }

    /**
     * Starts true; setFirstLoad can only clear it, and isFirstLoad reads it.
     */
    private boolean firstLoad = true;

    /**
     * Paging cursor sent as nextkey: null until onRefresh or setNextKey, and an empty string right
     * after onRefresh.
     */
    private String nextKey;

    @Override
    protected final void onRefresh() {
        // After this reset, the next loadMore sends an empty nextkey and hasMore returns true
        // again.
        this.nextKey = "";
        this.reachedEnd = false;

        // Only clears the indicators; no request is sent here.
        updateRefreshState(false);
        setRefreshing(false);
    }

    @Override
    protected final void loadMore() {
        // Each call sends one clubshow/getcomments request with the current cursor; the result
        // goes to a TribeCommentsLoadListener built with this fragment.
        TribeCreateParams params = new TribeCreateParams();
        params.listener = new TribeCommentsLoadListener(this);

        TribeCommentListHandler request = new TribeCommentListHandler(params);
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("cid", String.valueOf(clubId));
            map.put("sid", String.valueOf(showId));
            map.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("clubshow/getcomments", map, request).start(false);
    }

    /**
     * Built at construction with this fragment, before onCreate hands it to the adapter.
     */
    public ItemListener itemListener = new TribeDetailItemListener(this);

    // Returns the position of the comment with the given id, or -1 if none matches.
    public static int findPositionById(TribeDetailFragment fragment, long id) {
        // Scans from the last row back, so with duplicate ids the highest position wins, and an
        // empty adapter returns -1 at once. Example: ids [5, 7, 5] with id 5 give 2.
        final int count = fragment.adapter.getCount();
        for (int i = count - 1; i >= 0; i--) {
            if (((CommentAdapter) fragment.adapter).getComment(i).id == id) {
                return i;
            }
        }

        return -1;
    }

    // Static accessors for the helper classes that receive this fragment.
    public static Show setShow(TribeDetailFragment fragment, Show show) {
        // Returns the stored value, like the other setters here.
        fragment.show = show;
        return show;
    }

    public static Tribe setTribe(TribeDetailFragment fragment, Tribe tribe) {
        fragment.tribe = tribe;
        return tribe;
    }

    public static String setNextKey(TribeDetailFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    public static WeakReference getListenerRef(TribeDetailFragment fragment) {
        return fragment.listenerRef;
    }

    /**
     * Ignores its argument: firstLoad always becomes false, and false is returned.
     */
    public static boolean setFirstLoad(TribeDetailFragment fragment, boolean firstLoad) {
        fragment.firstLoad = false;
        return false;
    }

    public static WeakReference getContextRef(TribeDetailFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * The argument is not read. After this call, hasMore stays false until the next refresh.
     */
    public static boolean setReachedEnd(TribeDetailFragment fragment, boolean reachedEnd) {
        fragment.reachedEnd = true;
        return true;
    }

    public static Show getShow(TribeDetailFragment fragment) {
        return fragment.show;
    }

    /**
     * The loading argument is not read; updateRefreshState always gets false.
     */
    public static void stopLoading(TribeDetailFragment fragment, boolean loading) {
        fragment.updateRefreshState(false);
    }

    public static View getHeaderView(TribeDetailFragment fragment) {
        return fragment.headerView;
    }

    /**
     * The refreshing argument is not read; setRefreshing always gets false.
     */
    public static void stopRefreshing(TribeDetailFragment fragment, boolean refreshing) {
        fragment.setRefreshing(false);
    }

    /**
     * Same result as getHeaderView and headerViewOf.
     */
    public static View peekHeaderView(TribeDetailFragment fragment) {
        return fragment.headerView;
    }

    public static View headerViewOf(TribeDetailFragment fragment) {
        return fragment.headerView;
    }

    public static BaseAdapter getAdapter(TribeDetailFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isFirstLoad(TribeDetailFragment fragment) {
        return fragment.firstLoad;
    }

    /**
     * Same adapter as getAdapter, adapterOf and currentAdapter.
     */
    public static BaseAdapter peekAdapter(TribeDetailFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Runs the base class's end-of-load handling.
     */
    public static void finishLoad(TribeDetailFragment fragment) {
        fragment.onLoadEnd();
    }

    public static String getNextKey(TribeDetailFragment fragment) {
        return fragment.nextKey;
    }

    public static BaseAdapter adapterOf(TribeDetailFragment fragment) {
        return fragment.adapter;
    }

    public static BaseAdapter currentAdapter(TribeDetailFragment fragment) {
        return fragment.adapter;
    }
}
