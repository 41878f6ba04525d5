/*
 * Wraps the view_live_red_envelope layout, whose root is a RelativeLayout, and gives callers typed
 * references to its two RemoteDraweeView images, its title TextView and its LikeTextureView. Both
 * inflate methods end in bind, and bind can also be called on a root that was inflated elsewhere.
 * bind resolves every required child once and throws if any is absent, so a binding it returns
 * never holds a null view.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.like.LikeTextureView;

public final class ViewLiveRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView lightBeam;

  @NonNull
  public final RemoteDraweeView redBag;

  @NonNull
  public final TextView redEnvelopeRainTitle;

  @NonNull
  public final LikeTextureView redEnvelopeRenderView;

  private ViewLiveRedEnvelopeBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView lightBeam, @NonNull RemoteDraweeView redBag,
      @NonNull TextView redEnvelopeRainTitle,
      @NonNull LikeTextureView redEnvelopeRenderView) {
    this.rootView = rootView;
    this.lightBeam = lightBeam;
    this.redBag = redBag;
    this.redEnvelopeRainTitle = redEnvelopeRainTitle;
    this.redEnvelopeRenderView = redEnvelopeRenderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout parameters. Attaching is then done by addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ViewLiveRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRedEnvelopeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.light_beam;
      RemoteDraweeView lightBeam = ViewBindings.findChildViewById(rootView, id);
      if (lightBeam == null) {
        break missingId;
      }

      id = R.id.red_bag;
      RemoteDraweeView redBag = ViewBindings.findChildViewById(rootView, id);
      if (redBag == null) {
        break missingId;
      }

      id = R.id.red_envelope_rain_title;
      TextView redEnvelopeRainTitle = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeRainTitle == null) {
        break missingId;
      }

      id = R.id.red_envelope_render_view;
      LikeTextureView redEnvelopeRenderView = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeRenderView == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, which is what inflate produces for this layout;
      // bind on a root of another type throws ClassCastException.
      return new ViewLiveRedEnvelopeBinding((RelativeLayout) rootView, lightBeam, redBag,
          redEnvelopeRainTitle, redEnvelopeRenderView);
    }
    // Reached only through a break, so id names the first view that was missing. For example, with
    // light_beam found but red_bag absent, id is R.id.red_bag and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
