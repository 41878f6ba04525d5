/*
 * Inflates or wraps the viewstub_live_mask_tip layout and keeps typed references to a button, a
 * RemoteDraweeView icon and two NiceEmojiTextView texts under a RelativeLayout root. Both inflate
 * overloads end in bind, which checks the children one at a time and throws a NullPointerException
 * naming the first absent id. The root is exposed twice: through getRoot and through rootLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewstubLiveMaskTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final RemoteDraweeView icon;

  /**
   * Holds the same object as rootView. It is not a separate child, so getRoot() and rootLayout
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final NiceEmojiTextView title;

  private ViewstubLiveMaskTipBinding(@NonNull RelativeLayout rootView, @NonNull Button sureButton,
      @NonNull RemoteDraweeView icon, @NonNull RelativeLayout rootLayout,
      @NonNull NiceEmojiTextView description, @NonNull NiceEmojiTextView title) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLiveMaskTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLiveMaskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so if attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.viewstub_live_mask_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLiveMaskTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order btn_sure, rdv_icon, tv_desc, tv_title. If, say, rdv_icon and
      // tv_title are both missing, the exception reports rdv_icon.
      id = R.id.btn_sure;
      Button sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.rdv_icon;
      RemoteDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before tv_desc and tv_title are checked, even if they are missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewstubLiveMaskTipBinding((RelativeLayout) rootView, sureButton, icon,
          rootLayout, description, title);
    }
    // id still holds the value set just before the failed lookup, so the message carries that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
