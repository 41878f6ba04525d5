/*
 * Pages through a tribe's notices. loadMore posts the tribe id and nextKey to
 * notice/clubNoticeList through a NoticeListHandler, whose NoticesLoadListener feeds the static
 * helpers. Those helpers replace or append notices, store the next key and mark the end of the
 * list. onRefresh resets paging and runs on every onCreateView. onNotificationsLoaded switches
 * between the list and a no-result fragment depending on the adapter count. The adapter is built
 * in onAttach with a UriCallback for the activity.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.fragments.NoticeNoResultFragment_;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.tribe.data.Tribe;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.NoticeListAdapter;
import unnamed.NoticeListHandler;
import unnamed.NoticesLoadListener;
import unnamed.TribeCreateParams;
import unnamed.UriCallback;

public class TribeNotificationFragment extends PullToRefreshListFragment {
    /**
     * Weakly held activity, set in onAttach and used to build the adapter.
     */
    private WeakReference<Context> contextRef;
    private boolean finished = false;
    protected Tribe tribe;
    private String nextKey;
    
    @Override
     public void onActivityCreated(Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);
     }
    
    @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
     }
    
    @Override
     public void onAttach(Activity activity) {
         super.onAttach(activity);
         try {
             this.contextRef = new WeakReference<>(activity);
         } catch (ClassCastException e) {
             e.printStackTrace();
         }
         UriCallback uriCallback = new UriCallback(activity);
         // A new adapter is created on each attach, so a reattached fragment starts with an empty
         // notice list.
         this.adapter = new NoticeListAdapter(this.contextRef.get());
        try {
             ((NoticeListAdapter) this.adapter).uriCallback = uriCallback;
         } catch (Exception e2) {
             e2.printStackTrace();
         }
     }
    
     @Override
     protected final void onRefresh() {
         this.nextKey = "";
         onLoadEnd();
         this.finished = false;
     }
    
     @Override
     protected final boolean hasMore() {
         return !this.finished;
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createBaseView(R.layout.tribe_notification_fragment_view, inflater, container, savedInstanceState);
        // Resetting here makes every newly created view begin from the first page, even when the
        // fragment instance is reused.
        onRefresh();
        return view;
    }
    
     @Override
     protected final void loadMore() {
         TribeCreateParams tribeCreateParams = new TribeCreateParams();
         tribeCreateParams.listener = new NoticesLoadListener(this);
         // tribe comes from the "tribe" argument read by TribeNotificationFragment_; without that
         // argument this line throws.
         long tribeId = this.tribe.tid;
         String nextKey = this.nextKey;
         NoticeListHandler handler = new NoticeListHandler(tribeCreateParams);
         JSONObject object = new JSONObject();
         try {
             object.put("cid", String.valueOf(tribeId));
             object.put("nextkey", nextKey);
         } catch (Exception e) {
             e.printStackTrace();
         }
         AppUtils.request("notice/clubNoticeList", object, handler).send(false);
     }
    
     public static void onNotificationsLoaded(TribeNotificationFragment fragment, List notifications) {
         // The replace-or-append choice reads nextKey, so it matches the request's cursor only
         // while setNextKey has not yet stored the next one. An empty key swaps in the new list;
         // any other key appends to the current one.
         if (fragment.nextKey.equals("")) {
             NoticeListAdapter adapter = (NoticeListAdapter) fragment.adapter;
             adapter.notices = notifications;
             adapter.notifyDataSetChanged();
         } else {
             NoticeListAdapter adapter = (NoticeListAdapter) fragment.adapter;
             adapter.notices.addAll(notifications);
             adapter.notifyDataSetChanged();
         }
         // The empty state is updated only while a view exists. A non-empty adapter hides the
         // empty view, and an empty one shows a no-result fragment with the notice text and no
         // guide.
         if (fragment.getView() != null && fragment.adapter != null) {
             new StringBuilder("refreshUI begin ").append(fragment.adapter.getCount());
             try {
                 if (fragment.adapter != null && fragment.adapter.getCount() > 0) {
                     fragment.hideEmptyView();
                 } else {
                     fragment.showEmptyFragment(NoticeNoResultFragment_.newBuilder().setText(fragment.getActivity().getString(R.string.tribe_notification_fragment_string)).setShowGuide(false).build());
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
     }
    
    /**
     * finished stays true until onRefresh clears it.
     */
    public static boolean markFinished(TribeNotificationFragment fragment, boolean v) {
        fragment.finished = true;
        return true;
    }
    
     /**
      * finishRefreshList and endLoadingMore both call onLoadEnd, while finishLoadList and
      * endRefreshing both call setRefreshing(false). None of them reads its boolean argument.
      */
     public static void finishRefreshList(TribeNotificationFragment fragment, boolean v) {
         fragment.onLoadEnd();
     }
    
     public static void finishLoadList(TribeNotificationFragment fragment, boolean v) {
         fragment.setRefreshing(false);
     }
    
     public static void reload(TribeNotificationFragment fragment) {
         fragment.reload();
     }
    
     public static String setNextKey(TribeNotificationFragment fragment, String nextKey) {
         fragment.nextKey = nextKey;
         return nextKey;
     }
    
     public static void endLoadingMore(TribeNotificationFragment fragment, boolean v) {
         fragment.onLoadEnd();
     }
    
     public static void endRefreshing(TribeNotificationFragment fragment, boolean v) {
         fragment.setRefreshing(false);
     }
    
}
