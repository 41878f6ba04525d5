/*
 * Binds a small dialog layout with a LinearLayout root to its two text views and a separator view.
 * inflate creates the root detached, attaches it to a parent only when asked, and passes it to
 * bind. bind finds the three children by id and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogSaveImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Typed as plain View, so a child of any class under dividing_line satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView saveBtn;

  private DialogSaveImgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull View dividingLine, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dividingLine = dividingLine;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only for layout params and may be null.
    View root = inflater.inflate(R.layout.dialog_save_img_layout, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveImgLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // cancel_btn is checked first, so it is the id reported when every view is absent.
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout is done only after all three views are found.
      return new DialogSaveImgLayoutBinding((LinearLayout) rootView, cancelBtn, dividingLine,
          saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
