/*
 * Binds dialog_function_privacy, rooted at a RelativeLayout, to typed fields for cancel and ok
 * buttons, a title, two content texts and a LinearLayout wrapper. The inflate overloads build the
 * view tree and defer to bind. bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID that is absent.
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

import com.quaronia.main.R;

public final class DialogFunctionPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView contentText;

  /**
   * Resolved from txt_content_bottom, an ID separate from contentText's txt_content, so the two
   * fields refer to different views.
   */
  @NonNull
  public final TextView bottomContentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout textWrapper;

  /**
   * Private; only bind constructs it, and only after all six lookups succeed.
   */
  private DialogFunctionPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull TextView contentText,
      @NonNull TextView bottomContentText, @NonNull TextView titleText,
      @NonNull LinearLayout textWrapper) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.contentText = contentText;
    this.bottomContentText = bottomContentText;
    this.titleText = titleText;
    this.textWrapper = textWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the call returns the root itself for bind. parent, if given,
    // only shapes the root's layout parameters until addView runs, and addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_function_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionPrivacyBinding bind(@NonNull View rootView) {
    // Jumps to the error path with the ID of the first missing view.
    int id;
    // id is reassigned before each search, and a null result breaks out with id naming that view.
    // For example, if txt_content_bottom is missing, the message names it even when the later IDs
    // exist.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.txt_content_bottom;
      TextView bottomContentText = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      return new DialogFunctionPrivacyBinding((RelativeLayout) rootView, cancelButton, okButton,
          contentText, bottomContentText, titleText, textWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
