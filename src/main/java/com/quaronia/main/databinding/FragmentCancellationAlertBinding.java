/*
 * Binds the fragment_cancellation_alert layout to typed fields, one of which is a nested binding
 * for an included title bar. bind finds each child by id in order. For the title bar it looks up
 * the included view and wraps it with TitlebarBinding.bind, so callers reach its contents through
 * that object. A missing child stops the lookups with a NullPointerException naming its id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentCancellationAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Holds a nested binding for the included title bar view, not the view itself.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvContent;

  private FragmentCancellationAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull TitlebarBinding titleBar, @NonNull TextView tvAccount,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root, which bind
    // requires. Attaching is done below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_cancellation_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationAlertBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because it is only used to build the nested binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own children are bound by TitlebarBinding, starting from the included view
      // found above.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached when btn_next, title_bar, tv_account and tv_content were all found. A root
      // that is not a RelativeLayout throws ClassCastException here.
      return new FragmentCancellationAlertBinding((RelativeLayout) rootView, btnNext,
          binding_titleBar, tvAccount, tvContent);
    }
    // Example: without tv_account, id equals R.id.tv_account here, and the message ends with that
    // id's package:id/tv_account name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
