/*
 * Binds the register_feedback layout: a crouton container, an email field, a feedback text field,
 * three radio buttons with their radio group, a contact RecyclerView and an included title bar.
 * Callers inflate the layout through inflate or pass an existing view to bind, which finds each
 * child in a fixed order. The title bar is not kept as a plain view: once found, it is bound again
 * through TitlebarBinding, so its own children become reachable. Construction fails with a
 * NullPointerException naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class RegisterFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final RadioButton loginProblemRadio;

  @NonNull
  public final RadioButton msgProblemRadio;

  @NonNull
  public final RadioButton otherProblemRadio;

  @NonNull
  public final RadioGroup problemGroup;

  @NonNull
  public final RecyclerView contactList;

  /**
   * Nested binding for the included title bar; it exposes that layout's children rather than the
   * bare included view.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  private RegisterFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull EditText emailInput,
      @NonNull EditText feedbackContent, @NonNull RadioButton loginProblemRadio,
      @NonNull RadioButton msgProblemRadio, @NonNull RadioButton otherProblemRadio,
      @NonNull RadioGroup problemGroup, @NonNull RecyclerView contactList,
      @NonNull TitlebarBinding titleBar) {
    this.rootView = rootView;
    this.croutonContainer = croutonContainer;
    this.emailInput = emailInput;
    this.feedbackContent = feedbackContent;
    this.loginProblemRadio = loginProblemRadio;
    this.msgProblemRadio = msgProblemRadio;
    this.otherProblemRadio = otherProblemRadio;
    this.problemGroup = problemGroup;
    this.contactList = contactList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned root is the inflated RelativeLayout; parent, when given,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.register_feedback, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; a break leaves it at the failing ID, which the throw after the
    // block reports.
    int id;
    missingId: {
      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      // The field emailInput is read from the view with ID email, and the lookups run in this
      // order, so with email and title_bar both missing only email is reported.
      id = R.id.email;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.feedbackContent;
      EditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.login_problem_rb;
      RadioButton loginProblemRadio = ViewBindings.findChildViewById(rootView, id);
      if (loginProblemRadio == null) {
        break missingId;
      }

      id = R.id.msg_problem_rb;
      RadioButton msgProblemRadio = ViewBindings.findChildViewById(rootView, id);
      if (msgProblemRadio == null) {
        break missingId;
      }

      id = R.id.other_problem_rb;
      RadioButton otherProblemRadio = ViewBindings.findChildViewById(rootView, id);
      if (otherProblemRadio == null) {
        break missingId;
      }

      id = R.id.problem_rg;
      RadioGroup problemGroup = ViewBindings.findChildViewById(rootView, id);
      if (problemGroup == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view's own children are looked up here; if one is missing,
      // TitlebarBinding.bind fails before this binding is built.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      // The root cast requires the layout root to be a RelativeLayout; otherwise a
      // ClassCastException is thrown.
      return new RegisterFeedbackBinding((RelativeLayout) rootView, croutonContainer, emailInput,
          feedbackContent, loginProblemRadio, msgProblemRadio, otherProblemRadio, problemGroup,
          contactList, binding_titleBar);
    }
    // Only reached after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
