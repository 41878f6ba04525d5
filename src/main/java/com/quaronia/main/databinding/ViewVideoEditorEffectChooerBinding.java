/*
 * Binds the view_video_editor_effect_chooer layout, whose RelativeLayout root holds a back
 * ImageView and a RecyclerView. The no-parent inflate delegates to the three-argument one with a
 * null parent and no attaching. Both reach bind, which resolves the two children and returns the
 * holder, or throws naming the first one that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewVideoEditorEffectChooerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewVideoEditorEffectChooerBinding(@NonNull RelativeLayout root,
      @NonNull ImageView btnBack, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVideoEditorEffectChooerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoEditorEffectChooerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use the parent's layout
    // parameters for the new root without adding it. The explicit addView adds it only when
    // attachToParent is true, so a null parent with true throws.
    View root = inflater.inflate(R.layout.view_video_editor_effect_chooer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoEditorEffectChooerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // The cast requires the bound view to be a RelativeLayout; any other type fails with
      // ClassCastException even after both children were found.
      return new ViewVideoEditorEffectChooerBinding((RelativeLayout) rootView, btnBack,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
