/*
 * Binds the item_event_notification layout, exposing seven required views under a LinearLayout
 * root. These are two remote images, a RelativeLayout title container and four text views. inflate
 * creates the tree and hands it to bind. bind walks the ids in a fixed order and returns a binding
 * only when each one is present. On the first miss it throws a NullPointerException naming that
 * id, and the later ids are never examined.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_event_notification for EventNotificationAdapter.
 */
public final class ItemEventNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final RemoteDraweeView ivTitleIcon;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSee;

  /**
   * Four parameters are TextViews and two are RemoteDraweeViews, so swapping arguments of the same
   * type compiles but binds the wrong views. Keep the call in bind in this exact order.
   */
  private ItemEventNotificationBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivIcon, @NonNull RemoteDraweeView ivTitleIcon, @NonNull RelativeLayout rlTitle, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvToSee) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.rlTitle = rlTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToSee = tvToSee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that belongs to no container. The caller is responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used to resolve layout parameters. Attaching is done manually below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemEventNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before its lookup. If iv_icon is present but iv_title_icon is absent,
      // the error names iv_title_icon and nothing after it is checked.
      id = R.id.iv_icon;
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      RemoteDraweeView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // rl_title must resolve to a RelativeLayout. A view of another class under this id fails
      // with ClassCastException rather than the missing-view message.
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the final check, so getting past it means all seven views were found.
      id = R.id.tv_to_see;
      TextView tvToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvToSee == null) {
        break missingId;
      }

      // Every argument was verified non-null above, and the cast requires a LinearLayout root.
      return new ItemEventNotificationBinding((LinearLayout) rootView, ivIcon, ivTitleIcon, rlTitle, tvContent, tvTime, tvTitle, tvToSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
