/*
 * Gives typed access to the back and next areas, the picture list, the next button and the title
 * text of the view_edit_title_bar layout. Its single inflate method takes a required parent,
 * inflates the layout into it and then binds the parent itself, so the parent becomes the
 * binding's root. bind finds five views by id in turn and throws a NullPointerException naming the
 * first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewEditTitleBarBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind, which inflate sets
   * to the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlEditTitleBack;

  @NonNull
  public final RelativeLayout rlEditTitleNext;

  @NonNull
  public final RecyclerView rvEditTitlePics;

  @NonNull
  public final Button titleNextBtn;

  @NonNull
  public final TextView tvEditTitleTitle;

  private ViewEditTitleBarBinding(@NonNull View rootView,
      @NonNull RelativeLayout rlEditTitleBack, @NonNull RelativeLayout rlEditTitleNext,
      @NonNull RecyclerView rvEditTitlePics, @NonNull Button titleNextBtn,
      @NonNull TextView tvEditTitleTitle) {
    this.rootView = rootView;
    this.rlEditTitleBack = rlEditTitleBack;
    this.rlEditTitleNext = rlEditTitleNext;
    this.rvEditTitlePics = rvEditTitlePics;
    this.titleNextBtn = titleNextBtn;
    this.tvEditTitleTitle = tvEditTitleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but that is not enforced at run time, so this check
    // makes a null parent fail right away with its name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given and no attach flag, inflate adds the layout's views into parent; its
    // return value is not needed because parent is bound next.
    inflater.inflate(R.layout.view_edit_title_bar, parent);
    // Binding the parent means the lookups search all of parent's children, including any it held
    // before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ViewEditTitleBarBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.rl_edit_title_back;
      RelativeLayout rlEditTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (rlEditTitleBack == null) {
        break missingId;
      }

      id = R.id.rl_edit_title_next;
      RelativeLayout rlEditTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (rlEditTitleNext == null) {
        break missingId;
      }

      id = R.id.rv_edit_title_pics;
      RecyclerView rvEditTitlePics = ViewBindings.findChildViewById(rootView, id);
      if (rvEditTitlePics == null) {
        break missingId;
      }

      id = R.id.title_next_btn;
      Button titleNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_edit_title_title;
      TextView tvEditTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitleTitle == null) {
        break missingId;
      }

      // No cast is made here, so any view type can serve as the root.
      return new ViewEditTitleBarBinding(rootView, rlEditTitleBack, rlEditTitleNext, rvEditTitlePics,
          titleNextBtn, tvEditTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
