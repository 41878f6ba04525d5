/*
 * Binds the alertdialog_view layout, a small form with a country picker row, country and phone
 * texts and a submit button. inflate builds the tree and passes its root to bind. bind resolves
 * the four children by their alertdialog_ ids in a fixed order and throws on the first one it
 * cannot find. The field names drop the alertdialog_ prefix of those ids.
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

/**
 * Once built, each public field refers to one child of the inflated form and does not change.
 */
public final class AlertdialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a RelativeLayout, not a Button, so a click listener for the country picker goes on
   * this container.
   */
  @NonNull
  public final RelativeLayout checkCountryBtn;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Button submit;

  /**
   * Private; only bind constructs it, after all four lookups succeed.
   */
  private AlertdialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkCountryBtn, @NonNull TextView country, @NonNull TextView phone,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.checkCountryBtn = checkCountryBtn;
    this.country = country;
    this.phone = phone;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static AlertdialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.alertdialog_view, parent, false);
    // parent is used only when attachToParent is true, so that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static AlertdialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress; a break leaves it naming the first missing view in the
    // order picker row, country, phone, submit.
    missingId: {
      id = R.id.alertdialog_check_country_btn;
      RelativeLayout checkCountryBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkCountryBtn == null) {
        break missingId;
      }

      id = R.id.alertdialog_country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.alertdialog_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.alertdialog_submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Casts the root; a root of another type throws ClassCastException even if all children were
      // found.
      return new AlertdialogViewBinding((LinearLayout) rootView, checkCountryBtn, country, phone,
          submit);
    }
    // Converts the failing id to its resource name so the message names the view, for example the
    // alertdialog_phone id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
