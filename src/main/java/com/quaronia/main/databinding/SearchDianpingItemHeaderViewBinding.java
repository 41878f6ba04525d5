/*
 * Binds the search_dianping_item_header_view layout: a RelativeLayout root holding an ImageView
 * under icon_dianping and a TextView under txt_name. The inflate overloads produce the root and
 * hand it to bind, which looks the two views up in a fixed order. Bind stops at the first one that
 * is absent and throws, so any instance it returns has both references set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * ViewBinding for {@code search_dianping_item_header_view.xml}
 */
public final class SearchDianpingItemHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private SearchDianpingItemHeaderViewBinding(@NonNull RelativeLayout root,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDianpingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDianpingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when parent is given; attachment happens only through the
    // addView call below when attachToParent is true.
    View root = inflater.inflate(R.layout.search_dianping_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDianpingItemHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon first, then name, and stop at the first miss. If both ids are absent, the
      // exception names icon_dianping, and txt_name is never searched.
      id = R.id.icon_dianping;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a root of any other type fails here with
      // ClassCastException instead of the missing-view exception.
      return new SearchDianpingItemHeaderViewBinding((RelativeLayout) rootView, icon, name);
    }
    // The id here is whichever lookup broke out of the block, rendered by the resources as a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
