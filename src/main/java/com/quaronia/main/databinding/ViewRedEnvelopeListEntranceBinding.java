/*
 * Binds a count label, a countdown label and a remote image from a layout inflated directly into a
 * caller's parent. inflate attaches the content and binds the parent, so the parent is the
 * binding's root. bind can also be called on its own for a view that already holds these children.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewRedEnvelopeListEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView redEnvelopeCount;

  @NonNull
  public final TextView redEnvelopeCountdown;

  @NonNull
  public final RemoteDraweeView redEnvelopeListIcon;

  private ViewRedEnvelopeListEntranceBinding(@NonNull View rootView,
      @NonNull TextView redEnvelopeCount, @NonNull TextView redEnvelopeCountdown,
      @NonNull RemoteDraweeView redEnvelopeListIcon) {
    this.rootView = rootView;
    this.redEnvelopeCount = redEnvelopeCount;
    this.redEnvelopeCountdown = redEnvelopeCountdown;
    this.redEnvelopeListIcon = redEnvelopeListIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedEnvelopeListEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException named parent, because parent is both the attach
    // target and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_red_envelope_list_entrance, parent);
    // bind searches below parent, where the views just added now sit.
    return bind(parent);
  }

  @NonNull
  public static ViewRedEnvelopeListEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break at the first null. id is assigned before each search so
    // that the error below names that view, for example id/red_envelope_countdown when only the
    // countdown is absent.
    missingId: {
      id = R.id.red_envelope_count;
      TextView redEnvelopeCount = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCount == null) {
        break missingId;
      }

      id = R.id.red_envelope_countdown;
      TextView redEnvelopeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCountdown == null) {
        break missingId;
      }

      id = R.id.red_envelope_list_icon;
      RemoteDraweeView redEnvelopeListIcon = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeListIcon == null) {
        break missingId;
      }

      return new ViewRedEnvelopeListEntranceBinding(rootView, redEnvelopeCount, redEnvelopeCountdown,
          redEnvelopeListIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
