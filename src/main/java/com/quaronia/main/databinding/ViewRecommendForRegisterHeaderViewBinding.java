/*
 * Binds the registration recommendation header, which has an action button and two texts. inflate
 * adds the layout's contents directly into the given parent and binds that parent. The three
 * children are then looked up beneath it in the order btn_action_all, desc, tips, and the first
 * one missing is named in a NullPointerException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewRecommendForRegisterHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnActionAll;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView tips;

  private ViewRecommendForRegisterHeaderViewBinding(@NonNull View rootView,
      @NonNull Button btnActionAll, @NonNull TextView desc, @NonNull TextView tips) {
    this.rootView = rootView;
    this.btnActionAll = btnActionAll;
    this.desc = desc;
    this.tips = tips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendForRegisterHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent is refused with the message "parent" before anything is inflated.
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the content, so the children are then found beneath the
    // parent.
    inflater.inflate(R.layout.view_recommend_for_register_header_view, parent);
    // The binding's root is the caller's parent, not a separately inflated view.
    return bind(parent);
  }

  @NonNull
  public static ViewRecommendForRegisterHeaderViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id that was looked up last.
    int id;
    missingId: {
      // For example, if btn_action_all is present but desc is not, id is R.id.desc at the break,
      // and that name is reported.
      id = R.id.btn_action_all;
      Button btnActionAll = ViewBindings.findChildViewById(rootView, id);
      if (btnActionAll == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new ViewRecommendForRegisterHeaderViewBinding(rootView, btnActionAll, desc, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
