/*
 * Holds typed references to the views of the nice_media_player_event_action_view layout, whose
 * root is a RelativeLayout. Both inflate overloads create the layout and hand the new root to
 * bind. bind looks up each required child by ID and either builds the binding or throws if one is
 * absent. The root object is reachable both through getRoot and through the rootLayoutAlias field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Instances can only come from bind, since the constructor is private, so every non-null field has
 * already been checked to exist in the view tree.
 */
public final class NiceMediaPlayerEventActionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout completeLayout;

  @NonNull
  public final LinearLayout completeReplayLayout;

  @NonNull
  public final TextView errorInfoTitleTextView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout errorReplayLayout;

  /**
   * Set from the root view itself rather than from a child lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayoutAlias;

  @NonNull
  public final RelativeLayout waitLayout;

  private NiceMediaPlayerEventActionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout completeLayout, @NonNull LinearLayout completeReplayLayout,
      @NonNull TextView errorInfoTitleTextView, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout errorReplayLayout, @NonNull RelativeLayout rootLayoutAlias,
      @NonNull RelativeLayout waitLayout) {
    this.rootView = rootView;
    this.completeLayout = completeLayout;
    this.completeReplayLayout = completeReplayLayout;
    this.errorInfoTitleTextView = errorInfoTitleTextView;
    this.errorLayout = errorLayout;
    this.errorReplayLayout = errorReplayLayout;
    this.rootLayoutAlias = rootLayoutAlias;
    this.waitLayout = waitLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiceMediaPlayerEventActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no LayoutParams from a container; the caller
    // must set them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceMediaPlayerEventActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build LayoutParams from parent,
    // and it makes inflate return the new root rather than parent. bind therefore receives the
    // layout's own root; a true flag would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.nice_media_player_event_action_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceMediaPlayerEventActionViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves
    // behind exactly the ID that failed. Lookups run in field order, so if both error_layout and
    // wait_layout were absent only error_layout would be reported.
    missingId: {
      id = R.id.complete_layout;
      RelativeLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.complete_replay_layout;
      LinearLayout completeReplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeReplayLayout == null) {
        break missingId;
      }

      id = R.id.error_info_title_text_view;
      TextView errorInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTitleTextView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_replay_layout;
      LinearLayout errorReplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorReplayLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. That happens
      // before wait_layout is looked up, so a wrong root type is reported before a missing
      // wait_layout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.wait_layout;
      RelativeLayout waitLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitLayout == null) {
        break missingId;
      }

      return new NiceMediaPlayerEventActionViewBinding((RelativeLayout) rootView, completeLayout,
          completeReplayLayout, errorInfoTitleTextView, errorLayout, errorReplayLayout,
          rootLayout, waitLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // names the missing view, for example the full name of complete_replay_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
