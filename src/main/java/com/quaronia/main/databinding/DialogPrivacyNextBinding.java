package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

/**
 * Typed references to the views of R.layout.dialog_privacy_next, whose root is a LinearLayout. All
 * six views are required.
 */
public final class DialogPrivacyNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvBaseModel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerLine;

  /** The view of tvBaseModel, under the name its users give. */
  @NonNull
  public final TextView baseModelText;

  /** The view of viewDividerLine, under the name its users give. */
  @NonNull
  public final View dividerLine;

  /** The view of btnOk, under the name its users give. */
  @NonNull
  public final TextView okButton;

  /** The view of btnCancel, under the name its users give. */
  @NonNull
  public final TextView cancelButton;

  /** The view of tvContent, under the name its users give. */
  @NonNull
  public final TextView contentText;

  /** The view of tvTitle, under the name its users give. */
  @NonNull
  public final TextView titleText;

  private DialogPrivacyNextBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView tvBaseModel,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvBaseModel = tvBaseModel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewDividerLine = viewDividerLine;
    this.baseModelText = tvBaseModel;
    this.dividerLine = viewDividerLine;
    this.okButton = btnOk;
    this.cancelButton = btnCancel;
    this.contentText = tvContent;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true the inflater would hand back the parent, so the root is added separately.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyNextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_base_model;
      TextView tvBaseModel = rootView.findViewById(id);
      if (tvBaseModel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed only as View, so any view class carrying this id is accepted.
      id = R.id.view_divider_line;
      View viewDividerLine = rootView.findViewById(id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when bind gets a
      // view from another layout.
      return new DialogPrivacyNextBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvBaseModel, tvContent, tvTitle, viewDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
