/*
 * Binds an image view and a name text inside the RelativeLayout root of the view_photo_bucket_item
 * layout. inflate builds the view detached, adds it to the parent only when asked, and passes it
 * to bind. bind finds both children, or else throws with the missing id's resource name.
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
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewPhotoBucketItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final NiceEmojiTextView txtName;

  private ViewPhotoBucketItemBinding(@NonNull RelativeLayout rootView, @NonNull SquareDraweeView img,
      @NonNull NiceEmojiTextView txtName) {
    this.rootView = rootView;
    this.img = img;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoBucketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the view unattached and without parent layout parameters, so
    // the caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoBucketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_bucket_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoBucketItemBinding bind(@NonNull View rootView) {
    int id;
    // img is tried before txt_name, so if both are missing the message names only img.
    missingId: {
      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt_name;
      NiceEmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast runs after both lookups; a root other than a RelativeLayout fails here with
      // ClassCastException.
      return new ViewPhotoBucketItemBinding((RelativeLayout) rootView, img, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
