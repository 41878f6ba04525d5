/*
 * Binds two text views and a button from a layout inflated directly into a caller-supplied parent.
 * inflate attaches the content and then binds parent, which becomes getRoot(). bind checks the
 * three ids in order and throws at the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewRedEnvelopeSendItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView liveRedEnvelopeDesc;

  @NonNull
  public final Button liveRedEnvelopeSend;

  @NonNull
  public final TextView liveRedEnvelopeTitle;

  private ViewRedEnvelopeSendItemBinding(@NonNull View rootView,
      @NonNull TextView liveRedEnvelopeDesc, @NonNull Button liveRedEnvelopeSend,
      @NonNull TextView liveRedEnvelopeTitle) {
    this.rootView = rootView;
    this.liveRedEnvelopeDesc = liveRedEnvelopeDesc;
    this.liveRedEnvelopeSend = liveRedEnvelopeSend;
    this.liveRedEnvelopeTitle = liveRedEnvelopeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedEnvelopeSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_red_envelope_send_item, parent);
    // The binding's root is parent, not the inflated content, so getRoot() hands back the caller's
    // own view.
    return bind(parent);
  }

  @NonNull
  public static ViewRedEnvelopeSendItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a missing button leaves id at
    // R.id.live_red_envelope_send, and the title lookup is skipped.
    missingId: {
      id = R.id.live_red_envelope_desc;
      TextView liveRedEnvelopeDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeDesc == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_send;
      Button liveRedEnvelopeSend = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeSend == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_title;
      TextView liveRedEnvelopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeTitle == null) {
        break missingId;
      }

      return new ViewRedEnvelopeSendItemBinding(rootView, liveRedEnvelopeDesc, liveRedEnvelopeSend,
          liveRedEnvelopeTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
