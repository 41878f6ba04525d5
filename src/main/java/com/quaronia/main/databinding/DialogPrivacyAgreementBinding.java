/*
 * Binds the privacy agreement layout, which carries four action text views, a remote image, and
 * title, top, content and bottom text views. inflate creates the tree and delegates to bind. bind
 * resolves nine ids in a fixed order, throws on the first missing one, and returns a binding whose
 * fields are all non-null. Because all nine views are required, a layout that drops any one of
 * them, even an unused button, cannot be bound.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_privacy_agreement for PrivacyAgreeDialog, PrivacyAgreeFragment.
 */
public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as RemoteDraweeView; a different view class under iv_image makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final RemoteDraweeView ivImage;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  private DialogPrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree, @NonNull TextView btnCancel, @NonNull TextView btnDisagree, @NonNull TextView btnOk, @NonNull RemoteDraweeView ivImage, @NonNull TextView tvBottom, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.btnDisagree = btnDisagree;
    this.btnOk = btnOk;
    this.ivImage = ivImage;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The explicit addView below attaches only when asked and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_agree, btn_cancel, btn_disagree, btn_ok, iv_image, then the four text views.
    // If btn_disagree and tv_top are both missing, btn_disagree is reported and the later lookups
    // never run.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RemoteDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null. The root cast throws
      // ClassCastException for a root that is not a LinearLayout.
      return new DialogPrivacyAgreementBinding((LinearLayout) rootView, btnAgree, btnCancel, btnDisagree, btnOk, ivImage, tvBottom, tvContent, tvTitle, tvTop);
    }
    // Turns the numeric id into its resource name, so the message for a missing iv_image ends in
    // :id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
