/*
 * Binds the three text views of the item_cbd_title_intro layout, content, time and title, under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind checks tv_content,
 * tv_time and tv_title in that order and builds the binding only when all three exist; otherwise
 * it throws, naming the first one absent.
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

import com.quaronia.main.R;

/**
 * Binds R.layout.item_cbd_title_intro for BookDetailTitleIntroView.
 */
public final class ItemCbdTitleIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * All three view parameters are TextViews, so their order here and in the call in bind must
   * match. A swapped pair compiles but puts text into the wrong view.
   */
  private ItemCbdTitleIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbdTitleIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbdTitleIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed whenever attachToParent is true, because attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.item_cbd_title_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemCbdTitleIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in a fixed order. If tv_content and tv_time are present but tv_title is
      // missing, id ends as tv_title and that name is reported.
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

      // Only reached after all three lookups succeeded. The root cast requires a LinearLayout
      // root.
      return new ItemCbdTitleIntroBinding((LinearLayout) rootView, tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message contains the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
