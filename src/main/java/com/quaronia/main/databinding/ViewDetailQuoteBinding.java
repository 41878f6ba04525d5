/*
 * Binds the view_detail_quote layout: a RelativeLayout root with an Avatar20View, a
 * SquareDraweeView, an ImageView, the rlHeader RelativeLayout and five TextViews. inflate builds
 * the view tree, and bind resolves the nine children by id in declaration order and passes them to
 * the private constructor. bind can also be called on a view inflated elsewhere if it holds these
 * ids.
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
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar20View;

public final class ViewDetailQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar20View avatar;

  @NonNull
  public final SquareDraweeView ivUgc;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field can be null.
   */
  private ViewDetailQuoteBinding(@NonNull RelativeLayout rootView, @NonNull Avatar20View avatar,
      @NonNull SquareDraweeView ivUgc, @NonNull ImageView ivVideo,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvCommentNum,
      @NonNull TextView tvContent, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivUgc = ivUgc;
    this.ivVideo = ivVideo;
    this.rlHeader = rlHeader;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Callers add this root to their hierarchy themselves when they used an inflate call that does
    // not attach.
    return rootView;
  }

  @NonNull
  public static ViewDetailQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // the returned view stays the layout root. Attaching, if asked, happens just after and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_detail_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailQuoteBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups search rootView's descendants, so views with these ids must sit inside the root.
      // Each must also match the field's declared type, or the assignment throws
      // ClassCastException.
      Avatar20View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_ugc;
      SquareDraweeView ivUgc = ViewBindings.findChildViewById(rootView, id);
      if (ivUgc == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast to RelativeLayout, so a
      // different root element type fails here.
      return new ViewDetailQuoteBinding((RelativeLayout) rootView, avatar, ivUgc, ivVideo, rlHeader,
          tvCommentNum, tvContent, tvLikeNum, tvName, tvTime);
    }
    // For example, with tv_comment_num missing, the message ends in the full resource name of that
    // id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
