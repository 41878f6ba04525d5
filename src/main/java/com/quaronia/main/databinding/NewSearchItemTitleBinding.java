/*
 * Binds the new_search_item_title layout, a LinearLayout root holding one TextView. The inflate
 * overloads build the tree and call bind, which requires that TextView and throws naming its id if
 * it is absent. No separate container field is kept; the root is available only through getRoot.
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

public final class NewSearchItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTitle;

  private NewSearchItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent used for layout parameters. Attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_search_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchItemTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any failure reports search_title.
    missingId: {
      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A non-LinearLayout root with the child
      // present fails with a ClassCastException.
      return new NewSearchItemTitleBinding((LinearLayout) rootView, searchTitle);
    }
    // getResourceName converts the id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
