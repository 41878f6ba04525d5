/*
 * Binds the views of the view_feed_dynamic_more layout to typed fields: a RelativeLayout holding
 * an avatar, an arrow image and two text views. Both inflate overloads create the view tree and
 * hand it to bind. bind looks up each child by id in a fixed order and constructs the binding only
 * when all four are found; otherwise it throws, naming the first missing id. getRoot returns the
 * same RelativeLayout that bind received.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

public final class ViewFeedDynamicMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvUser;

  private ViewFeedDynamicMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar28View avatar, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedDynamicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and attached afterwards by addView, so bind always
    // receives the layout's own root; a non-null parent still supplies the root's layout params.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_feed_dynamic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedDynamicMoreBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the view that was not
    // found. For example, if avatar is found but iv_arrow is not, id is R.id.iv_arrow and the
    // exception message ends with its resource name.
    missingId: {
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewFeedDynamicMoreBinding((RelativeLayout) rootView, avatar, ivArrow, tvContent,
          tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
