/*
 * Wraps the four views of the view_user_rank layout: an Avatar40View, a NiceEmojiTextView and two
 * TextViews, with no root view of its own. inflate adds the layout's content straight into the
 * given parent and then binds against that parent, so the parent becomes the binding's root. bind
 * can also be called directly on any view that already holds these children.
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
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewUserRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRank;

  private ViewUserRankBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull NiceEmojiTextView tvName, @NonNull TextView tvNum, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because the layout is inflated into it and it becomes the
    // binding's root. A null parent is rejected with a NullPointerException whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_user_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in the order avatar, tv_name, tv_num, tv_rank, and the first absent
    // one ends the search. For example, if tv_name is missing, the message names tv_name, and
    // tv_num and tv_rank are never checked.
    missingId: {
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        id = R.id.tv_num;
        break missingId;
      }
      TextView tvRank = ViewBindings.findChildViewById(rootView, R.id.tv_rank);
      if (tvRank == null) {
        id = R.id.tv_rank;
        break missingId;
      }
      return new ViewUserRankBinding(rootView, avatar, tvName, tvNum, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
