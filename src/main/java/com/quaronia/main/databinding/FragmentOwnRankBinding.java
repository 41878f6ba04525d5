/*
 * Binds the fragment_own_rank layout, whose root is a NiceSwipeRefreshLayout, to a rank list, an
 * avatar, name, rank, count and rank image views, an empty text and two RelativeLayouts. bind
 * resolves nine children by id in a fixed order; the refresh layout is not looked up but taken
 * from the root itself. As a result, refreshLayout and getRoot() return the same object, so
 * refresh listeners set through either apply to the whole layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class FragmentOwnRankBinding implements ViewBinding {
  @NonNull
  private final NiceSwipeRefreshLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout fragmentRank;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final RecyclerView listview;

  /**
   * Same object as the root held in rootView, not a separate child view.
   */
  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlOwnRank;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * Takes refreshLayout as a separate argument even though bind passes the root for it, so the
   * constructor itself does not require the two to match.
   */
  private FragmentOwnRankBinding(@NonNull NiceSwipeRefreshLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout fragmentRank,
      @NonNull ImageView imgRank, @NonNull RecyclerView listview,
      @NonNull NiceSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlOwnRank,
      @NonNull TextView tvCount, @NonNull TextView tvEmpty, @NonNull NiceEmojiTextView tvName,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fragmentRank = fragmentRank;
    this.imgRank = imgRank;
    this.listview = listview;
    this.refreshLayout = refreshLayout;
    this.rlOwnRank = rlOwnRank;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public NiceSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only when asked; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_own_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnRankBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id an error reports: with avatar and tv_rank both absent,
    // the message names avatar.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fragment_rank;
      RelativeLayout fragmentRank = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRank == null) {
        break missingId;
      }

      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // No id lookup here: the root is cast directly, so this step cannot break out of the block.
      // A root of another type throws a ClassCastException before rl_own_rank is checked.
      NiceSwipeRefreshLayout refreshLayout = (NiceSwipeRefreshLayout) rootView;

      id = R.id.rl_own_rank;
      RelativeLayout rlOwnRank = ViewBindings.findChildViewById(rootView, id);
      if (rlOwnRank == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView field; the same cast already succeeded
      // above, so this one cannot fail.
      return new FragmentOwnRankBinding((NiceSwipeRefreshLayout) rootView, avatar, fragmentRank,
          imgRank, listview, refreshLayout, rlOwnRank, tvCount, tvEmpty, tvName, tvRank);
    }
    // getResourceName gives the full package:type/name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
