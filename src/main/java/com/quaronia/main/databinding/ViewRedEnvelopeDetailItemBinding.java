/*
 * Binds an avatar and three text views from a layout that is inflated straight into a
 * caller-supplied parent. inflate attaches the content and then binds the parent itself, so
 * getRoot() returns that parent. bind resolves the four ids in order and throws, naming the id, at
 * the first one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar24View;

public final class ViewRedEnvelopeDetailItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar24View avatar;

  @NonNull
  public final TextView liveRedEnvelopeCoin;

  @NonNull
  public final TextView liveRedEnvelopeFrom;

  @NonNull
  public final TextView liveRedEnvelopeTime;

  private ViewRedEnvelopeDetailItemBinding(@NonNull View rootView, @NonNull Avatar24View avatar,
      @NonNull TextView liveRedEnvelopeCoin, @NonNull TextView liveRedEnvelopeFrom,
      @NonNull TextView liveRedEnvelopeTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.liveRedEnvelopeCoin = liveRedEnvelopeCoin;
    this.liveRedEnvelopeFrom = liveRedEnvelopeFrom;
    this.liveRedEnvelopeTime = liveRedEnvelopeTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedEnvelopeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException named parent, before inflation, because
    // parent is needed both to attach the content and as the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated content to
    // parent.
    inflater.inflate(R.layout.view_red_envelope_detail_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRedEnvelopeDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after the block report exactly the failing id;
    // for example, a missing live_red_envelope_from leaves id at R.id.live_red_envelope_from.
    missingId: {
      id = R.id.avatar;
      Avatar24View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_coin;
      TextView liveRedEnvelopeCoin = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeCoin == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_from;
      TextView liveRedEnvelopeFrom = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeFrom == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_time;
      TextView liveRedEnvelopeTime = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeTime == null) {
        break missingId;
      }

      return new ViewRedEnvelopeDetailItemBinding(rootView, avatar, liveRedEnvelopeCoin,
          liveRedEnvelopeFrom, liveRedEnvelopeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
