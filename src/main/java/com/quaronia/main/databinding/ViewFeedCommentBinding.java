/*
 * Binds one feed comment card: a RelativeLayout root holding a header layout, an avatar, three
 * plain text views, an AtFriendsTextView, a frame for multiple images, a ResultAllHeaderSkuView
 * and a ViewStub. bind finds each of the nine children in declaration order, breaking out at the
 * first missing id to throw a NullPointerException that names it. The inflate overloads build the
 * card without attaching it, add it to a parent when asked, and finish in bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ViewFeedCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout multiImgContainer;

  /**
   * Keeps the stub itself. After its inflate call the stub is removed from the hierarchy, so this
   * field no longer reaches the displayed content.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final AtFriendsTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final ResultAllHeaderSkuView viewGoodsInfo;

  private ViewFeedCommentBinding(@NonNull RelativeLayout rootView, @NonNull Avatar32View avatar,
      @NonNull RelativeLayout header, @NonNull FrameLayout multiImgContainer,
      @NonNull ViewStub praiseContainer, @NonNull AtFriendsTextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUser,
      @NonNull ResultAllHeaderSkuView viewGoodsInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.header = header;
    this.multiImgContainer = multiImgContainer;
    this.praiseContainer = praiseContainer;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.viewGoodsInfo = viewGoodsInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor and lands on the shared error path. id names
    // the lookup in progress, so a card missing only view_goods_info passes eight lookups and
    // reports view_goods_info, the last id searched.
    missingId: {
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.multi_img_container;
      FrameLayout multiImgContainer = ViewBindings.findChildViewById(rootView, R.id.multi_img_container);
      if (multiImgContainer == null) {
        break missingId;
      }

      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, R.id.praise_container);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AtFriendsTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, R.id.tv_user);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view_goods_info;
      ResultAllHeaderSkuView viewGoodsInfo = ViewBindings.findChildViewById(rootView, R.id.view_goods_info);
      if (viewGoodsInfo == null) {
        break missingId;
      }

      // The cast is the last step, so a root of another type raises ClassCastException only after
      // all nine children are found.
      return new ViewFeedCommentBinding((RelativeLayout) rootView, avatar, header, multiImgContainer,
          praiseContainer, tvContent, tvTime, tvTitle, tvUser, viewGoodsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a non-null parent only supplies layout params. attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
