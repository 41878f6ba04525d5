/*
 * Binds the view_chat_emoticon_gif_search_result_item_view layout, a RelativeLayout root with one
 * SquareDraweeView, to typed fields. The one-argument inflate delegates with a null parent and no
 * attachment. The full overload inflates detached, adds the root to parent only when asked, and
 * then calls bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewChatEmoticonGifSearchResultItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SquareDraweeView image;

  private ViewChatEmoticonGifSearchResultItemViewBinding(@NonNull RelativeLayout root,
      @NonNull SquareDraweeView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChatEmoticonGifSearchResultItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatEmoticonGifSearchResultItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets its layout parameters apply to the root.
    // attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_chat_emoticon_gif_search_result_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatEmoticonGifSearchResultItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      SquareDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This line is reached only after image was found. The root must be a RelativeLayout for the
      // cast to succeed.
      return new ViewChatEmoticonGifSearchResultItemViewBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
