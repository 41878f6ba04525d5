/*
 * Binds the single marquee text view of the view_super_gift_marquee layout. inflate adds the
 * layout into the given parent and binds the parent, so getRoot returns that parent. bind throws a
 * NullPointerException naming super_gift_marquee when that view is absent under the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.MarqueeTextView;

public final class ViewSuperGiftMarqueeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeTextView marquee;

  private ViewSuperGiftMarqueeBinding(@NonNull View rootView, @NonNull MarqueeTextView marquee) {
    this.rootView = rootView;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperGiftMarqueeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.super_gift_marquee;
      MarqueeTextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      return new ViewSuperGiftMarqueeBinding(rootView, marquee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSuperGiftMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException with the message parent even though the
    // parameter is annotated non-null, since the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_super_gift_marquee, parent);
    return bind(parent);
  }
}
