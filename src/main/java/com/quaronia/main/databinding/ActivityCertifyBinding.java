/*
 * Holds typed references to the views of the activity_certify layout, so callers do not need their
 * own findViewById calls. Either inflate overload builds the view tree from that layout and hands
 * its root to bind. bind looks up every required child, wraps the title bar subtree in its own
 * TitlebarBinding, and passes them all to the private constructor. A missing child stops binding
 * with a NullPointerException, so an instance exists only when every field is filled. The layout
 * root must be a RelativeLayout because bind casts it to one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class ActivityCertifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final Button btnCertify;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  /**
   * Holds a nested binding rather than a View; bind builds it by passing the view found under
   * R.id.title_bar to TitlebarBinding.bind.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvStartNiceCertify;

  /**
   * Private, so instances come only from bind after all lookups succeed; each argument is stored
   * as given and no field is reassigned later.
   */
  private ActivityCertifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreement,
      @NonNull Button btnCertify, @NonNull CommonCroutonContainer_ croutonContainer,
      @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull EditText etNumber,
      @NonNull TitlebarBinding titleBar, @NonNull TextView tvStartNiceCertify) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.btnCertify = btnCertify;
    this.croutonContainer = croutonContainer;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etNumber = etNumber;
    this.titleBar = titleBar;
    this.tvStartNiceCertify = tvStartNiceCertify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent
    // without attaching the view; attaching is done below, and only on request. With a null parent
    // and attachToParent true, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The label lets each failed lookup jump past the return with id still set to the view it was
    // looking for. For example, if the first five lookups succeed and et_number is absent, id
    // stays R.id.et_number and the message ends in id/et_number.
    missingId: {
      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.btn_certify;
      Button btnCertify = rootView.findViewById(id);
      if (btnCertify == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = rootView.findViewById(id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_start_nice_certify;
      TextView tvStartNiceCertify = rootView.findViewById(id);
      if (tvStartNiceCertify == null) {
        break missingId;
      }

      return new ActivityCertifyBinding((RelativeLayout) rootView, agreement, btnCertify,
          croutonContainer, etIdCard, etName, etNumber, binding_titleBar, tvStartNiceCertify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
