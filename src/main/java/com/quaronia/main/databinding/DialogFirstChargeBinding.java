/*
 * Binds dialog_first_charge, whose root is a LinearLayout, to typed fields for a charge button, a
 * close image, description and title text, and a RemoteDraweeView image. inflate produces the tree
 * and delegates to bind. bind resolves each child by ID in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DialogFirstChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chargeButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final TextView titleText;

  private DialogFirstChargeBinding(@NonNull LinearLayout rootView, @NonNull Button chargeButton,
      @NonNull ImageView closeButton, @NonNull TextView descText, @NonNull RemoteDraweeView image,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chargeButton = chargeButton;
    this.closeButton = closeButton;
    this.descText = descText;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the root carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view equal to the new root, which
    // bind needs. The root is added to parent afterwards only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // Jumps to the error path with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.charge;
      Button chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.img;
      // findChildViewById returns a generic type, so if the view with ID img is not a
      // RemoteDraweeView, the assignment here throws ClassCastException rather than yielding null.
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFirstChargeBinding((LinearLayout) rootView, chargeButton, closeButton,
          descText, image, titleText);
    }
    // id still holds the ID that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
