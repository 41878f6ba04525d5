/*
 * Binds the activity_privacy_email resource, whose LinearLayout root holds an EditText, an
 * included title bar and two text views. A caller gets an instance from inflate or bind, never
 * from the constructor. bind returns it only after all four ids resolve, so every public field
 * refers to a view of that same tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityPrivacyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from et_input. If a view of another type is found under this id, the typed assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  private ActivityPrivacyEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvContent, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.titlebar = titlebar;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_email, parent, false);
    // The root is added only after inflating. parent must not be null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup. A root of another type
      // therefore fails only once all child views have been found.
      return new ActivityPrivacyEmailBinding((LinearLayout) rootView, etInput, binding_titlebar,
          tvContent, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
