/*
 * Wraps a search result row whose root is a RelativeLayout and keeps direct references to its six
 * child views, so callers do not repeat lookups. Every instance comes from inflate or bind. Both
 * inflate overloads build the view tree and hand it to bind, which resolves each child by id and
 * stops at the first one that is absent; otherwise it calls the private constructor. Fields are
 * final and set once, so a binding stays tied to the single view tree it was built from.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class SearchResultNormalItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final ImageButton followButton;

  @NonNull
  public final NiceEmojiTextView descText;

  @NonNull
  public final RemoteDraweeView markImageView;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final NiceEmojiTextView nameText;

  private SearchResultNormalItemViewBinding(@NonNull RelativeLayout root,
      @NonNull Avatar40View avatarView, @NonNull ImageButton followButton,
      @NonNull NiceEmojiTextView descText, @NonNull RemoteDraweeView markImageView,
      @NonNull LinearLayout msgLayout, @NonNull NiceEmojiTextView nameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.followButton = followButton;
    this.descText = descText;
    this.markImageView = markImageView;
    this.msgLayout = msgLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static SearchResultNormalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to supply layout params, and attaching is done
   * separately by addView, so bind always receives the inflated root itself. Passing
   * attachToParent true with a null parent fails at addView, so callers must pass a parent in that
   * case.
   */
  @NonNull
  public static SearchResultNormalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result_normal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultNormalItemViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing; the first absent view in the order below is the one reported.
    int id;
    missingId: {
      id = R.id.avatar_view;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.desc_text;
      NiceEmojiTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.mark_img_drawee;
      RemoteDraweeView markImageView = ViewBindings.findChildViewById(rootView, id);
      if (markImageView == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new SearchResultNormalItemViewBinding((RelativeLayout) rootView, avatarView,
          followButton, descText, markImageView, msgLayout, nameText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; for
    // example, a missing follow button reports the btn_follow entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
