/*
 * Binds the view_chat_sku_kf_entrance layout to typed fields. It is a RelativeLayout holding an
 * avatar image, an icon, a count text, content and name emoji texts, and a time text. The inflate
 * overloads create the view tree, optionally add it to a parent and pass it to bind. bind resolves
 * all six children by id in declaration order. It either returns a holder with every field
 * non-null or throws a NullPointerException naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewChatSkuKfEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SquareDraweeView avatar;

  @NonNull
  public final ImageView chatImgIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final NiceEmojiTextView txtContent;

  @NonNull
  public final NiceEmojiTextView txtName;

  @NonNull
  public final TextView txtTime;

  private ViewChatSkuKfEntranceBinding(@NonNull RelativeLayout root,
      @NonNull SquareDraweeView avatar, @NonNull ImageView chatImgIcon, @NonNull TextView tvCount,
      @NonNull NiceEmojiTextView txtContent, @NonNull NiceEmojiTextView txtName,
      @NonNull TextView txtTime) {
    this.root = root;
    this.avatar = avatar;
    this.chatImgIcon = chatImgIcon;
    this.tvCount = tvCount;
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChatSkuKfEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatSkuKfEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false at inflation keeps parent's layout parameters on the root without
    // adding it. The explicit addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_sku_kf_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatSkuKfEntranceBinding bind(@NonNull View rootView) {
    int id;
    // The six checks run one after another. For example, if avatar, chat_img_icon and tv_count
    // exist but txt_content does not, the block is left with id equal to txt_content, and txt_name
    // and txt_time are not searched.
    missingId: {
      id = R.id.avatar;
      SquareDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_img_icon;
      ImageView chatImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatImgIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txt_content;
      NiceEmojiTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_name;
      NiceEmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root type; a different root throws
      // ClassCastException.
      return new ViewChatSkuKfEntranceBinding((RelativeLayout) rootView, avatar, chatImgIcon,
          tvCount, txtContent, txtName, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
