/*
 * Wraps the view_empty_text_tip layout: a RelativeLayout root, exposed also as layoutContainer,
 * holding the emptyTip text. bind finds empty_tip among the root's descendants and throws a
 * NullPointerException with its resource name if it is absent. Otherwise it uses the cast root for
 * both the root and the container field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewEmptyTextTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final RelativeLayout layoutContainer;

  private ViewEmptyTextTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyTip,
      @NonNull RelativeLayout layoutContainer) {
    this.rootView = rootView;
    this.emptyTip = emptyTip;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyTextTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyTextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the RelativeLayout root is what gets returned and bound.
    View root = inflater.inflate(R.layout.view_empty_text_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyTextTipBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Only empty_tip is looked up; the container is the root itself and needs no lookup, so the
    // throw below can only report empty_tip.
    missingId: {
      id = R.id.empty_tip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a RelativeLayout; layoutContainer and
      // rootView are the same object.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      return new ViewEmptyTextTipBinding((RelativeLayout) rootView, emptyTip, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
