/*
 * Binds the fragment_sku_agreement layout: a LinearLayout root holding two buttons, a
 * RelativeLayout and three NiceEmojiTextView children. inflate creates the tree and delegates to
 * bind. bind looks the six views up by id in the order the fields are declared and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id, so every public field of a returned instance is non-null and final.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentSkuAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  /**
   * Bound to the view with id rl_content; the field name does not follow the id, so search the
   * layout for rl_content.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final NiceEmojiTextView tvContent;

  @NonNull
  public final NiceEmojiTextView tvTip;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  /**
   * Arguments are positional, and three of them share the NiceEmojiTextView type. Swapping two of
   * them would still compile but would bind the wrong views.
   */
  private FragmentSkuAgreementBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull RelativeLayout contentContainer,
      @NonNull NiceEmojiTextView tvContent, @NonNull NiceEmojiTextView tvTip,
      @NonNull NiceEmojiTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.contentContainer = contentContainer;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSkuAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Adding the root to parent happens below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sku_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuAgreementBinding bind(@NonNull View rootView) {
    // Holds whichever id is being searched, so the code after the labeled block can name the one
    // that was missing.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup. A wrongly typed root with all
      // views present throws ClassCastException here.
      return new FragmentSkuAgreementBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          contentContainer, tvContent, tvTip, tvTitle);
    }
    // For example, if tv_tip is absent: btn_agree through tv_content are found, id is left as
    // R.id.tv_tip, tv_title is never checked, and the message carries tv_tip's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
