/*
 * Binds the contact recommendation item, a RelativeLayout root holding a follow checkbox and a
 * name text. inflate passes the root to bind, and bind requires both children. A missing child
 * raises a NullPointerException that names its id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * 推荐页可联系人获取项视图
 */
public final class ViewRecommendContactTextItemViewBinding implements ViewBinding {
  /**
   * getRoot returns this view, and container holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxFollow;

  /**
   * This field is filled from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView name;

  private ViewRecommendContactTextItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxFollow, @NonNull RelativeLayout container, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkboxFollow = checkboxFollow;
    this.container = container;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendContactTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendContactTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind gets the item root and not the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_recommend_contact_text_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendContactTextItemViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id that was looked up last.
    int id;
    missingId: {
      id = R.id.checkbox_follow;
      CheckBox checkboxFollow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFollow == null) {
        break missingId;
      }

      // A root of any other type throws a ClassCastException here, after checkbox_follow has
      // already been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only reached when both lookups return non-null views.
      return new ViewRecommendContactTextItemViewBinding((RelativeLayout) rootView, checkboxFollow,
          container, name);
    }
    // If checkbox_follow is missing, id still equals R.id.checkbox_follow, because the break
    // happens before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
