/*
 * Binds the four views of the view_feed_zan_user_view layout to final fields. inflate adds the
 * layout to a given parent and binds that parent, while bind can also work on a hierarchy built
 * elsewhere. bind returns only when every id is found, and otherwise throws naming the first
 * missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterButton;

/**
 * A view binding class for the layout view_feed_zan_user_view.
 */
public final class ViewFeedZanUserViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final DrawableCenterButton btnZan;

  @NonNull
  public final TextView txtZansNum;

  private ViewFeedZanUserViewBinding(@NonNull View rootView,
      @NonNull FrameLayout avatarContainer, @NonNull ImageButton btnMore,
      @NonNull DrawableCenterButton btnZan, @NonNull TextView txtZansNum) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.btnMore = btnMore;
    this.btnZan = btnZan;
    this.txtZansNum = txtZansNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, not a view created from the layout.
    return rootView;
  }

  @NonNull
  public static ViewFeedZanUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the non-null annotation does not reject null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_feed_zan_user_view, parent);
    // Binding the parent means the lookups search all of its children, including any it held
    // before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewFeedZanUserViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps to the error code after the block; a full set of lookups returns from inside
    // it instead.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_zan;
      // The generic lookup casts to DrawableCenterButton at this assignment, so a view with this
      // id but another class throws ClassCastException here.
      DrawableCenterButton btnZan = ViewBindings.findChildViewById(rootView, id);
      if (btnZan == null) {
        break missingId;
      }

      id = R.id.txt_zans_num;
      TextView txtZansNum = ViewBindings.findChildViewById(rootView, id);
      if (txtZansNum == null) {
        break missingId;
      }

      return new ViewFeedZanUserViewBinding(rootView, avatarContainer, btnMore, btnZan,
          txtZansNum);
    }
    // id keeps the value that failed. If btn_zan were missing, txt_zans_num is never looked up and
    // the message names btn_zan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
