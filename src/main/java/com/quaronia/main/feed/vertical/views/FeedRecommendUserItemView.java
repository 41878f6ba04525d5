/*
 * Shows one recommended-friend card: an avatar, a name, up to two relation lines, and a follow
 * button. setRecommendFriend binds the data. Taps on the card or the avatar go to the weakly held
 * CommentActionListenerAdapter and log an analytics event. The follow button flips user.follow and
 * calls UserInfoProvider after checking the network, the account limit and whether the user has
 * blocked this account; unfollowing asks for confirmation first. updateFollowButton maps follow
 * and followMe to the button's image and selected state.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.views.avatars.Avatar56View;
import com.quaronia.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_friend_item)
public class FeedRecommendUserItemView extends RelativeLayout {

  @ViewById(R.id.avatar)
  protected Avatar56View avatarView;

  @ViewById(R.id.txt_name)
  protected TextView nameText;

  @ViewById(R.id.txt_desc)
  protected TextView descText;

  @ViewById(R.id.txt_desc_line2)
  protected TextView descLine2Text;

  @ViewById(R.id.btn_follow)
  protected ImageButton followButton;

  /**
   * Set only through setRecommendFriend; bindData and the follow handler read it.
   */
  private RecommendFriend recommendFriend;
  /**
   * Copied from recommendFriend.user in bindData. It is null until binding, and updateFollowButton
   * and the click handlers read it.
   */
  private User user;
  /**
   * Supplied by the parent strip. Clicks do nothing while it is null or has been cleared.
   */
  private WeakReference<CommentActionListenerAdapter> listenerRef;

  public FeedRecommendUserItemView(Context context) {
    super(context, null);
  }

  private void bindData() {
    // A null friend leaves every view as it was.
    if (recommendFriend == null)
      return;
    user = recommendFriend.user;
    if (user != null) {
      avatarView.setData(user);
    }

    // The name is written only when it is non-empty, so otherwise the previous text stays.
    if (user != null && !TextUtils.isEmpty(user.getName())) {
      nameText.setText(user.getName());
    }

    if (!TextUtils.isEmpty(recommendFriend.getRelation())) {
      descText.setVisibility(VISIBLE);
      descText.setText(recommendFriend.getRelation());
    } else {
      descText.setVisibility(GONE);
    }

    if (!TextUtils.isEmpty(recommendFriend.getRelationLine2())) {
      descLine2Text.setVisibility(VISIBLE);
      descLine2Text.setText(recommendFriend.getRelationLine2());
    } else {
      descLine2Text.setVisibility(GONE);
    }

    // Limited users other than the current user get a disabled button; nothing in bindData enables
    // it again.
    if (user != null && !user.isMe() && user.limit) {
      followButton.setEnabled(false);
    }

    updateFollowButton();
  }

  /**
   * Sends the value under the Function_Tapped key; any failure is printed and otherwise ignored.
   */
  public void logEvent(String event, String value) {
    try {
      Map<String, String> eventDataMap = new HashMap<>();
      eventDataMap.put("Function_Tapped", value);
      NiceLogAgent.onActionDelayEventByWorker(getContext(), event, eventDataMap);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @AfterViews
  protected void initListeners() {
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Unlike the avatar handler, this one does not check user for null before passing it on.
        if (listenerRef != null && listenerRef.get() != null) {
          listenerRef.get().onUserClickAction(user);
          logEvent("user_profile_enter", "icon_feed_rec");
        }
      }
    });

    this.avatarView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (user != null && listenerRef != null && listenerRef.get() != null) {
          listenerRef.get().onUserClickAction(user);
          logEvent("user_profile_enter", "icon_feed_rec");
        }
      }
    });

  }

  @Click(R.id.btn_follow)
  protected void onFollowClick(View view) {
    final UserInfoProvider provider = new UserInfoProvider();
    // Checks run in this order: network, account limit, then blocked-by-user. Each failing check
    // shows feedback and leaves the follow state untouched.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      Toaster.show(R.string.no_network_tip_msg);
      return;
    }
    if (UserLimitHelper.isUserLimited()) {
      UserLimitHelper.showUserLimitDialog(getContext());
      return;
    }
    if (recommendFriend.user.blockMe) {
      UserLimitHelper.showBlacklistToast(getContext());
      return;
    }
    logEvent("follow_tapped", "button_feed_rec");
    // This local shadows the field but refers to the same object, because bindData copied the
    // field from recommendFriend.user.
    User user = recommendFriend.user;
    // The flag is flipped before any request. false→true follows at once, while true→false only
    // opens the confirmation dialog.
    user.follow = !user.follow;
    if (user.follow) {
      provider.followUser(user);
      updateFollowButton();
    } else {
      // The cast requires a BaseActivity context, which supplies the fragment manager for the
      // dialog.
      AlertDialogHelper.builderWithManager(((BaseActivity) getContext()).getSupportFragmentManager())
              .setContent(getContext().getResources().getString(R.string.ask_to_unfollow))
              .setPositiveText(getContext().getString(R.string.ok)).setNegativeText(getContext().getString(R.string.cancel))
              .setPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                  // follow is already false here, so the refreshed button shows the follow state.
                  provider.unfollowUser(recommendFriend.user);
                  updateFollowButton();
                }
              }).setNegativeListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                  // Cancelling restores follow to true. setCancelable(false) means one of these
                  // two listeners always settles the flag.
                  recommendFriend.user.follow = true;
                  updateFollowButton();
                }
              }).setCancelable(false).show();
    }
  }

  /**
   * Picks one of three states. Not following gives the follow icon, unselected. Mutual following
   * gives the together icon, selected. One-way following gives the following icon, selected. For
   * example, follow=true and followMe=false selects common_following_nor_but.
   */
  public void updateFollowButton() {
    if (user == null || !user.follow) {
      followButton.setImageResource(R.drawable.common_follow_nor_but);
      followButton.setSelected(false);
    } else if (user.follow && user.followMe) {
      followButton.setImageResource(R.drawable.common_together_following_nor_but);
      followButton.setSelected(true);
    } else {
      followButton.setImageResource(R.drawable.common_following_nor_but);
      followButton.setSelected(true);
    }
  }

  public void setRecommendFriend(RecommendFriend recommendFriend) {
    this.recommendFriend = recommendFriend;
    bindData();
  }

  public void setShowViewListenerWeakReference(WeakReference<CommentActionListenerAdapter> listener) {
    this.listenerRef = listener;
  }
}
