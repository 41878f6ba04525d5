/*
 * Binds the fragment_verify_code layout, whose root must be a RelativeLayout. inflate builds the
 * tree and hands the root to bind, which looks up fifteen child ids in order and breaks out at the
 * first absent one to throw a NullPointerException naming it. The title_bar view is not stored as
 * a plain view but wrapped by TitlebarBinding.bind, so this binding nests a second binding for
 * that subtree. Only after every lookup succeeds does the private constructor store the views, the
 * nested binding, and the root itself as rootContainer.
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
import com.quaronia.main.views.CommonCroutonContainer_;
import com.quaronia.main.views.listview.AreaCodeTextView;

public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llPhoneNumber;

  /**
   * Holds the root view itself, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  /**
   * A nested binding built from the view found under R.id.title_bar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final AreaCodeTextView tvAreaCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPhoneNumberUnused;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes titleBar as an already built TitlebarBinding. The argument list in bind must keep this
   * exact order, because many neighbouring parameters share the type View, TextView, EditText or
   * RelativeLayout, and a swap would still compile.
   */
  private FragmentVerifyCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSendCode, @NonNull CommonCroutonContainer_ croutonContainer,
      @NonNull EditText etCode, @NonNull EditText etPhoneNumber,
      @NonNull LinearLayout llPhoneNumber, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout rlCode, @NonNull View split1, @NonNull View split2,
      @NonNull TitlebarBinding titleBar, @NonNull AreaCodeTextView tvAreaCode,
      @NonNull TextView tvCode, @NonNull TextView tvPhoneNumberUnused, @NonNull TextView tvStep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.croutonContainer = croutonContainer;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.llPhoneNumber = llPhoneNumber;
    this.rootContainer = rootContainer;
    this.rlCode = rlCode;
    this.split1 = split1;
    this.split2 = split2;
    this.titleBar = titleBar;
    this.tvAreaCode = tvAreaCode;
    this.tvCode = tvCode;
    this.tvPhoneNumberUnused = tvPhoneNumberUnused;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root LayoutParams that match the
    // parent; the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, once the first
      // six lookups have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      // split_1 and split_2 are looked up as plain View, so any view class under those ids is
      // accepted.
      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split_2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Only the presence of title_bar is checked here. Any exception raised inside
      // TitlebarBinding.bind on the next line propagates straight out of bind, not through the
      // missing-id message.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_area_code;
      AreaCodeTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_unused;
      TextView tvPhoneNumberUnused = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberUnused == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentVerifyCodeBinding((RelativeLayout) rootView, btnNext, btnSendCode,
          croutonContainer, etCode, etPhoneNumber, llPhoneNumber, rootContainer, rlCode, split1,
          split2, binding_titleBar, tvAreaCode, tvCode, tvPhoneNumberUnused, tvStep, tvTitle);
    }
    // Example: if the layout lacks tv_step, and the thirteen earlier lookups and
    // TitlebarBinding.bind all succeed, id is left as R.id.tv_step. The message is then the fixed
    // prefix followed by its full resource name, ending in id/tv_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
