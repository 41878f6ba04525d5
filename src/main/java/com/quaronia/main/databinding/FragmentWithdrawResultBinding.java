/*
 * Binds a LinearLayout-rooted layout with a Button and two TextViews to typed fields. inflate
 * builds the tree, and bind checks the three children in order, throwing for the first missing
 * one, so no field of a returned binding is null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentWithdrawResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button complete;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private FragmentWithdrawResultBinding(@NonNull LinearLayout rootView, @NonNull Button complete,
      @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.complete = complete;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_withdraw_result, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawResultBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the failure message can name it.
    int id;
    missingId: {
      id = R.id.complete;
      Button complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Only descendants are searched, so a title ID placed on the root itself would not match.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws.
      return new FragmentWithdrawResultBinding((LinearLayout) rootView, complete, content, title);
    }
    // For example, a missing content view leaves id at R.id.content, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
