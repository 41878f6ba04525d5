/*
 * Binds the search_list_header layout: a LinearLayout root with NiceEmojiTextViews under
 * search_history and search_txt. The one-argument inflate calls the three-argument form with no
 * parent; that form inflates the root, attaches it if asked, and hands it to bind. Bind finds both
 * views in order, building the holder only when both exist and throwing otherwise.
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

/**
 * ViewBinding for {@code search_list_header.xml}
 */
public final class SearchListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final NiceEmojiTextView searchHistory;

  @NonNull
  public final NiceEmojiTextView searchText;

  private SearchListHeaderBinding(@NonNull LinearLayout root,
      @NonNull NiceEmojiTextView searchHistory, @NonNull NiceEmojiTextView searchText) {
    this.root = root;
    this.searchHistory = searchHistory;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false, so it only sets the root's layout params. The later
    // addView requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is search_history, then search_txt, and id is set before each search.
      // Whichever fails first is the one named, and the later lookup is skipped.
      id = R.id.search_history;
      NiceEmojiTextView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_txt;
      NiceEmojiTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of a different type fails here with
      // ClassCastException.
      return new SearchListHeaderBinding((LinearLayout) rootView, searchHistory, searchText);
    }
    // Only a break from the labeled block reaches here; the resource name of the failed id is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
