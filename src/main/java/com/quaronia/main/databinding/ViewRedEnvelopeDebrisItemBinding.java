/*
 * Binds two text views from a layout that inflate adds straight into a caller-supplied parent.
 * inflate attaches the layout's content to parent and then binds parent itself, so getRoot()
 * returns the parent rather than a new view. bind stops at the first missing id and throws, naming
 * it.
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

public final class ViewRedEnvelopeDebrisItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView liveRedEnvelopeDesc;

  @NonNull
  public final TextView liveRedEnvelopeTitle;

  private ViewRedEnvelopeDebrisItemBinding(@NonNull View rootView,
      @NonNull TextView liveRedEnvelopeDesc, @NonNull TextView liveRedEnvelopeTitle) {
    this.rootView = rootView;
    this.liveRedEnvelopeDesc = liveRedEnvelopeDesc;
    this.liveRedEnvelopeTitle = liveRedEnvelopeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedEnvelopeDebrisItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because it is both the attach target and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_red_envelope_debris_item, parent);
    // bind receives parent, not the inflated view, so the binding's root is the caller's parent.
    return bind(parent);
  }

  @NonNull
  public static ViewRedEnvelopeDebrisItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_red_envelope_desc;
      TextView liveRedEnvelopeDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeDesc == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_title;
      TextView liveRedEnvelopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeTitle == null) {
        break missingId;
      }

      return new ViewRedEnvelopeDebrisItemBinding(rootView, liveRedEnvelopeDesc, liveRedEnvelopeTitle);
    }
    // Reached only after a break; id then holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
