/*
 * Binds the comment_item_view_society layout, whose root is a LinearLayout, to fourteen typed
 * child views, including an AtFriendsTextView, an ArtSmallMedalListView and a reply RecyclerView.
 * Both inflate overloads hand the inflated tree to bind. bind resolves the ids in a fixed order
 * and throws on the first one it cannot find, so a binding only exists once all fourteen are
 * present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

public final class CommentItemViewSocietyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  /**
   * Field names do not always follow the ids: this field holds R.id.iv_zan, layoutZan holds
   * R.id.ll_zan, comment holds R.id.txt_comment and user holds R.id.txt_user.
   */
  @NonNull
  public final ImageView txtZan;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout layoutZan;

  /**
   * Unlike the root, main is found by R.id.main among the root's descendants, so it is a separate
   * view nested inside the LinearLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final RecyclerView rvReply;

  /**
   * Declared as plain View, so a view of any class with id split_1 satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View split1;

  @NonNull
  public final TextView viewMoreReply;

  @NonNull
  public final TextView txtZanNum;

  @NonNull
  public final AtFriendsTextView comment;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView user;

  private CommentItemViewSocietyBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar32View avatar, @NonNull ImageView txtZan, @NonNull LinearLayout llName,
      @NonNull LinearLayout layoutZan, @NonNull RelativeLayout main,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull RecyclerView rvReply,
      @NonNull View split1, @NonNull TextView viewMoreReply, @NonNull TextView txtZanNum,
      @NonNull AtFriendsTextView comment, @NonNull TextView icon, @NonNull TextView time,
      @NonNull TextView user) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.txtZan = txtZan;
    this.llName = llName;
    this.layoutZan = layoutZan;
    this.main = main;
    this.medalListRv = medalListRv;
    this.rvReply = rvReply;
    this.split1 = split1;
    this.viewMoreReply = viewMoreReply;
    this.txtZanNum = txtZanNum;
    this.comment = comment;
    this.icon = icon;
    this.time = time;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemViewSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemViewSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at inflation; the explicit addView means
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.comment_item_view_society, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemViewSocietyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the first missing view is reported, because the lookups run in the order below. If both
    // ll_name and txt_user are absent, for example, the exception names ll_name.
    missingId: {
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      // The generic lookup is cast to the declared type at this assignment. A view that has this
      // id but a different class therefore fails with ClassCastException rather than reaching the
      // null check.
      ImageView txtZan = ViewBindings.findChildViewById(rootView, id);
      if (txtZan == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout layoutZan = ViewBindings.findChildViewById(rootView, id);
      if (layoutZan == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.tv_view_more_reply;
      TextView viewMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreReply == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView txtZanNum = ViewBindings.findChildViewById(rootView, id);
      if (txtZanNum == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      AtFriendsTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.txt_icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed, so a wrong root
      // type shows up after the id checks.
      return new CommentItemViewSocietyBinding((LinearLayout) rootView, avatar, txtZan, llName,
          layoutZan, main, medalListRv, rvReply, split1, viewMoreReply, txtZanNum, comment, icon,
          time, user);
    }
    // Turns the numeric id left by the failing break back into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
