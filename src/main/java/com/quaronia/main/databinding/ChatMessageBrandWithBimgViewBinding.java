/*
 * Holds typed references to the views of the chat_message_brand_with_bimg_view layout. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * hand an already inflated view straight to bind. bind looks up six descendants by id in a fixed
 * order and either builds the object from all of them or throws, naming the first id it could not
 * find. The root stays private behind getRoot, while the six children are public final fields set
 * once in the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageBrandWithBimgViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before it constructs the
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final NiceEmojiTextView txtDesc;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null once one
   * exists.
   */
  private ChatMessageBrandWithBimgViewBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout container,
      @NonNull RemoteDraweeView img, @NonNull ImageView shortVideoIcon,
      @NonNull NiceEmojiTextView txtDesc, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.img = img;
    this.shortVideoIcon = shortVideoIcon;
    this.txtDesc = txtDesc;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBrandWithBimgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBrandWithBimgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, while parent still supplies layout params; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.chat_message_brand_with_bimg_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBrandWithBimgViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    // @formatter:off
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      NiceEmojiTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ChatMessageBrandWithBimgViewBinding((LinearLayout) rootView, avatar, container,
          img, shortVideoIcon, txtDesc, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
