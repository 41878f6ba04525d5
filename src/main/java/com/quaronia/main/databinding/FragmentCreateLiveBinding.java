/*
 * Holds typed references to the root RelativeLayout of R.layout.fragment_create_live and eleven
 * views, ten of them found by ID plus the root again. inflate inflates that layout and hands the
 * root to bind. bind checks each ID in a fixed order and throws on the first missing one, so an
 * instance exists only when all lookups succeed. The root is stored twice: as the private rootView
 * returned by getRoot and as the public rootLayout field, both pointing at the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer_;
import com.quaronia.main.live.view.NiceStreamingControlView_;
import com.quaronia.main.live.view.NiceStreamingInfoView;
import com.quaronia.main.live.view.RedEnvelopeSendDialog_;

public final class FragmentCreateLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView bgBlur;

  @NonNull
  public final LinearLayout createViewContainer;

  @NonNull
  public final NiceStreamingControlView_ cvLiveStreamingCtrl;

  @NonNull
  public final NiceStreamingInfoView cvLiveStreamingInfo;

  @NonNull
  public final View focusIndex;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Not a child view: bind sets this to the same object as rootView, so changes made through
   * either reference affect the same layout root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout maskContainer;

  @NonNull
  public final LiveRedEnvelopeContainer_ redEnvelopeContainer;

  @NonNull
  public final RedEnvelopeSendDialog_ redEnvelopeSendDialog;

  @NonNull
  public final LinearLayout streamViewContainer;

  private FragmentCreateLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView bgBlur, @NonNull LinearLayout createViewContainer,
      @NonNull NiceStreamingControlView_ cvLiveStreamingCtrl,
      @NonNull NiceStreamingInfoView cvLiveStreamingInfo, @NonNull View focusIndex,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout maskContainer, @NonNull LiveRedEnvelopeContainer_ redEnvelopeContainer,
      @NonNull RedEnvelopeSendDialog_ redEnvelopeSendDialog,
      @NonNull LinearLayout streamViewContainer) {
    this.rootView = rootView;
    this.bgBlur = bgBlur;
    this.createViewContainer = createViewContainer;
    this.cvLiveStreamingCtrl = cvLiveStreamingCtrl;
    this.cvLiveStreamingInfo = cvLiveStreamingInfo;
    this.focusIndex = focusIndex;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.maskContainer = maskContainer;
    this.redEnvelopeContainer = redEnvelopeContainer;
    this.redEnvelopeSendDialog = redEnvelopeSendDialog;
    this.streamViewContainer = streamViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root's XML layout params are then not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_create_live, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true with a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // A break anywhere in this block skips the constructor and reaches the throw below, with id
    // left on the lookup that failed.
    missingId: {
      id = R.id.bg_blur;
      RemoteDraweeView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.create_view_container;
      LinearLayout createViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (createViewContainer == null) {
        break missingId;
      }

      id = R.id.cv_live_streaming_ctrl;
      NiceStreamingControlView_ cvLiveStreamingCtrl = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveStreamingCtrl == null) {
        break missingId;
      }

      id = R.id.cv_live_streaming_info;
      NiceStreamingInfoView cvLiveStreamingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveStreamingInfo == null) {
        break missingId;
      }

      id = R.id.focus_index;
      // Looked up as a plain View, so any view type with this ID satisfies the check.
      View focusIndex = ViewBindings.findChildViewById(rootView, id);
      if (focusIndex == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Taken from rootView itself rather than by ID lookup, so it cannot be missing and has no
      // check; the cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout2 = (RelativeLayout) rootView;

      id = R.id.mask_container;
      RelativeLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.red_envelope_container;
      LiveRedEnvelopeContainer_ redEnvelopeContainer = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeContainer == null) {
        break missingId;
      }

      id = R.id.red_envelope_send_dialog;
      RedEnvelopeSendDialog_ redEnvelopeSendDialog = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeSendDialog == null) {
        break missingId;
      }

      id = R.id.stream_view_container;
      LinearLayout streamViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamViewContainer == null) {
        break missingId;
      }

      // rootView and rootLayout2 are the same object, passed once as the private root and once as
      // the public rootLayout field.
      return new FragmentCreateLiveBinding((RelativeLayout) rootView, bgBlur, createViewContainer,
          cvLiveStreamingCtrl, cvLiveStreamingInfo, focusIndex, layoutContent, rootLayout2,
          maskContainer, redEnvelopeContainer, redEnvelopeSendDialog, streamViewContainer);
    }
    // With several views absent, the name reported is the first in lookup order, e.g. bg_blur is
    // named before focus_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
