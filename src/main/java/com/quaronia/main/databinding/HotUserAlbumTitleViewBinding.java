/*
 * Binds the hot_user_album_title_view layout inside a container the caller supplies. inflate adds
 * the layout's content to parent and binds parent, so the parent serves as the root. bind
 * requires, in order, an Avatar40View, an ImageButton and two NiceEmojiTextView children, and
 * throws on the first missing id. The resulting holder only keeps references and adds no
 * behaviour.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class HotUserAlbumTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final NiceEmojiTextView tvName;

  private HotUserAlbumTitleViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull ImageButton btnFollow, @NonNull NiceEmojiTextView tvDesc,
      @NonNull NiceEmojiTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotUserAlbumTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the content is attached to it. This check turns a null
    // argument into a NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is added to parent as soon as it is inflated. A second call on the same parent
    // adds a second copy, and bind will then find the first matching child for each id.
    inflater.inflate(R.layout.hot_user_album_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HotUserAlbumTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first records its id, so when avatar is missing, the exception names the
      // avatar resource.
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root stays an untyped View, so the container's own class does not matter for this
      // binding.
      return new HotUserAlbumTitleViewBinding(rootView, avatar, btnFollow, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
