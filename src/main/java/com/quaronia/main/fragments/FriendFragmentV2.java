/*
 * Shows recommended users as a swipeable card stack, fetched page by page from
 * "social/findFriends" with a FindFriendFilter of gender, range and activity. onCreateView builds
 * the view once and keeps it, loading the saved filter and creating the card adapter. loadFriends
 * shows a spinner, sends the request and sets the loading flag, which stays set until
 * showContentView clears it, so overlapping loads and the filter dialog are refused in between.
 * The filter is saved again in onPause. The public static methods taking the fragment as first
 * argument read and change its private state from outside the class.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.FindFriendTipsCardView;
import com.quaronia.main.views.FindFriendTipsCardView_;
import com.quaronia.main.views.FriendTagContainerView_;
import com.quaronia.main.views.swipecard.SwipeFlingAdapterView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ActionEventTracker;
import unnamed.HandlerUtils;
import unnamed.FriendCardAdapter;
import unnamed.AccountManager;
import unnamed.LikeRequest;
import unnamed.FindFriendsRequest;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.ItemClickListener;
import unnamed.FindFriendsCallback;
import unnamed.ResumeTask;
import unnamed.GuideTask;
import unnamed.AnimationEndListener;
import unnamed.CardAdapterCallbackImpl;
import unnamed.TipsCallbackImpl;
import unnamed.FilterDialogCallbackImpl;
import unnamed.FlingListenerImpl;
import unnamed.FirstGuideTask;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.LikeRequestCallback;
import unnamed.CardAdapterCallback;
import unnamed.HostActivity;
import unnamed.DialogBuilder;
import unnamed.FriendFilterDialog;
import unnamed.CardAnimator;
import org.greenrobot.eventbus.EventBus;

public class FriendFragmentV2 extends BaseFragment {
   /**
    * The card stack; its selected view is the top card, which the like-event handler and the card
    * animations work on.
    */
   public SwipeFlingAdapterView swipeView;
   public ImageButton dislikeButton;
   public ImageButton likeButton;
   private ImageButton refreshButton;
   private RelativeLayout contentLayout;
   private TextView titleText;
   private RelativeLayout loadingLayout;
   private TextView hintText;
   private ImageView loadingImage;
   private AnimationDrawable loadingAnimation;
   private FriendCardAdapter adapter;
   private WeakReference<Context> contextRef;
   /**
    * Show ids recorded from like events that match the top card; any unlike event empties the
    * whole list.
    */
   private List<Long> mLikedIds;
   /**
    * Loaded from config when the view is built, saved back in onPause, and replaced through
    * setFilter.
    */
   public FindFriendFilter mFilter;
   private View rootView;
   /**
    * One map reused for every filter-change report; it is cleared before each fill.
    */
   private Map<String, String> filterEventParams;
   private boolean refreshing;
   /**
    * Together with rootView, this makes onCreateView inflate only once per fragment instance.
    */
   private boolean viewInflated;
   /**
    * True from the moment loadFriends sends a request until showContentView runs; while set,
    * loadFriends and showFilterDialog do nothing.
    */
   private boolean loading;
   private SwipeFlingAdapterView.OnCardClickListener itemClickListener;
   private CardAdapterCallback adapterCallback;
   /**
    * Paging cursor sent as "nextkey"; empty means the first page. A refresh empties it unless it
    * is a time-interval refresh.
    */
   private String nextKey;
   private FindFriendTipsCardView tipsCardView;
   private FindFriendTipsCardView.OnTipsBtnClickListener tipsBtnClickCallback;
   /**
    * Set true when a refresh returns no friends and false when a refresh returns some; an empty
    * load-more leaves it as it was.
    */
   private boolean endOfList;
   private FriendFilterDialog.Callback filterDialogCallback;
   /**
    * Time in epoch milliseconds of the last like tap, including ignored ones; 0 means no tap yet.
    */
   private long lastLikeClickTime;
   private SwipeFlingAdapterView.OnCardFlingListener flingListener;
   /** Set once the screen has been resumed (shown) at least once. */
   private boolean pageShown;

   /**
    * Listener and callback objects are built once with this fragment, so the same instances are
    * attached again whenever the view is rebuilt.
    */
   public FriendFragmentV2() {
      this.mLikedIds = new ArrayList<>();
      this.filterEventParams = new HashMap<String, String>();
      this.refreshing = false;
      this.viewInflated = false;
      this.loading = false;
      this.itemClickListener = new ItemClickListener(this);
      this.adapterCallback = new CardAdapterCallbackImpl(this);
      this.nextKey = "";
      this.endOfList = false;
      this.tipsBtnClickCallback = new TipsCallbackImpl(this);
      this.filterDialogCallback = new FilterDialogCallbackImpl(this);
      this.lastLikeClickTime = 0L;
      this.flingListener = new FlingListenerImpl(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Stays registered until onDestroy, so ZanShowDetailEvent reaches onEvent for the fragment's
      // whole lifetime.
      EventBus.getDefault().register(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view;
      // A cached root view is returned again on later calls instead of being inflated a second
      // time.
      if(!this.viewInflated || this.rootView == null) {
         this.rootView = this.inflateLayout(R.layout.edit_photo_fragment_v3_root_view, inflater, container, null);
         this.viewInflated = true;
         this.swipeView = (SwipeFlingAdapterView)this.rootView.findViewById(R.id.multi_image_layout);
         this.swipeView.setFlingListener(this.flingListener);
         this.swipeView.setOnItemClickListener(this.itemClickListener);
         this.titleText = (TextView)this.rootView.findViewById(R.id.subtitle_view);
         this.dislikeButton = (ImageButton)this.rootView.findViewById(R.id.dislike_view_2);
         this.likeButton = (ImageButton)this.rootView.findViewById(R.id.edit_container);
         this.refreshButton = (ImageButton)this.rootView.findViewById(R.id.thumb_recycler_view);
         this.hintText = (TextView)this.rootView.findViewById(R.id.top_overlay);
         this.contentLayout = (RelativeLayout)this.rootView.findViewById(R.id.content_layout);
         this.tipsCardView = (FindFriendTipsCardView_)this.rootView.findViewById(R.id.tips_card_view);
         this.tipsCardView.setOnTipsBtnClickCallBack(this.tipsBtnClickCallback);
         this.loadingImage = (ImageView)this.rootView.findViewById(R.id.drag_layout);
         this.loadingLayout = (RelativeLayout)this.rootView.findViewById(R.id.artist_mask_view);
         // The loading image's drawable must be an AnimationDrawable; this cast runs outside the
         // try block below.
         this.loadingAnimation = (AnimationDrawable)this.loadingImage.getDrawable();

         try {
            // A null result falls back to the fixed fallback filter, so the code below reads a
            // filter object.
            this.mFilter = FindFriendFilter.loadFromConfig();
            if(this.mFilter == null) {
               this.mFilter = FindFriendFilter.fallbackFilter();
            }

            // The title follows the range read from config; the remote setting below may then
            // change the range without changing the title.
            if(this.mFilter.range == FindFriendFilter.Range.Near) {
               this.titleText.setText(this.getString(R.string.friend_fragment_v2_string));
            } else {
               this.titleText.setText(this.getString(R.string.friend_fragment_v2_string_2));
            }

            // The adapter is created only once and kept across view rebuilds, so cards already
            // loaded are not lost.
            if(this.adapter == null) {
               this.adapter = new FriendCardAdapter(this.getActivity());
               this.adapter.setCallback(this.adapterCallback);
               this.swipeView.setAdapter(this.adapter);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Every view build overrides the saved range: a config value of exactly "yes" forces
         // Near, while any other value, including null, forces Other.
         String onlyNearby = AppUtils.getConfigValue("key_only_nearby_available");
         if(onlyNearby != null && onlyNearby.equals("yes")) {
            this.mFilter.range = FindFriendFilter.Range.Near;
         } else {
            this.mFilter.range = FindFriendFilter.Range.Other;
         }

         view = this.rootView;
      } else {
         // A View cannot be added to a second parent, so the cached root is detached from its old
         // container before it is returned.
         if(this.rootView.getParent() != null) {
            ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
         }

         view = this.rootView;
      }

      return view;
   }

   /**
    * The card stack and its buttons are shown or hidden as one group; showTips hides them and a
    * refresh shows them again.
    */
   private void setCardViewsVisible(boolean visible) {
      setViewVisible(this.swipeView, visible);
      setViewVisible(this.dislikeButton, visible);
      setViewVisible(this.likeButton, visible);
      setViewVisible(this.refreshButton, visible);
      setViewVisible(this.hintText, visible);
   }

   /**
    * Visibility is only written when it changes.
    */
   private static void setViewVisible(View view, boolean visible) {
      // Hidden views are set to GONE rather than INVISIBLE, so they give up their layout space.
      if(visible) {
         if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
         }
      } else if(view.getVisibility() != View.GONE) {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * Animates the top card back to its starting x, y and zero rotation over 200 ms with an
    * overshoot of 1.5, then resets the rotation helper's progress. Any exception, for example when
    * there is no card, is only logged.
    */
   private void resetTopCard() {
      try {
         CardAnimator cardAnimator = this.swipeView.getCardAnimator();
         cardAnimator.cardView.animate().setDuration(200L).setInterpolator(new OvershootInterpolator(1.5F)).x(cardAnimator.originalX).y(cardAnimator.originalY).rotation(0.0F);
         cardAnimator.rotationHelper.setScrollProgress(0.0F);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Does nothing before the view exists; otherwise the tip card takes the place of the card
    * stack.
    */
   private void showTips(FindFriendTipsCardView.TipType tipType) {
      if(this.tipsCardView != null) {
         this.tipsCardView.showTip(tipType);
         this.setCardViewsVisible(false);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         // contextRef is assigned before the HostActivity cast below, so it is kept even when that
         // cast throws.
         this.contextRef = new WeakReference<>(activity);
         new WeakReference<>((HostActivity)activity);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * needRefresh empties the adapter and restarts paging; loadMoreCount 0 also counts as a first
    * load, and only these two cases show the spinner. isTimeInterval keeps the cursor and sends
    * reset "no". Example: needRefresh true, isTimeInterval false: the adapter is cleared, the
    * spinner shows, the tip card hides, the cards are shown again and nextKey becomes "".
    */
   private synchronized void loadFriends(FindFriendFilter filter, boolean needRefresh, int loadMoreCount, boolean isTimeInterval) {
      // The host is told about the refresh even when a load is already running, because this call
      // comes before the loading check.
      if(this.getActivity() instanceof MainActivity) {
         ((MainActivity)this.getActivity()).onFindFriendsRefresh();
      }

      if(!this.loading) {
         // A load-more that is not a refresh adds cards quietly behind the visible ones, with no
         // spinner.
         if(loadMoreCount == 0 || needRefresh) {
            if(needRefresh) {
               this.adapter.clear();
            }

            try {
               if(this.loadingAnimation == null) {
                  this.loadingAnimation = (AnimationDrawable)this.loadingImage.getDrawable();
               }

               this.loadingAnimation.start();
               // The content keeps its layout space while the spinner covers it.
               this.contentLayout.setVisibility(View.INVISIBLE);
               this.loadingLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(this.tipsCardView != null) {
            this.tipsCardView.hide();
         }

         // A refresh brings back the card views that an earlier empty-result tip hid.
         if(needRefresh) {
            this.setCardViewsVisible(true);
         }

         LikeRequest request = new LikeRequest();
         request.callback = new FindFriendsCallback(this, needRefresh);
         // A refresh starts again from the first page, except for a time-interval refresh, which
         // keeps the current cursor.
         if(needRefresh) {
            if(!isTimeInterval) {
               this.nextKey = "";
            }
         }

         // Set before the request goes out, so a second call arriving meanwhile is turned away by
         // the check above.
         this.loading = true;
         String key = this.nextKey;
         FindFriendsRequest findFriendsRequest = new FindFriendsRequest(request);
         JSONObject params = new JSONObject();

         try {
            // Null filter fields are sent as empty strings instead of being left out.
            params.put("gender", filter.gender == null ? "" : filter.gender.toString());
            params.put("type", filter.range == null ? "" : filter.range.toString());
            params.put("activity", filter.activity == null ? "" : filter.activity.toString());
            // The Near range sends no cursor; only other ranges page with "nextkey".
            if(filter.range != FindFriendFilter.Range.Near) {
               params.put("nextkey", key);
            }

            if(isTimeInterval) {
               params.put("reset", "no");
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The request is sent even when building the parameters threw, in which case some keys
         // are missing.
         AppUtils.request("social/findFriends", params, findFriendsRequest).load();
      }
   }

   @Override
   public void onPause() {
      try {
         // Saving the filter here is what lets the next onCreateView load the user's last choice.
         FindFriendFilter.saveToConfig(this.mFilter);
         // A card dragged halfway when the screen leaves is moved back to its resting place.
         this.resetTopCard();
      } catch (Exception e) {
         e.printStackTrace();
      }

      super.onPause();
   }

   @Override
   public void onDestroy() {
      // Unregisters only if registered, matching the register call in onCreate.
      if(EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      super.onDestroy();
   }

   @Override
   public void onResume() {
      this.pageShown = true;
      super.onResume();
      Calendar.getInstance().getTimeInMillis();
      // Work for the resumed screen runs in a ResumeTask 300 ms later instead of at once.
      HandlerUtils.postDelayed(new ResumeTask(this), 300);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   public final void showFilterDialog() {
      // Ignored while a load is running.
      if(!this.loading) {
         try {
            // The dialog gets a new filter holding copies of the current fields, so changes in it
            // do not touch mFilter directly; the outcome goes to filterDialogCallback.
            FindFriendFilter filter = FindFriendFilter.defaultFilter();
            filter.activity = this.mFilter.activity;
            filter.gender = this.mFilter.gender;
            filter.range = this.mFilter.range;
            FriendFilterDialog dialog = new FriendFilterDialog(this.getActivity(), R.style.discover_detail_fragment_dialog);
            dialog.fullScreen = true;
            dialog.cancelable = true;
            dialog.filter = filter;
            dialog.callback = this.filterDialogCallback;
            dialog.show();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The brand tags are optional. Tab is "Nearby" for the Near range and "Rec" otherwise; Status
    * is "All" for Activity2.All and "Online" otherwise. If anything here throws, the error is
    * logged and nothing is tracked.
    */
   public void reportTapped(Friend friend, String tapButtonType, Brand brand) {
      try {
         HashMap<String, String> params = new HashMap<String, String>();

         if (brand != null) {
            params.put("Tag_ID", String.valueOf(brand.id));
            params.put("Tag_Name", brand.name);
            params.put("Tag_Type", brand.type.raw);
         }

         params.put("Tab", (this.mFilter.range == FindFriendFilter.Range.Near) ? "Nearby" : "Rec");
         params.put("Gender", this.mFilter.gender.toString());
         params.put("Status", (this.mFilter.activity == FindFriendFilter.Activity2.All) ? "All" : "Online");
         params.put("Photo_ID", String.valueOf(friend.show.id));
         params.put("User_ID", String.valueOf(friend.show.user.uid));
         params.put("Detailed_Reason", friend.pushWord);
         params.put("Function_Tapped", tapButtonType);
         ActionEventTracker.track(this.getActivity(), "Rec_Friends_Tapped", params);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * POSTING mode runs this on the thread that posted the event.
    */
   @Subscribe(threadMode = ThreadMode.POSTING)
   public void onEvent(ZanShowDetailEvent event) {
      new StringBuilder("ZanShowDetailEvent:").append(event.showid);

      try {
         // An unlike event empties the whole liked list, whichever show it names.
         if(!event.newZanStatus) {
            this.mLikedIds.clear();
         } else if(this.swipeView != null) {
            // The top card's friend is found through its FriendTagContainerView, and its show id
            // is compared with the event's.
            Friend friend = ((FriendTagContainerView_)this.swipeView.getSelectedView().findViewById(R.id.friend)).friend;
            new StringBuilder("ZanShowDetailEvent friend:").append(friend.show.id);
            if(friend.show.id == event.showid) {
               this.mLikedIds.add(Long.valueOf(event.showid));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onPageShown() {
      super.onPageShown();
      ((AbsActivity)this.getActivity()).setCurrentPage("FriendFragmentV2", false);
   }

   public static View getSelectedCard(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.swipeView.getSelectedView();
   }

   /**
    * Each static setter returns the value it stored.
    */
   public static FindFriendFilter setFilter(FriendFragmentV2 friendFragmentV2, FindFriendFilter findFriendFilter) {
      friendFragmentV2.mFilter = findFriendFilter;
      return friendFragmentV2.mFilter;
   }

   public static String setNextKey(FriendFragmentV2 friendFragmentV2, String nextKey) {
      friendFragmentV2.nextKey = nextKey;
      return friendFragmentV2.nextKey;
   }

   /**
    * findFriendFilter is the new filter ("After") and filter the old one ("Before"); isCancel true
    * records "Cancel", false records "Confirm". Activity is reduced to "All" or "Online".
    */
   public static void reportFilterChange(FriendFragmentV2 friendFragmentV2, FindFriendFilter findFriendFilter, FindFriendFilter filter, boolean isCancel) {
      friendFragmentV2.filterEventParams.clear();
      friendFragmentV2.filterEventParams.put("Viewers Gender", AccountManager.getInstance().getCurrentUser().gender);
      friendFragmentV2.filterEventParams.put("Submitted", isCancel ? "Cancel" : "Confirm");
      friendFragmentV2.filterEventParams.put("Shown Before", filter.gender.toString());
      friendFragmentV2.filterEventParams.put("Shown After", findFriendFilter.gender.toString());
      friendFragmentV2.filterEventParams.put("Users Before", filter.activity == FindFriendFilter.Activity2.All ? "All" : "Online");
      friendFragmentV2.filterEventParams.put("Users After", findFriendFilter.activity == FindFriendFilter.Activity2.All ? "All" : "Online");
      AppUtils.logEvent(friendFragmentV2.filterEventParams);
   }

   public static void loadFriendsViaFragment(FriendFragmentV2 friendFragmentV2, FindFriendFilter filter, boolean needRefresh, int loadMoreCount, boolean isTimeInterval) {
      friendFragmentV2.loadFriends(filter, needRefresh, loadMoreCount, isTimeInterval);
   }

   /**
    * Uses the same Tab and Status mapping as reportTapped; push word is sent as both Rec_Reason
    * and Detailed_Reason.
    */
   public static void reportRecShown(FriendFragmentV2 friendFragmentV2, Friend friend) {
      try {
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("Tab", (friendFragmentV2.mFilter.range == FindFriendFilter.Range.Near) ? "Nearby" : "Rec");
         params.put("Gender", friendFragmentV2.mFilter.gender.toString());
         params.put("Status", (friendFragmentV2.mFilter.activity == FindFriendFilter.Activity2.All) ? "All" : "Online");
         params.put("Photo_ID", String.valueOf(friend.show.id));
         params.put("User_ID", String.valueOf(friend.show.user.uid));
         params.put("Rec_Reason",friend.pushWord);
         params.put("Detailed_Reason", friend.pushWord);
         ActionEventTracker.track(friendFragmentV2.getActivity(), "Rec_Friends_Showed", params);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void reportRecTapped(FriendFragmentV2 friendFragmentV2, Friend friend, String tapButtonType, Brand brand) {
      friendFragmentV2.reportTapped(friend, tapButtonType, brand);
   }

   public static void onShowClicked(FriendFragmentV2 friendFragmentV2, Show show) {
      // Taps within 500 ms of the previous one are ignored
      if ((System.currentTimeMillis() - friendFragmentV2.lastLikeClickTime < 500L) && (friendFragmentV2.lastLikeClickTime != 0L)) {
         friendFragmentV2.lastLikeClickTime = System.currentTimeMillis();
         return;
      }
      // An accepted tap sends a like for the show, and LikeRequestCallback handles the reply.
      friendFragmentV2.lastLikeClickTime = System.currentTimeMillis();
      LikeRequest request = new LikeRequest();
      request.callback = new LikeRequestCallback(friendFragmentV2);
      request.like(show);
   }

   public static void showTipsForward(FriendFragmentV2 friendFragmentV2, FindFriendTipsCardView.TipType tipType) {
      friendFragmentV2.showTips(tipType);
   }

   /**
    * Refresh with friends replaces the list and clears endOfList. Friends without refresh are
    * appended to the adapter's items and the adapter is notified. An empty refresh shows the tip
    * for the current range, empties the adapter and sets endOfList. An empty load-more changes
    * nothing.
    */
   public static void onFriendsLoaded(FriendFragmentV2 friendFragmentV2, List friends, boolean needRefresh) {
      if (needRefresh && friends != null && friends.size() > 0) {
         friendFragmentV2.endOfList = false;
         friendFragmentV2.adapter.update(friends);
      } else {
         if (friends != null && friends.size() > 0) {
            FriendCardAdapter friendCardAdapter = friendFragmentV2.adapter;
            friendCardAdapter.items.addAll(friends);
            friendCardAdapter.notifyDataSetChanged();
         } else if ((friends == null || friends.size() == 0) && needRefresh) {
            // No tip is shown when mFilter is null or its range is neither Near nor Other.
            if (friendFragmentV2.mFilter != null && friendFragmentV2.mFilter.range == FindFriendFilter.Range.Near) {
               friendFragmentV2.showTips(FindFriendTipsCardView.TipType.NO_NEARBY);
            } else if (friendFragmentV2.mFilter != null && friendFragmentV2.mFilter.range == FindFriendFilter.Range.Other) {
               friendFragmentV2.showTips(FindFriendTipsCardView.TipType.NO_RECOMMEND);
            }
            friendFragmentV2.adapter.clear();
            friendFragmentV2.endOfList = true;
         }
      }
   }

   public static boolean setRefreshing(FriendFragmentV2 friendFragmentV2, boolean refreshing) {
      friendFragmentV2.refreshing = refreshing;
      return friendFragmentV2.refreshing;
   }

   public static WeakReference getContextRef(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.contextRef;
   }

   /**
    * Only makes the card stack and its buttons visible again; no request is sent here.
    */
   public static void reloadFriends(FriendFragmentV2 friendFragmentV2, boolean needAnimation) {
      friendFragmentV2.setCardViewsVisible(true);
   }

   public static FindFriendFilter getFilter(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.mFilter;
   }

   /**
    * markRead picks which title and message pair is shown. The dialog cannot be cancelled, so one
    * of the two buttons must be pressed, and the positive listener receives markRead.
    */
   public static void showConfirmDialog(FriendFragmentV2 friendFragmentV2, boolean markRead) {
      DialogBuilder builder = new DialogBuilder(friendFragmentV2.getChildFragmentManager());
      builder.title = markRead ? friendFragmentV2.getString(R.string.friend_fragment_v2_builder_title_2) : friendFragmentV2.getString(R.string.friend_fragment_v2_builder_title);
      builder.message = markRead ? friendFragmentV2.getString(R.string.friend_fragment_v2_builder_message) : friendFragmentV2.getString(R.string.friend_fragment_v2_builder_message_2);
      builder.positiveText = friendFragmentV2.getString(R.string.bind_phone_rec_friends_activity_string);
      builder.negativeText = friendFragmentV2.getString(R.string.bind_account_activity_v2_dialog_negative_text);
      builder.positiveListener = new DialogPositiveListener(friendFragmentV2, markRead);
      builder.negativeListener = new DialogNegativeListener(friendFragmentV2);
      builder.cancelable = false;
      builder.show();
   }

   public static FriendCardAdapter getAdapter(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.adapter;
   }

   public static boolean setEndOfList(FriendFragmentV2 friendFragmentV2, boolean endOfList) {
      friendFragmentV2.endOfList = endOfList;
      return friendFragmentV2.endOfList;
   }

   public static boolean isEndOfList(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.endOfList;
   }

   public static boolean isRefreshing(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.refreshing;
   }

   public static void showFindFriendGuide(FriendFragmentV2 friendFragmentV2) {
      // Only users whose "is_new_user" preference equals "1", ignoring case, get the guide; the
      // default "0" means no guide.
      if (!"1".equalsIgnoreCase(AppUtils.getPreference("is_new_user", "0"))) {
         return;
      }
      String status = AppUtils.getConfigValue("show_find_friend_guide");
      // The guide is posted 500 ms later unless the remote setting is exactly "yes"; a null
      // setting also posts it.
      if (!"yes".equals(status)) {
         HandlerUtils.postDelayed(new GuideTask(friendFragmentV2), 500);
      }
   }

   public static void hideRecommendAnimation(FriendFragmentV2 friendFragmentV2) {
      friendFragmentV2.resetTopCard();
   }

   public static SwipeFlingAdapterView getSwipeView(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.swipeView;
   }

   /**
    * Undoes the loading state that loadFriends set up: stops the spinner animation, shows the
    * content and hides the loading layer.
    */
   public static void showContentView(FriendFragmentV2 friendFragmentV2) {
      try {
         if (friendFragmentV2.loadingAnimation == null) {
            friendFragmentV2.loadingAnimation = (AnimationDrawable) friendFragmentV2.loadingImage.getDrawable();
         }
         if (friendFragmentV2.loadingAnimation.isRunning()) {
            friendFragmentV2.loadingAnimation.stop();
         }
         friendFragmentV2.contentLayout.setVisibility(View.VISIBLE);
         friendFragmentV2.loadingLayout.setVisibility(View.GONE);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Cleared outside the try block, so a failed view update still lets the next loadFriends
      // call go through.
      friendFragmentV2.loading = false;
   }

   public static String getNextKey(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.nextKey;
   }

   public static void showFirstGuide(FriendFragmentV2 friendFragmentV2) {
      try {
         // Same new-user gate as showFindFriendGuide, but checked against a different config key.
         if (!"1".equalsIgnoreCase(AppUtils.getPreference("is_new_user", "0"))) {
            return;
         }
         String status = AppUtils.getConfigValue("key_find_friend_show_first_guide");
         if (!status.equals("yes")) {
            HandlerUtils.postDelayed(new FirstGuideTask(friendFragmentV2), 500);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static FindFriendTipsCardView getTipsCardView(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.tipsCardView;
   }

   public static List getLikedIds(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.mLikedIds;
   }

   /**
    * Turns the top card from 0 to 10 degrees over 300 ms around a pivot at half the parent's width
    * and its full height. setFillAfter keeps the card in its end position, and
    * AnimationEndListener receives the end callback.
    */
   public static void animateTopCard(FriendFragmentV2 friendFragmentV2) throws Exception {
      RotateAnimation animation = new RotateAnimation(0.0F, 10.0F, Animation.RELATIVE_TO_PARENT, 0.5F,
              Animation.RELATIVE_TO_PARENT, 1.0F);
      animation.setDuration(300L);
      animation.setFillAfter(true);
      animation.setAnimationListener(new AnimationEndListener(friendFragmentV2));
      friendFragmentV2.swipeView.getSelectedView().startAnimation(animation);
   }

   public static ImageButton getRefreshButton(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.refreshButton;
   }

   public static ImageButton getDislikeButton(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.dislikeButton;
   }

   public static ImageButton getLikeButton(FriendFragmentV2 friendFragmentV2) {
      return friendFragmentV2.likeButton;
   }
}
