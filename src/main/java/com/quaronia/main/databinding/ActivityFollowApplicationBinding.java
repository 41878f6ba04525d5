/*
 * Binds the activity_follow_application layout, which has a RelativeLayout root, to its divider, a
 * NiceEmojiEditText input and two text views. The inflate methods create the tree without letting
 * the inflater attach it, attach it by hand on request, and pass it to bind. bind looks up four
 * IDs in order and builds the binding only if all four are found. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class ActivityFollowApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any kind of view under the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NiceEmojiEditText etApplicationReason;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTip;

  private ActivityFollowApplicationBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull NiceEmojiEditText etApplicationReason, @NonNull TextView txtCount,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.etApplicationReason = etApplicationReason;
    this.txtCount = txtCount;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. The inflater itself is always
   * called with false, so it returns the layout root rather than the parent.
   */
  @NonNull
  public static ActivityFollowApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follow_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowApplicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the ID of the view that was
      // absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_application_reason;
      // The field is typed as NiceEmojiEditText. If a view of another type sits under this ID, the
      // assignment fails with ClassCastException, which is a different error from the missing-ID
      // exception.
      NiceEmojiEditText etApplicationReason = ViewBindings.findChildViewById(rootView, id);
      if (etApplicationReason == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top-level view that is not a RelativeLayout fails
      // here.
      return new ActivityFollowApplicationBinding((RelativeLayout) rootView, divider,
          etApplicationReason, txtCount, txtTip);
    }
    // For example, without txt_tip the message ends with the resource name of that ID in
    // package:id/txt_tip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
