/*
 * Binds the player control layout: a RelativeLayout root holding an action button, current-time
 * and duration labels, a seek bar and one more label. The inflate methods build the layout, attach
 * it to a parent only when asked, then hand the root to bind. bind finds the five children by id
 * in a fixed order. It fails on the first one that is missing, and otherwise builds the binding
 * with all fields non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionBtn;

  @NonNull
  public final TextView currTimeTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final TextView tvLine;

  /**
   * Called only by bind, once all five children have been found.
   */
  private PlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionBtn, @NonNull TextView currTimeTv, @NonNull TextView durationTv,
      @NonNull SeekBar playerSeekbar, @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.currTimeTv = currTimeTv;
    this.durationTv = durationTv;
    this.playerSeekbar = playerSeekbar;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root element's layout_ attributes are not
    // turned into layout params until some caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root gets layout params that match it, but attaching is left to the
    // next step. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is action button, current time, duration, seek bar, then the last label. When
   * several views are missing, only the first of these is reported.
   */
  @NonNull
  public static PlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.action_btn;
      ImageButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.curr_time_tv;
      TextView currTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currTimeTv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here, even when all five children were found.
      return new PlayerControlViewBinding((RelativeLayout) rootView, actionBtn, currTimeTv,
          durationTv, playerSeekbar, tvLine);
    }
    // getResourceName turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
