/*
 * Binds five views of the view_sku_feedback layout after merging that layout into a parent the
 * caller supplies. inflate attaches the content to parent and then binds parent itself. The
 * binding's root is therefore the caller's own container, and the lookups search every child of
 * it, including any it held before. bind checks the ids in a fixed order and throws on the first
 * one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuFeedbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, as is topSplit, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final View topSplit;

  @NonNull
  public final NiceEmojiTextView tvContent;

  @NonNull
  public final NiceEmojiTextView tvNomore;

  private ViewSkuFeedbackBinding(@NonNull View rootView, @NonNull View line,
      @NonNull LinearLayout llContainer, @NonNull View topSplit,
      @NonNull NiceEmojiTextView tvContent, @NonNull NiceEmojiTextView tvNomore) {
    this.rootView = rootView;
    this.line = line;
    this.llContainer = llContainer;
    this.topSplit = topSplit;
    this.tvContent = tvContent;
    this.tvNomore = tvNomore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required: the layout has nowhere to go without one, and parent itself becomes
    // the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. Its
    // return value is unused because bind works on parent.
    inflater.inflate(R.layout.view_sku_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup so that a break out of this labeled block leaves the failing
    // id in it.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.top_split;
      View topSplit = ViewBindings.findChildViewById(rootView, id);
      if (topSplit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nomore;
      NiceEmojiTextView tvNomore = ViewBindings.findChildViewById(rootView, id);
      if (tvNomore == null) {
        break missingId;
      }

      return new ViewSkuFeedbackBinding(rootView, line, llContainer, topSplit, tvContent, tvNomore);
    }
    // Example: if line, ll_container and top_split are found but tv_content is not, the exception
    // names tv_content and tv_nomore is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
