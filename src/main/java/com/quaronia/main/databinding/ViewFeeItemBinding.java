/*
 * Fills a caller's parent with the view_fee_item content and binds its two emoji-capable text
 * views, tv_num and tv_title, using that parent as the root. inflate attaches the layout's views
 * at once. bind then searches the parent's children in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewFeeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tvNum;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  private ViewFeeItemBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tvNum,
      @NonNull NiceEmojiTextView tvTitle) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_num;
      NiceEmojiTextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewFeeItemBinding(rootView, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this explicit check is what turns a null
    // parent into an error before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_fee_item, parent);
    // Because the search covers the whole parent, inflating twice into one parent binds the first
    // matching tv_num and tv_title found, not the newest copies.
    return bind(parent);
  }
}
