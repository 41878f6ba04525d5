/*
 * Binds the dialog_shtips layout, whose root is a LinearLayout holding an agree checkbox, a
 * content text, a confirm text and a square image, to typed fields. bind finds four views by id
 * and builds the binding only if all of them exist. Two views are also stored under second field
 * names taken from their ids, so each of those pairs refers to one object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class DialogShtipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView contentText;

  /**
   * The view under sn_tv_float_img_top must be a SquareDraweeView. Any other class there makes
   * bind throw a ClassCastException.
   */
  @NonNull
  public final SquareDraweeView floatImage;

  /** The view of floatImage, under the name its id gives (sn_tv_float_img_top). */
  @NonNull
  public final SquareDraweeView snTvFloatImgTop;

  /** The view of knowText, under the name its id gives (sn_know). */
  @NonNull
  public final TextView snKnow;

  /**
   * snTvFloatImgTop and snKnow are set from the same parameters as floatImage and knowText, so
   * each pair shares one object.
   */
  private DialogShtipsBinding(@NonNull LinearLayout root, @NonNull CheckBox agreeCheckBox,
      @NonNull TextView knowText, @NonNull TextView contentText,
      @NonNull SquareDraweeView floatImage) {
    this.root = root;
    this.agreeCheckBox = agreeCheckBox;
    this.knowText = knowText;
    this.contentText = contentText;
    this.floatImage = floatImage;
    this.snTvFloatImgTop = floatImage;
    this.snKnow = knowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShtipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent. The view is added before bind, so it
    // remains attached even if bind throws.
    View root = inflater.inflate(R.layout.dialog_shtips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShtipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      // Views are checked in this order, and the first one missing stops the search with id left
      // pointing at it.
      id = R.id.checkbox_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.sn_know;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.sn_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.sn_tv_float_img_top;
      SquareDraweeView floatImage = ViewBindings.findChildViewById(rootView, id);
      if (floatImage == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, not the RelativeLayout used by
      // the other dialogs.
      return new DialogShtipsBinding((LinearLayout) rootView, agreeCheckBox, knowText, contentText,
          floatImage);
    }
    // Reached only through a break, and reports the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
