/*
 * Wraps the RecyclerView found under rv_pic in the view_detail_header_pic layout. Unlike bindings
 * with a separate root, inflate here adds the layout into a required parent and binds that parent,
 * so getRoot returns the caller's own ViewGroup.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewDetailHeaderPicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView pics;

  private ViewDetailHeaderPicBinding(@NonNull View rootView, @NonNull RecyclerView pics) {
    this.rootView = rootView;
    this.pics = pics;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailHeaderPicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before anything is inflated, because the
    // layout content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_detail_header_pic, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailHeaderPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_pic;
      RecyclerView pics = ViewBindings.findChildViewById(rootView, id);
      if (pics == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains rv_pic is accepted.
      return new ViewDetailHeaderPicBinding(rootView, pics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
