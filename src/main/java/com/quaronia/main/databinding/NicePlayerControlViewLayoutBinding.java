/*
 * Binds the playback controls of the nice_player_control_view_layout layout: an ImageButton, two
 * TextViews for the current time and the duration, and a SeekBar. inflate attaches the layout's
 * views to the given parent and then binds parent, so the binding's root is the caller's
 * container. bind checks the four children in a fixed order and throws on the first one it cannot
 * find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Holds non-null references only, because bind throws before construction if any of the four views
 * is absent.
 */
public final class NicePlayerControlViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView currTimeTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final SeekBar playerSeekBar;

  private NicePlayerControlViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageButton actionButton, @NonNull TextView currTimeTextView,
      @NonNull TextView durationTextView, @NonNull SeekBar playerSeekBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.currTimeTextView = currTimeTextView;
    this.durationTextView = durationTextView;
    this.playerSeekBar = playerSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NicePlayerControlViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since parent is both where the views are attached and what
    // gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent immediately; calling this twice on the same parent would add a second
    // copy of the views and bind would resolve each ID to whichever match its search reaches
    // first.
    inflater.inflate(R.layout.nice_player_control_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NicePlayerControlViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order action_btn, curr_time_tv, duration_tv, player_seekbar decides which ID is
    // reported: if curr_time_tv and player_seekbar are both absent, only curr_time_tv is named.
    missingId: {
      id = R.id.action_btn;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.curr_time_tv;
      TextView currTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currTimeTextView == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      // rootView is kept uncast as a View, so the container passed to inflate or bind may be of
      // any type.
      return new NicePlayerControlViewLayoutBinding(rootView, actionButton, currTimeTextView,
          durationTextView, playerSeekBar);
    }
    // Reached only by a break from the block above, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
