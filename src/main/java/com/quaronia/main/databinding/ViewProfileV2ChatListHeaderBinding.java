/*
 * Binds the view_profile_v2_chat_list_header layout, which holds three parallel groups of views
 * named community, event notification and order under a LinearLayout root. Each group has a
 * RelativeLayout, an icon image, an arrow image, a name text and a number text, fifteen views in
 * all. Both inflate overloads end in bind, which searches the fifteen IDs in a fixed order. It
 * returns a binding only when every view is found and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewProfileV2ChatListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the iv prefix of their IDs: communityArrow is bound from ivCommunityArrow,
   * and the event notification fields come from snake-case IDs such as
   * iv_event_notification_Arrow.
   */
  @NonNull
  public final ImageView communityArrow;

  @NonNull
  public final ImageView communityIcon;

  @NonNull
  public final ImageView eventNotificationArrow;

  @NonNull
  public final ImageView eventNotificationIcon;

  @NonNull
  public final ImageView orderArrow;

  @NonNull
  public final ImageView orderIcon;

  @NonNull
  public final RelativeLayout rlCommunityNotice;

  @NonNull
  public final RelativeLayout rlEventNotification;

  @NonNull
  public final RelativeLayout rlOrderNotice;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityNum;

  @NonNull
  public final TextView tvEventNotificationName;

  @NonNull
  public final TextView tvEventNotificationNum;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderNum;

  private ViewProfileV2ChatListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView communityArrow, @NonNull ImageView communityIcon,
      @NonNull ImageView eventNotificationArrow, @NonNull ImageView eventNotificationIcon,
      @NonNull ImageView orderArrow, @NonNull ImageView orderIcon,
      @NonNull RelativeLayout rlCommunityNotice, @NonNull RelativeLayout rlEventNotification,
      @NonNull RelativeLayout rlOrderNotice, @NonNull TextView tvCommunityName,
      @NonNull TextView tvCommunityNum, @NonNull TextView tvEventNotificationName,
      @NonNull TextView tvEventNotificationNum, @NonNull TextView tvOrderName,
      @NonNull TextView tvOrderNum) {
    this.rootView = rootView;
    this.communityArrow = communityArrow;
    this.communityIcon = communityIcon;
    this.eventNotificationArrow = eventNotificationArrow;
    this.eventNotificationIcon = eventNotificationIcon;
    this.orderArrow = orderArrow;
    this.orderIcon = orderIcon;
    this.rlCommunityNotice = rlCommunityNotice;
    this.rlEventNotification = rlEventNotification;
    this.rlOrderNotice = rlOrderNotice;
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityNum = tvCommunityNum;
    this.tvEventNotificationName = tvEventNotificationName;
    this.tvEventNotificationNum = tvEventNotificationNum;
    this.tvOrderName = tvOrderName;
    this.tvOrderNum = tvOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind or produced by inflate.
    return rootView;
  }

  @NonNull
  public static ViewProfileV2ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileV2ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it;
    // addView below attaches it only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_profile_v2_chat_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileV2ChatListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order images, RelativeLayouts, then texts, and id is reassigned before
    // each one, so a break reports the earliest missing view in that order; with rlOrderNotice and
    // tvOrderNum both absent, the message names rlOrderNotice.
    missingId: {
      id = R.id.ivCommunityArrow;
      ImageView communityArrow = ViewBindings.findChildViewById(rootView, id);
      if (communityArrow == null) {
        break missingId;
      }

      id = R.id.ivCommunityIcon;
      ImageView communityIcon = ViewBindings.findChildViewById(rootView, id);
      if (communityIcon == null) {
        break missingId;
      }

      // The event notification IDs mix cases, as in iv_event_notification_Arrow and
      // iv_event_notification_icon, so an ID renamed in the layout must match these exact
      // spellings.
      id = R.id.iv_event_notification_Arrow;
      ImageView eventNotificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventNotificationArrow == null) {
        break missingId;
      }

      id = R.id.iv_event_notification_icon;
      ImageView eventNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ivOrderArrow;
      ImageView orderArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderArrow == null) {
        break missingId;
      }

      id = R.id.ivOrderIcon;
      ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.rlCommunityNotice;
      RelativeLayout rlCommunityNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunityNotice == null) {
        break missingId;
      }

      id = R.id.rl_event_notification;
      RelativeLayout rlEventNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlEventNotification == null) {
        break missingId;
      }

      id = R.id.rlOrderNotice;
      RelativeLayout rlOrderNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderNotice == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tvCommunityNum;
      TextView tvCommunityNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityNum == null) {
        break missingId;
      }

      // Name and Num keep capital letters in tv_event_notification_Name and
      // tv_event_notification_Num, unlike the camel-case community and order IDs.
      id = R.id.tv_event_notification_Name;
      TextView tvEventNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNotificationName == null) {
        break missingId;
      }

      id = R.id.tv_event_notification_Num;
      TextView tvEventNotificationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNotificationNum == null) {
        break missingId;
      }

      id = R.id.tvOrderName;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      // Reaching this return means all fifteen views were found; the cast requires the layout's
      // root element to be a LinearLayout.
      return new ViewProfileV2ChatListHeaderBinding((LinearLayout) rootView, communityArrow,
          communityIcon, eventNotificationArrow, eventNotificationIcon, orderArrow, orderIcon,
          rlCommunityNotice, rlEventNotification, rlOrderNotice, tvCommunityName, tvCommunityNum,
          tvEventNotificationName, tvEventNotificationNum, tvOrderName, tvOrderNum);
    }
    // For example "com.quaronia.main:id/tvOrderNum" when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int ID into the package:type/name text appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
