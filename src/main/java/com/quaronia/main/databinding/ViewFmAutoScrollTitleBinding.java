/*
 * Binds a layout merged straight into a caller-supplied parent, so the parent itself becomes the
 * root. inflate adds the layout's views to parent. bind then looks up the NiceEmojiTextView and
 * the HorizontalScrollView beneath it, in that order, and throws with the ID of the first one that
 * is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewFmAutoScrollTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView msgContent;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewFmAutoScrollTitleBinding(@NonNull View rootView,
      @NonNull NiceEmojiTextView msgContent, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFmAutoScrollTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the inflated views become its
    // children and nothing separate is kept for binding.
    inflater.inflate(R.layout.view_fm_auto_scroll_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFmAutoScrollTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.msg_content;
      NiceEmojiTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      // Reached only if msg_content was found. If scroll_view is then missing, id has moved on and
      // the error names scroll_view instead.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ViewFmAutoScrollTitleBinding(rootView, msgContent, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
