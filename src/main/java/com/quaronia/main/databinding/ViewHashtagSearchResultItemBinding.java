/*
 * Binds one item of the view_hashtag_search_result_item layout: a RelativeLayout root with a stat
 * text and a title text that can show emoji. inflate creates the tree and passes it to bind, which
 * looks up txt_stat and then txt_title. bind throws a NullPointerException naming the first
 * missing id rather than returning a binding with a null field.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewHashtagSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView statText;

  /**
   * findChildViewById returns a generic type, so the view under txt_title must be a
   * NiceEmojiTextView or subclass, or this assignment fails with a ClassCastException.
   */
  @NonNull
  public final NiceEmojiTextView titleText;

  private ViewHashtagSearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView statText, @NonNull NiceEmojiTextView titleText) {
    this.rootView = rootView;
    this.statText = statText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHashtagSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHashtagSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Any attach happens through addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_hashtag_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHashtagSearchResultItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.txt_stat;
      TextView statText = ViewBindings.findChildViewById(rootView, id);
      if (statText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewHashtagSearchResultItemBinding((RelativeLayout) rootView, statText, titleText);
    }
    // id is R.id.txt_stat or R.id.txt_title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
