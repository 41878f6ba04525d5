/*
 * Shows a pull-to-refresh list of recommended users the user has liked, paged from
 * "user/likedRecommendUsers" with a "nextkey" cursor. onRefresh only resets the cursor and sets
 * the loading flag; loadMore sends a request only when there is a cursor or a refresh is under
 * way, and otherwise just stops the indicators. onPageLoaded replaces the list when the stored
 * cursor is empty and appends when it is not, then stores the new cursor or, if that is empty,
 * marks that no more data exists. hasMore reports the opposite of that mark.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import com.quaronia.main.data.adapters.RecommendUserAdapter;
import unnamed.ListCallback;
import unnamed.ApiRequest;
import unnamed.LikedRecommendRequest;
import unnamed.ListCallbackImpl;
import unnamed.ApiCallbackImpl;
import unnamed.HostActivity;

public class LikeRecommendUserFragment extends PullToRefreshListFragment {
   private final String tag;
   /**
    * Empty means the next page requested is the first one.
    */
   private String nextKey;
   private WeakReference<HostActivity> activityRef;
   private ListCallback callback;
   /**
    * Set by onRefresh and cleared by finishLoading; together with nextKey it decides whether
    * loadMore sends a request.
    */
   private boolean loading;
   private boolean noMoreData;

   public LikeRecommendUserFragment() {
      this.tag = this.getClass().getSimpleName();
      this.nextKey = "";
      this.callback = new ListCallbackImpl(this);
      this.loading = false;
      this.noMoreData = false;
   }

   public static LikeRecommendUserFragment newInstance(Bundle bundle) {
      LikeRecommendUserFragment fragment = new LikeRecommendUserFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         this.activityRef = new WeakReference<>((HostActivity)activity);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Clears the flag and both the refresh and the load-more indicators together.
    */
   private void finishLoading() {
      this.loading = false;
      this.setRefreshing(false);
      this.setLoadingMore(false);
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      Calendar.getInstance().getTimeInMillis();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The adapter is built in onCreate and stored in the base class's adapter field, which
      // onPageLoaded casts back to RecommendUserAdapter.
      RecommendUserAdapter recommendUserAdapter = new RecommendUserAdapter(this.getActivity(), this.callback, this.getChildFragmentManager());
      this.adapter = recommendUserAdapter;
   }

   @Override
   protected final void onRefresh() {
      // No request is sent here; the empty cursor plus the loading flag let the next loadMore
      // fetch the first page.
      this.nextKey = "";
      this.loading = true;
      this.setLoadingMore(false);
      this.noMoreData = false;
   }

   @Override
   protected final boolean hasMore() {
      return !this.noMoreData;
   }

   @Override
   protected final void loadMore() {
      ApiRequest request = new ApiRequest();
      request.listener = new ApiCallbackImpl(this);
      // Example: just after a refresh, nextKey is "" and loading is true, so a request with
      // nextkey "" goes out. With nextKey "" and loading false, nothing is sent and the indicators
      // are stopped.
      if (!TextUtils.isEmpty(this.nextKey) || this.loading) {
         String key = this.nextKey;
         LikedRecommendRequest likedRecommendRequest = new LikedRecommendRequest(request);
         JSONObject params = new JSONObject();

         try {
            params.put("nextkey", key);
         } catch (Exception e) {
            e.printStackTrace();
         }

         AppUtils.request("user/likedRecommendUsers", params, likedRecommendRequest).load();
      } else {
         this.finishLoading();
      }

   }

   /**
    * Stays null if the activity was not a HostActivity, because the cast in onAttach throws before
    * the assignment.
    */
   public static WeakReference getActivityRef(LikeRecommendUserFragment likeRecommendUserFragment) {
      return likeRecommendUserFragment.activityRef;
   }

   public static void onLoadError(LikeRecommendUserFragment likeRecommendUserFragment, Throwable throwable) {
      try {
         // Clearing the loading state lets a later refresh send again.
         likeRecommendUserFragment.finishLoading();
      } catch (Exception ex) {
         throwable.printStackTrace();
      }
   }

   public static void onPageLoaded(LikeRecommendUserFragment likeRecommendUserFragment, List userList, String nextKey) {
      StringBuilder sb = new StringBuilder().append("nextKey: ");
      sb.append(nextKey);
      // The fragment's stored cursor, not the response's, decides between replacing and appending;
      // an empty first page leaves the adapter unchanged.
      if (userList.size() != 0 || !TextUtils.isEmpty(likeRecommendUserFragment.nextKey)) {
         if (TextUtils.isEmpty(likeRecommendUserFragment.nextKey)) {
            RecommendUserAdapter recommendUserAdapter = (RecommendUserAdapter)likeRecommendUserFragment.adapter;
            recommendUserAdapter.setFriends(userList);
         } else {
            RecommendUserAdapter recommendUserAdapter = (RecommendUserAdapter)likeRecommendUserFragment.adapter;
            recommendUserAdapter.appendFriends(userList);
         }
      }
      // An empty cursor in the response ends paging: hasMore turns false and the end-of-data state
      // is shown. Otherwise the cursor is stored for the next loadMore.
      if (TextUtils.isEmpty(nextKey)) {
         likeRecommendUserFragment.noMoreData = true;
         likeRecommendUserFragment.showNoMoreData();
      } else {
         likeRecommendUserFragment.nextKey = nextKey;
         likeRecommendUserFragment.finishLoading();
      }
   }

   public static boolean setLoading(LikeRecommendUserFragment likeRecommendUserFragment, boolean loading) {
      likeRecommendUserFragment.loading = false;
      return false;
   }
}
