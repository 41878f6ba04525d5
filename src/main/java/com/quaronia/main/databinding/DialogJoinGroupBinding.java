/*
 * Keeps the three required child views of the dialog_join_group layout, a RemoteDraweeView and two
 * TextViews, beside its LinearLayout root. inflate builds the tree, and bind resolves qr_code,
 * tv_content and tv_know in that order, throwing at the first miss.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_join_group for GroupJoinDialog.
 */
public final class DialogJoinGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView qrCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnow;

  private DialogJoinGroupBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView qrCode, @NonNull TextView tvContent, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogJoinGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all three null checks. Falling out of it means some
    // lookup failed, and id names that lookup.
    missingId: {
      // The view with this id must be a RemoteDraweeView or a subclass; any other widget type
      // fails on assignment with ClassCastException.
      id = R.id.qr_code;
      RemoteDraweeView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // All three locals are non-null here, matching the @NonNull fields.
      return new DialogJoinGroupBinding((LinearLayout) rootView, qrCode, tvContent, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
