/*
 * Wraps the mobile_verify_help_activity layout in typed references: a RelativeLayout call button
 * and three TextViews under a LinearLayout root. inflate creates the view tree and passes its root
 * to bind. bind checks the four IDs one after another and returns a fully populated, immutable
 * binding, or throws NullPointerException naming the first ID it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class MobileVerifyHelpActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout verifyHelpCallBtn;

  @NonNull
  public final TextView verifyHelpCountryText;

  @NonNull
  public final TextView verifyHelpMobileNumberText;

  @NonNull
  public final TextView verifyHelpTouchUsText;

  /**
   * Only bind calls this, so every instance has all four views already found.
   */
  private MobileVerifyHelpActivityBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout verifyHelpCallBtn, @NonNull TextView verifyHelpCountryText,
      @NonNull TextView verifyHelpMobileNumberText, @NonNull TextView verifyHelpTouchUsText) {
    this.root = root;
    this.verifyHelpCallBtn = verifyHelpCallBtn;
    this.verifyHelpCountryText = verifyHelpCountryText;
    this.verifyHelpMobileNumberText = verifyHelpMobileNumberText;
    this.verifyHelpTouchUsText = verifyHelpTouchUsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MobileVerifyHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileVerifyHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the inflated root, not parent. addView attaches it
    // only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mobile_verify_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileVerifyHelpActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verify_help_call_btn;
      RelativeLayout verifyHelpCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyHelpCallBtn == null) {
        break missingId;
      }

      id = R.id.verify_help_country;
      TextView verifyHelpCountryText = ViewBindings.findChildViewById(rootView, id);
      if (verifyHelpCountryText == null) {
        break missingId;
      }

      id = R.id.verify_help_mobile_number;
      TextView verifyHelpMobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (verifyHelpMobileNumberText == null) {
        break missingId;
      }

      id = R.id.verify_help_touch_us;
      TextView verifyHelpTouchUsText = ViewBindings.findChildViewById(rootView, id);
      if (verifyHelpTouchUsText == null) {
        break missingId;
      }

      return new MobileVerifyHelpActivityBinding((LinearLayout) rootView, verifyHelpCallBtn,
          verifyHelpCountryText, verifyHelpMobileNumberText, verifyHelpTouchUsText);
    }
    // This is reached only through a break, and id then holds the failed lookup's ID. For example,
    // when the country TextView is absent, id is verify_help_country, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
