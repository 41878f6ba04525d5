/*
 * Binds the activity_sku_setting layout, whose root RelativeLayout also serves as contentLayout,
 * to a single RecyclerView looked up by id. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind throws a NullPointerException
 * that names rv_card if that view is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivitySkuSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds the same object as the private root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView cardRecyclerView;

  private ActivitySkuSettingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView cardRecyclerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardRecyclerView = cardRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_sku_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException, before id is ever set.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rv_card;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      return new ActivitySkuSettingBinding((RelativeLayout) rootView, contentLayout,
          cardRecyclerView);
    }
    // Reached only when rv_card is missing, so id always holds R.id.rv_card here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
