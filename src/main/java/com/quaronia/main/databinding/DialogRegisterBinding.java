/*
 * Binds the register dialog layout, whose root is a LinearLayout, to three TextView fields. Either
 * inflate overload builds the layout without attaching it, adds it to a parent only when asked,
 * and passes the new root to bind. bind looks the three views up by id and throws a
 * NullPointerException naming the first one absent.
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

public final class DialogRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView weiboText;

  private DialogRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView phoneText, @NonNull TextView weiboText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.phoneText = phoneText;
    this.weiboText = weiboText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a detached root inflated without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_register, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView weiboText = ViewBindings.findChildViewById(rootView, id);
      if (weiboText == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a rootView that is not a LinearLayout passes
      // the id checks and then fails with a ClassCastException.
      return new DialogRegisterBinding((LinearLayout) rootView, cancelText, phoneText, weiboText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
