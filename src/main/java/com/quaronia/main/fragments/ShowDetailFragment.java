/*
 * Paged list of a show's comments, backed by a ShowCommentAdapter and a LikeRequest. onAttach
 * keeps a weak reference to the host activity, but only when arguments exist. onCreate needs that
 * reference to build the adapter. reloadData clears the cursor and the adapter, then asks the
 * request for a refresh. loadData starts at most one load: once loadRequested is set, nothing in
 * this class clears it, and later calls only stop the refresh indicator. onDestroyView posts two
 * destroy events on the default EventBus before the parent's teardown.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.DestroyZanUsersViewEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemListener;
import unnamed.LikeRequest;
import unnamed.PagedListFragment;
import unnamed.ShowCommentAdapter;
import unnamed.ShowDetailHost;

public class ShowDetailFragment extends PagedListFragment {

    /**
     * Weak, so the fragment does not keep the activity alive; it is only assigned in onAttach when
     * arguments are present.
     */
    private WeakReference<Context> contextRef;
    private LikeRequest requestManager;
    private boolean refreshing;
    /**
     * Paging cursor passed to each load; reloadData resets it so the next load starts from the
     * beginning.
     */
    private String cursorKey;
    /**
     * Set when a load is requested and never reset here, which keeps loadData from issuing a
     * second load.
     */
    private boolean loadRequested;

    public enum CommentMode {

        NORMAL(0),
        VIEW_COMMENT(1),
        MAKE_COMMENT(2),
        ADD_COMMENT(3);

        /**
         * Stable integer code for the mode; fromValue maps it back.
         */
        public final int value;

        CommentMode(int v) {
            this.value = v;
        }

        /**
         * Maps 0 to 3 to NORMAL, VIEW_COMMENT, MAKE_COMMENT and ADD_COMMENT; for example 2 gives
         * MAKE_COMMENT, while 4 or -1 throws an Exception with message "error".
         */
        public static CommentMode fromValue(int value) throws Exception {
            CommentMode rt = null;

            switch (value) {
                case 0:
                    rt = ShowDetailFragment.CommentMode.NORMAL;
                    break;
                case 1:
                    rt = ShowDetailFragment.CommentMode.VIEW_COMMENT;
                    break;
                case 2:
                    rt = ShowDetailFragment.CommentMode.MAKE_COMMENT;
                    break;
                case 3:
                    rt = ShowDetailFragment.CommentMode.ADD_COMMENT;
                    break;
                default:
                    throw new Exception("error");
            }
            return rt;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.tribe_detail_fragment_2, inflater, container, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on contextRef having been set in onAttach, which only happens when the fragment
        // was given arguments.
        this.adapter = new ShowCommentAdapter(this.contextRef.get());
        ((ShowCommentAdapter) this.adapter).setItemListener((ItemListener) null);
        this.requestManager = new LikeRequest();
        this.requestManager.callback = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (this.getArguments() == null) {
            ErrorReporter.report(new Exception("Error getting arguments from ShowDetailFragment"));
        } else {
            try {
                // The cast checks that the activity implements ShowDetailHost; if it does not, the
                // ClassCastException is caught and contextRef stays unset.
                new WeakReference<>((ShowDetailHost) activity);
                this.contextRef = new WeakReference<>(activity);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected final void reloadData() {
        // Clearing the cursor makes the next loadData request start from the first page.
        this.cursorKey = "";
        this.refreshing = false;
        // leftovers of stripped debug logging
        new StringBuilder("onRefresh ").append(true).append(" ").append((String) null).append(" ")
                .append((String) null).append(" ").append((String) null);
        new StringBuilder("onRefresh is cleanMsg:").append(false);
        ((ProgressBar) null).setVisibility(View.VISIBLE);
        ((ShowCommentAdapter) this.adapter).setComments(new ArrayList());
        this.requestManager.refresh(null, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Both posts share one try, so an exception from the first skips the second;
        // super.onDestroyView still runs afterwards.
        try {
            EventBus.getDefault().post(new DestroyShowExpandViewEvent(((Show)null).k));
            EventBus.getDefault().post(new DestroyZanUsersViewEvent(((Show)null).k));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onDestroyView();
    }

    @Override
    protected final boolean hasMore() {
        // Always reports more data, so the paging base may keep calling loadData; the
        // loadRequested guard stops repeat loads.
        return true;
    }

    @Override
    protected final void loadData() {
        if (this.loadRequested) {
            // A load was already requested, so this only turns the refresh indicator off.
            this.setRefreshing(false);
        } else {
            this.loadRequested = true;
            this.requestManager.load((Show)null, this.cursorKey);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
