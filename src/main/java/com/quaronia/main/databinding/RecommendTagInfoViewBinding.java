/*
 * Binds the two text views of the recommend_tag_info_view layout, whose root must be a
 * RelativeLayout, to typed fields. The inflate methods create the layout and hand it to bind,
 * which fails with the first missing ID's name.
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

public final class RecommendTagInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final TextView tagNumText;

  private RecommendTagInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tagNameText, @NonNull TextView tagNumText) {
    this.rootView = rootView;
    this.tagNameText = tagNameText;
    this.tagNumText = tagNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTagInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTagInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while returning the
    // new root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.recommend_tag_info_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing attachToParent as true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTagInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both IDs are missing, tag_name_text is the one reported, because it is checked first.
      id = R.id.tag_name_text;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      id = R.id.tag_num_text;
      TextView tagNumText = ViewBindings.findChildViewById(rootView, id);
      if (tagNumText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RecommendTagInfoViewBinding((RelativeLayout) rootView, tagNameText,
          tagNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
