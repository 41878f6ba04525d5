/*
 * Gives typed access to the button, list container and title of the view_recommend_tpl_4 layout,
 * whose root is a LinearLayout. Both inflate overloads go through bind. bind needs all three
 * children and otherwise throws, naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewRecommendTpl4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMore;

  /**
   * Typed as a LinearLayout, so the layout's list child must be one or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView title;

  private ViewRecommendTpl4Binding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull LinearLayout list, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendTpl4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for its layout params but added to it only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewRecommendTpl4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_tpl_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendTpl4Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is set before each lookup, so leaving the block early leaves it naming the absent child,
    // in the order btn_more, list, title.
    missingId: {
      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; anything else throws
      // ClassCastException here.
      return new ViewRecommendTpl4Binding((LinearLayout) rootView, btnMore, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
