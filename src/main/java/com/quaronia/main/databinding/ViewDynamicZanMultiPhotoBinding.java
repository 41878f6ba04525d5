/*
 * Binds the views of layout view_dynamic_zan_multi_photo into typed fields, using a
 * caller-supplied parent as the root. inflate adds the layout's views directly into that parent
 * and then binds the parent itself. bind then finds the avatar, photo layout, description and time
 * views below it, or throws naming the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PhotoLayoutV2;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewDynamicZanMultiPhotoBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view given to bind, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final PhotoLayoutV2 photoLayout;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final TextView tvTime;

  private ViewDynamicZanMultiPhotoBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull PhotoLayoutV2 photoLayout, @NonNull NiceEmojiTextView tvDesc,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.photoLayout = photoLayout;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicZanMultiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this inflate overload attaches the views to it and returns
    // parent. That is why the return value is dropped and bind gets parent.
    inflater.inflate(R.layout.view_dynamic_zan_multi_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDynamicZanMultiPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it naming the view that was missing.
    // ViewBindings.findChildViewById searches only below rootView.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      PhotoLayoutV2 photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewDynamicZanMultiPhotoBinding(rootView, avatar, photoLayout, tvDesc, tvTime);
    }
    // Turns the id into its package:type/entry name for the message, for example one ending in
    // ":id/photo_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
