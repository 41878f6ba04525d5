/*
 * Binds the new_search_item_suggest layout, a LinearLayout root holding one emoji text view. The
 * inflate overloads build the tree and hand it to bind. bind requires that child, throws naming
 * its id if it is absent, and exposes the root again as containerLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class NewSearchItemSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceEmojiTextView searchTxt;

  @NonNull
  public final LinearLayout containerLayout;

  private NewSearchItemSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiTextView searchTxt, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.searchTxt = searchTxt;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchItemSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchItemSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.new_search_item_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchItemSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup can fail here. A null result breaks out with id still set to search_txt for
    // the message.
    missingId: {
      id = R.id.search_txt;
      NiceEmojiTextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      // The root is cast, not found by id, so containerLayout and rootView are the same
      // LinearLayout. A root of another type fails with a ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new NewSearchItemSuggestBinding((LinearLayout) rootView, searchTxt, containerLayout);
    }
    // getResourceName turns the numeric id into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
