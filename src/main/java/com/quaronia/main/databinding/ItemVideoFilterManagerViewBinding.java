/*
 * Binds the item_video_filter_manager_view layout, giving typed access to a check image, a remote
 * icon, the frame around the check and a name label under a RelativeLayout root. The inflate
 * overloads build the tree and pass it to bind, which resolves the four children in sequence. bind
 * constructs the binding only once every child is found; otherwise it throws an exception naming
 * the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemVideoFilterManagerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ckManage;

  @NonNull
  public final RemoteDraweeView icon;

  @NonNull
  public final FrameLayout manageCkContainer;

  @NonNull
  public final TextView tvName;

  private ItemVideoFilterManagerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ckManage, @NonNull RemoteDraweeView icon,
      @NonNull FrameLayout manageCkContainer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ckManage = ckManage;
    this.icon = icon;
    this.manageCkContainer = manageCkContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFilterManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params until a caller
    // attaches it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFilterManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params at this point; the addView call below performs the
    // attach and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_filter_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFilterManagerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // The lookups run in the order ck_manage, icon, manage_ck_container, tv_name, and the first
      // absent one determines the ID in the exception.
      id = R.id.ck_manage;
      ImageView ckManage = ViewBindings.findChildViewById(rootView, id);
      if (ckManage == null) {
        break missingId;
      }

      id = R.id.icon;
      RemoteDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.manage_ck_container;
      FrameLayout manageCkContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageCkContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemVideoFilterManagerViewBinding((RelativeLayout) rootView, ckManage, icon,
          manageCkContainer, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
