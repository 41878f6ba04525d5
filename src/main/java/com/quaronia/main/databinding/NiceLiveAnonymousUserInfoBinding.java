/*
 * Binds the anonymous-user info layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up six required children by ID and
 * stores them, with the RelativeLayout root, in final fields. If any child is missing, bind throws
 * instead of returning a partly filled binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.view.LiveCircleAvatarView_;

/**
 * Nice live anonymous user infoBinding implementation.
 */
public final class NiceLiveAnonymousUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LiveCircleAvatarView_ avatar;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button cancel;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView name;

  private NiceLiveAnonymousUserInfoBinding(@NonNull RelativeLayout root,
      @NonNull LiveCircleAvatarView_ avatar, @NonNull Button btnReport, @NonNull Button cancel,
      @NonNull View dividingLine, @NonNull TextView infoTv, @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.btnReport = btnReport;
    this.cancel = cancel;
    this.dividingLine = dividingLine;
    this.infoTv = infoTv;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NiceLiveAnonymousUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceLiveAnonymousUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot is false. Attaching with true would make inflate return the parent, not the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.nice_live_anonymous_user_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceLiveAnonymousUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the ID that
    // failed. For example, if avatar resolves but btn_report does not, id equals R.id.btn_report
    // when control reaches the message below.
    missingId: {
      id = R.id.avatar;
      LiveCircleAvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_report;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new NiceLiveAnonymousUserInfoBinding((RelativeLayout) rootView, avatar, btnReport,
          cancel, dividingLine, infoTv, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
