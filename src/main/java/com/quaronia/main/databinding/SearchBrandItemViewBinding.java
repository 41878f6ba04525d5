/*
 * Binds the search_brand_item_view layout, a RelativeLayout with a single name text, to a typed
 * field. inflate builds the view tree and passes its root to bind, which looks up txt_name and
 * throws a NullPointerException naming that ID if it is absent.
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

public final class SearchBrandItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  private SearchBrandItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBrandItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBrandItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.search_brand_item_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBrandItemViewBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces the labeled block, and id never changes
    // before the throw.
    int id = R.id.txt_name;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout; another root type throws ClassCastException.
    return new SearchBrandItemViewBinding((RelativeLayout) rootView, nameText);
  }
}
