/*
 * Holds typed references to the FrameLayout root of view_user_detail_tab and its tv_tab_txt
 * TextView. Both inflate overloads end in bind, and bind can also be called on a view that already
 * exists. bind looks up the child and builds the holder, or throws if the child is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewUserDetailTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvTabTxt;

  private ViewUserDetailTabBinding(@NonNull FrameLayout root, @NonNull TextView tvTabTxt) {
    this.root = root;
    this.tvTabTxt = tvTabTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewUserDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters for the new root. Attaching
    // happens in the addView below, and with attachToParent true a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_user_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDetailTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView tvTabTxt = ViewBindings.findChildViewById(rootView, R.id.tv_tab_txt);
      if (tvTabTxt == null) {
        id = R.id.tv_tab_txt;
        break missingId;
      }

      return new ViewUserDetailTabBinding((FrameLayout) rootView, tvTabTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
