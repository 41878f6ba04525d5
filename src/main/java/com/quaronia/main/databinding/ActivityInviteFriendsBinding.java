/*
 * Gives typed access to twelve views of the activity_invite_friends layout. The inflate overloads
 * create the view tree from that layout and pass its root to bind. bind finds each child by ID in
 * a fixed order and constructs the binding only when all twelve are present. Otherwise it throws a
 * NullPointerException naming the first absent ID, so every public field of a returned instance is
 * non-null. The root itself is cast to RelativeLayout and returned by getRoot.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrowContacts;

  @NonNull
  public final ImageView imgArrowQq;

  @NonNull
  public final ImageView imgArrowWechat;

  @NonNull
  public final ImageView imgArrowWeibo;

  @NonNull
  public final ImageView imgContacts;

  @NonNull
  public final ImageView imgQq;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgWeibo;

  @NonNull
  public final RelativeLayout invitePhoneFriends;

  @NonNull
  public final RelativeLayout inviteQqFriends;

  @NonNull
  public final RelativeLayout inviteWechatFriends;

  @NonNull
  public final RelativeLayout inviteWeiboFriends;

  /**
   * Reachable only from bind; stores the root and the twelve children exactly as given.
   */
  private ActivityInviteFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrowContacts, @NonNull ImageView imgArrowQq,
      @NonNull ImageView imgArrowWechat, @NonNull ImageView imgArrowWeibo,
      @NonNull ImageView imgContacts, @NonNull ImageView imgQq, @NonNull ImageView imgWechat,
      @NonNull ImageView imgWeibo, @NonNull RelativeLayout invitePhoneFriends,
      @NonNull RelativeLayout inviteQqFriends, @NonNull RelativeLayout inviteWechatFriends,
      @NonNull RelativeLayout inviteWeiboFriends) {
    this.rootView = rootView;
    this.imgArrowContacts = imgArrowContacts;
    this.imgArrowQq = imgArrowQq;
    this.imgArrowWechat = imgArrowWechat;
    this.imgArrowWeibo = imgArrowWeibo;
    this.imgContacts = imgContacts;
    this.imgQq = imgQq;
    this.imgWechat = imgWechat;
    this.imgWeibo = imgWeibo;
    this.invitePhoneFriends = invitePhoneFriends;
    this.inviteQqFriends = inviteQqFriends;
    this.inviteWechatFriends = inviteWechatFriends;
    this.inviteWeiboFriends = inviteWeiboFriends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so that when parent is non-null the inflater still
    // derives layout params from it; the optional attach happens next as a separate addView call.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id before calling findViewById, so a break leaves id naming exactly the
    // view that was not found. With img_qq missing, for instance, the first five lookups pass and
    // the message reports the img_qq resource name.
    missingId: {
      id = R.id.img_arrow_contacts;
      ImageView imgArrowContacts = rootView.findViewById(id);
      if (imgArrowContacts == null) {
        break missingId;
      }

      id = R.id.img_arrow_qq;
      ImageView imgArrowQq = rootView.findViewById(id);
      if (imgArrowQq == null) {
        break missingId;
      }

      id = R.id.img_arrow_wechat;
      ImageView imgArrowWechat = rootView.findViewById(id);
      if (imgArrowWechat == null) {
        break missingId;
      }

      id = R.id.img_arrow_weibo;
      ImageView imgArrowWeibo = rootView.findViewById(id);
      if (imgArrowWeibo == null) {
        break missingId;
      }

      id = R.id.img_contacts;
      ImageView imgContacts = rootView.findViewById(id);
      if (imgContacts == null) {
        break missingId;
      }

      id = R.id.img_qq;
      ImageView imgQq = rootView.findViewById(id);
      if (imgQq == null) {
        break missingId;
      }

      id = R.id.img_wechat;
      ImageView imgWechat = rootView.findViewById(id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.img_weibo;
      ImageView imgWeibo = rootView.findViewById(id);
      if (imgWeibo == null) {
        break missingId;
      }

      id = R.id.invite_phone_friends;
      RelativeLayout invitePhoneFriends = rootView.findViewById(id);
      if (invitePhoneFriends == null) {
        break missingId;
      }

      id = R.id.invite_qq_friends;
      RelativeLayout inviteQqFriends = rootView.findViewById(id);
      if (inviteQqFriends == null) {
        break missingId;
      }

      id = R.id.invite_wechat_friends;
      RelativeLayout inviteWechatFriends = rootView.findViewById(id);
      if (inviteWechatFriends == null) {
        break missingId;
      }

      id = R.id.invite_weibo_friends;
      RelativeLayout inviteWeiboFriends = rootView.findViewById(id);
      if (inviteWeiboFriends == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // twelve children were found.
      return new ActivityInviteFriendsBinding((RelativeLayout) rootView, imgArrowContacts,
          imgArrowQq, imgArrowWechat, imgArrowWeibo, imgContacts, imgQq, imgWechat, imgWeibo,
          invitePhoneFriends, inviteQqFriends, inviteWechatFriends, inviteWeiboFriends);
    }
    // Reached only through a break; id then holds the ID whose lookup returned null, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
