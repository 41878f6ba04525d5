/*
 * Binds the seize treasures dialog layout, rooted in a LinearLayout, to an EditText, three icons
 * and three text views. inflate builds the root detached, optionally adds it to a parent, and
 * passes it to bind. bind performs seven id lookups in a fixed order and throws a
 * NullPointerException naming the first missing id. The constructor also copies two of the found
 * views into ivClose and tvSure, so the binding exposes nine view fields backed by seven views.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogSeizeTreasuresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText numInput;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView participationNumberText;

  @NonNull
  public final TextView sureText;

  /** The view of closeIcon, under the name its id gives (iv_close). */
  @NonNull
  public final ImageView ivClose;

  /** The view of sureText, under the name its id gives (tv_sure). */
  @NonNull
  public final TextView tvSure;

  /**
   * Takes eight arguments but sets ten fields, because ivClose and tvSure get no arguments of
   * their own.
   */
  private DialogSeizeTreasuresBinding(@NonNull LinearLayout rootView, @NonNull EditText numInput,
      @NonNull ImageView addIcon, @NonNull ImageView closeIcon, @NonNull ImageView reduceIcon,
      @NonNull TextView costText, @NonNull TextView participationNumberText,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.numInput = numInput;
    this.addIcon = addIcon;
    this.closeIcon = closeIcon;
    this.reduceIcon = reduceIcon;
    this.costText = costText;
    this.participationNumberText = participationNumberText;
    this.sureText = sureText;
    // ivClose and closeIcon hold the same object, as do tvSure and sureText. A listener or text
    // set through either name acts on one view, and bind needs no extra lookups for iv_close or
    // tv_sure.
    this.ivClose = closeIcon;
    this.tvSure = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeizeTreasuresBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false returns a root that is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeizeTreasuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params; attaching is handled below.
    View root = inflater.inflate(R.layout.dialog_seize_treasures, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeizeTreasuresBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_num;
      EditText numInput = ViewBindings.findChildViewById(rootView, id);
      if (numInput == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // This single lookup fills both closeIcon and ivClose, so if iv_close is missing, neither
      // name can be obtained.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      // This field's id is tv_number_participation, the one id here whose words run in a different
      // order from its field name.
      id = R.id.tv_number_participation;
      TextView participationNumberText = ViewBindings.findChildViewById(rootView, id);
      if (participationNumberText == null) {
        break missingId;
      }

      // This lookup alone backs both sureText and tvSure.
      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the LinearLayout cast happens after them, so
      // a root of another class fails here.
      return new DialogSeizeTreasuresBinding((LinearLayout) rootView, numInput, addIcon, closeIcon,
          reduceIcon, costText, participationNumberText, sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
