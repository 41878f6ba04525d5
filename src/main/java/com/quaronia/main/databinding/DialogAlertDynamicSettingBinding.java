/*
 * Gives typed access to an alert layout rooted in a RelativeLayout that shows an image in place of
 * an edit field. The inflate methods build R.layout.dialog_alert_dynamic_setting. bind resolves
 * both buttons, the SquareDraweeView icon, the title, the content text and the wrapper, and
 * returns a binding only if all six are found; otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class DialogAlertDynamicSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * The view at id icon must be a SquareDraweeView, or its lookup in bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final SquareDraweeView icon;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout wrapperText;

  /**
   * The arguments arrive in the order bind looks them up; both buttons are Buttons and the two
   * texts are TextViews, so swapping a pair compiles but crosses the fields.
   */
  private DialogAlertDynamicSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull SquareDraweeView icon,
      @NonNull TextView txtContent, @NonNull TextView txtTitle,
      @NonNull LinearLayout wrapperText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.icon = icon;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
    this.wrapperText = wrapperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDynamicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDynamicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false builds layout params for the root from parent while
    // returning the inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_alert_dynamic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDynamicSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The lookup searches only inside rootView's tree, so the same icon id used in other layouts
      // does not interfere.
      id = R.id.icon;
      SquareDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout wrapperText = ViewBindings.findChildViewById(rootView, id);
      if (wrapperText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new DialogAlertDynamicSettingBinding((RelativeLayout) rootView, btnCancel, btnOk, icon,
          txtContent, txtTitle, wrapperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
