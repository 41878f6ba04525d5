/*
 * Gives direct access to the views of an alert dialog layout rooted in a RelativeLayout: two
 * buttons, an edit field inside rl_edit, a title, a content text and its wrapper. inflate builds
 * R.layout.dialog_alert, and bind collects the seven views by id. Callers then use the public
 * fields. None of the seven is optional, so a layout that lacks any of them, the edit area
 * included, fails in bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout wrapperText;

  /**
   * Within this class only bind calls the constructor, and only after every lookup succeeded, so
   * none of the stored fields is null.
   */
  private DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etContent, @NonNull RelativeLayout rlEdit,
      @NonNull TextView txtContent, @NonNull TextView txtTitle,
      @NonNull LinearLayout wrapperText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etContent = etContent;
    this.rlEdit = rlEdit;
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
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    // A true attachToParent needs a non-null parent; the view is then added as the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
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

      id = R.id.et_content;
      // Because EditText extends TextView, a plain TextView at et_content would fail this
      // assignment with ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; the argument order must match
      // the constructor's parameters.
      return new DialogAlertBinding((RelativeLayout) rootView, btnCancel, btnOk, etContent, rlEdit,
          txtContent, txtTitle, wrapperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops construction, so a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
