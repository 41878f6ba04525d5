/*
 * Binds the three child views of the view_live_manager_item layout, whose own top view is a
 * RelativeLayout that serves as the root. Unlike bindings that inflate straight into a parent,
 * inflate here always creates a detached view and adds it to a parent only when asked. bind then
 * checks each ID in order, throwing on the first missing one, and finally casts the root to
 * RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewLiveManagerItemBinding implements ViewBinding {
  /**
   * Holds the inflated layout's top view, typed as RelativeLayout so that getRoot can return it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final NiceEmojiTextView tvName;

  private ViewLiveManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull Button btnRemove, @NonNull NiceEmojiTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnRemove = btnRemove;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so no layout parameters are generated
   * from a parent for the root.
   */
  @NonNull
  public static ViewLiveManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so parent only helps build the root's layout
   * parameters. The view is added afterwards through addView when attachToParent is true, which
   * requires parent to be non-null in that case.
   */
  @NonNull
  public static ViewLiveManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveManagerItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id is set before each lookup so the error below names the missing view. For example, if
    // btn_remove is missing, avatar is found first and btn_remove's ID is reported, while tv_name
    // is never checked.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout. Any other type of view
      // throws a ClassCastException, but only after all three lookups have succeeded.
      return new ViewLiveManagerItemBinding((RelativeLayout) rootView, avatar, btnRemove, tvName);
    }
    // Converts the numeric ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
