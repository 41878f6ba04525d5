/*
 * Binds the fragment_quit_honest_account layout, rooted in a LinearLayout, to an emoji edit text,
 * an emoji text view and the binding of an included title bar. bind checks the three children in
 * order and throws, naming the first one that is absent. The title bar is wrapped in
 * TitlebarBinding rather than kept as a bare view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentQuitHonestAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceEmojiEditText etReason;

  /**
   * Binding of the included title_bar layout; its child views are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final TitlebarBinding titleBarBinding;

  @NonNull
  public final NiceEmojiTextView tvTip;

  private FragmentQuitHonestAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiEditText etReason, @NonNull TitlebarBinding titleBarBinding,
      @NonNull NiceEmojiTextView tvTip) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.titleBarBinding = titleBarBinding;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuitHonestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuitHonestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation; attaching happens in the addView call
    // after it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quit_honest_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuitHonestAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_reason;
      NiceEmojiEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs between the title_bar and tv_tip checks, so the title bar is wrapped before
      // tv_tip's presence is known; a missing tv_tip still ends in the throw below and no binding
      // is returned.
      TitlebarBinding titleBarBinding = TitlebarBinding.bind(titleBar);

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentQuitHonestAccountBinding((LinearLayout) rootView, etReason,
          titleBarBinding, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
