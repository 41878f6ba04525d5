/*
 * Binds the dialog_live_replay_menu_popup layout. inflate creates its views, and bind finds two
 * buttons and a plain divider View by ID under a LinearLayout root. An instance is returned only
 * when all three views exist; otherwise a NullPointerException names the resource of the first
 * missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogLiveReplayMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final View divider;

  private DialogLiveReplayMenuPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull Button shareButton, @NonNull View divider) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveReplayMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveReplayMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's own root; when requested,
    // it is added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_live_replay_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveReplayMenuPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_popup_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.chat_popup_share;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The divider is typed as View, so any view class carrying this ID satisfies the lookup.
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogLiveReplayMenuPopupBinding((LinearLayout) rootView, deleteButton,
          shareButton, divider);
    }
    // id holds the last ID tried, so the message names the first of the three views, in lookup
    // order, that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
