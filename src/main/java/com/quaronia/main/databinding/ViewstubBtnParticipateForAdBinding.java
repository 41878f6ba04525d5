/*
 * Binds the viewstub_btn_participate_for_ad layout, whose only view is a Button root. The binding
 * holds it twice, as the root and as participateButton, and the two are the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewstubBtnParticipateForAdBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button participateButton;

  private ViewstubBtnParticipateForAdBinding(@NonNull Button rootView,
      @NonNull Button participateButton) {
    this.rootView = rootView;
    this.participateButton = participateButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBtnParticipateForAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBtnParticipateForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params; the root joins it only through addView below.
    View root = inflater.inflate(R.layout.viewstub_btn_participate_for_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBtnParticipateForAdBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button participateButton = (Button) rootView;

    return new ViewstubBtnParticipateForAdBinding((Button) rootView, participateButton);
  }
}
