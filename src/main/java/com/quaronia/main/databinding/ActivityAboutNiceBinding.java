/*
 * Wraps the inflated about screen. inflate creates the layout unattached and optionally adds it to
 * a parent, then bind looks up each required child by id and throws if one is absent. The title
 * bar is bound as its own TitlebarBinding, so its views are reached through titlebar rather than
 * as fields here. Instances exist only through bind, so every public field is non-null.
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

import com.quaronia.main.R;

/**
 * Binds R.layout.activity_about_nice for AboutNiceActivity.
 */
public final class ActivityAboutNiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emailLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final View updateLayout;

  @NonNull
  public final View versionLayout;

  @NonNull
  public final TextView versionText;

  private ActivityAboutNiceBinding(@NonNull LinearLayout rootView, @NonNull View emailLayout, @NonNull TitlebarBinding titlebar, @NonNull View updateLayout, @NonNull View versionLayout, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.titlebar = titlebar;
    this.updateLayout = updateLayout;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutNiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutNiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the layout takes parent's layout params without being
    // added; the lines below do the add instead. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_about_nice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ActivityAboutNiceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves it on the first
    // absent view, which the code after the block puts in the error message.
    missingId: {
      id = R.id.email_layout;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The view under the titlebar id is bound as its own layout; TitlebarBinding's lookups run
      // before update_layout is checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.update_layout;
      View updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.version_layout;
      View versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and it runs only once all five ids
      // are found.
      return new ActivityAboutNiceBinding((LinearLayout) rootView, emailLayout, binding_titlebar, updateLayout, versionLayout, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
