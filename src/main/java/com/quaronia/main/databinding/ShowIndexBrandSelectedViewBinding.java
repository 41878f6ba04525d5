/*
 * Binds the show_index_brand_selected_view layout, whose LinearLayout root must contain a TextView
 * with id desc that becomes the only public field.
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

/**
 * show_index_brand_selected_view 布局的视图绑定
 */
public final class ShowIndexBrandSelectedViewBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  private ShowIndexBrandSelectedViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc) {
    this.rootView = rootView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowIndexBrandSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowIndexBrandSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so parent only lends layout parameters. addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.show_index_brand_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowIndexBrandSelectedViewBinding bind(@NonNull View rootView) {
    // With one required view no labeled block is needed: the null check throws at once, naming
    // desc by its resource name.
    int id = R.id.desc;
    TextView desc = ViewBindings.findChildViewById(rootView, id);
    if (desc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The cast requires the root to be a LinearLayout.
    return new ShowIndexBrandSelectedViewBinding((LinearLayout) rootView, desc);
  }
}
