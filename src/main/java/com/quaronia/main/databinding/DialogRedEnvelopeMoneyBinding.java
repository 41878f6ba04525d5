/*
 * Inflates dialog_red_envelope_money and binds eight descendants of its RelativeLayout root: an
 * Avatar56View, a RemoteDraweeView, a SimpleDraweeView, a nested RelativeLayout and four
 * TextViews. Every instance is created through bind, whether it comes from an inflate overload or
 * from an existing view. bind resolves the ids in a fixed order and stops at the first one not
 * found. The fields are final and public, so callers can read and update the widgets directly but
 * cannot swap in other views.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

public final class DialogRedEnvelopeMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar56View avatar;

  @NonNull
  public final RemoteDraweeView lightBeam;

  @NonNull
  public final TextView redEnvelopeCash;

  @NonNull
  public final TextView redEnvelopeGrabFail;

  @NonNull
  public final TextView redEnvelopeGrabSuccess;

  @NonNull
  public final RelativeLayout redEnvelopeGrabSuccessLayout;

  @NonNull
  public final TextView redEnvelopeName;

  /**
   * Typed as the drawee library's SimpleDraweeView rather than the RemoteDraweeView used for
   * lightBeam, so callers set its image through that library's own methods.
   */
  @NonNull
  public final SimpleDraweeView redEnvelopeOpenAnim;

  private DialogRedEnvelopeMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar56View avatar, @NonNull RemoteDraweeView lightBeam,
      @NonNull TextView redEnvelopeCash, @NonNull TextView redEnvelopeGrabFail,
      @NonNull TextView redEnvelopeGrabSuccess,
      @NonNull RelativeLayout redEnvelopeGrabSuccessLayout, @NonNull TextView redEnvelopeName,
      @NonNull SimpleDraweeView redEnvelopeOpenAnim) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.lightBeam = lightBeam;
    this.redEnvelopeCash = redEnvelopeCash;
    this.redEnvelopeGrabFail = redEnvelopeGrabFail;
    this.redEnvelopeGrabSuccess = redEnvelopeGrabSuccess;
    this.redEnvelopeGrabSuccessLayout = redEnvelopeGrabSuccessLayout;
    this.redEnvelopeName = redEnvelopeName;
    this.redEnvelopeOpenAnim = redEnvelopeOpenAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedEnvelopeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedEnvelopeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so the root comes back and the
    // parent only supplies its LayoutParams. A true attachToParent needs a non-null parent,
    // because the next line calls addView on it.
    View root = inflater.inflate(R.layout.dialog_red_envelope_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedEnvelopeMoneyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The eight lookups run in sequence, and each assigns id before searching, so when a break
    // fires, id names the view that failed. Example: if avatar, light_beam and red_envelope_cash
    // are present but red_envelope_grab_fail is absent, id is left as R.id.red_envelope_grab_fail
    // and the remaining four lookups are skipped.
    missingId: {
      id = R.id.avatar;
      Avatar56View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.light_beam;
      RemoteDraweeView lightBeam = ViewBindings.findChildViewById(rootView, id);
      if (lightBeam == null) {
        break missingId;
      }

      id = R.id.red_envelope_cash;
      TextView redEnvelopeCash = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCash == null) {
        break missingId;
      }

      id = R.id.red_envelope_grab_fail;
      TextView redEnvelopeGrabFail = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeGrabFail == null) {
        break missingId;
      }

      id = R.id.red_envelope_grab_success;
      TextView redEnvelopeGrabSuccess = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeGrabSuccess == null) {
        break missingId;
      }

      id = R.id.red_envelope_grab_success_layout;
      RelativeLayout redEnvelopeGrabSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeGrabSuccessLayout == null) {
        break missingId;
      }

      id = R.id.red_envelope_name;
      TextView redEnvelopeName = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeName == null) {
        break missingId;
      }

      id = R.id.red_envelope_open_anim;
      SimpleDraweeView redEnvelopeOpenAnim = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeOpenAnim == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast assumes the inflated root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DialogRedEnvelopeMoneyBinding((RelativeLayout) rootView, avatar, lightBeam,
          redEnvelopeCash, redEnvelopeGrabFail, redEnvelopeGrabSuccess,
          redEnvelopeGrabSuccessLayout, redEnvelopeName, redEnvelopeOpenAnim);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource in the
    // view's resources, and that exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
