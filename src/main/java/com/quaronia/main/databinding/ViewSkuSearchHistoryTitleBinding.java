/*
 * Binds the search history title row, a RelativeLayout with one required ImageButton exposed as
 * deleteButton. Both inflate overloads delegate to bind. bind returns the binding, or throws a
 * NullPointerException naming btn_delete if the button is absent, so a returned binding always has
 * a usable button reference.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSkuSearchHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  private ViewSkuSearchHistoryTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params, and the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params without attaching. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_sku_search_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSearchHistoryTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root, and any other root type throws ClassCastException
      // here.
      return new ViewSkuSearchHistoryTitleBinding((RelativeLayout) rootView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
