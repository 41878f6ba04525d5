/*
 * Binds the button container LinearLayout and users RecyclerView of the view_detail_own_want_user
 * layout, looking them up under the same ids that ViewDetailHeaderUserBinding uses for its layout.
 * inflate places the layout into a non-null parent and binds that parent. bind checks
 * ll_btn_container, then rv_user, and throws a NullPointerException with the resource name of the
 * first id missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewDetailOwnWantUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final RecyclerView users;

  private ViewDetailOwnWantUserBinding(@NonNull View rootView,
      @NonNull LinearLayout btnContainer, @NonNull RecyclerView users) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.users = users;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailOwnWantUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the content is always
    // inflated directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_detail_own_want_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailOwnWantUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView users = ViewBindings.findChildViewById(rootView, id);
      if (users == null) {
        break missingId;
      }

      // rootView is kept uncast, so getRoot returns whatever View was bound.
      return new ViewDetailOwnWantUserBinding(rootView, btnContainer, users);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
