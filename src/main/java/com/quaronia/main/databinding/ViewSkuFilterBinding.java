/*
 * Binds seven views of the view_sku_filter layout after merging it into a parent the caller
 * supplies. The views include a RecyclerView, two Buttons, and a ProgressBar with a RelativeLayout
 * holding it. The parent becomes the binding's root, so getRoot returns the caller's container
 * rather than a view created by inflation. bind resolves the ids in field order. It either returns
 * a complete instance or throws an exception naming the first id it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSkuFilterBinding implements ViewBinding {
  /**
   * For instances made by inflate this is the parent argument. For a direct bind call it is the
   * view passed in, which must contain all seven ids among its children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final View viewFakeBg;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ViewSkuFilterBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull Button btnReset, @NonNull LinearLayout llBottomContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarContainer,
      @NonNull RecyclerView rvFilter, @NonNull View viewFakeBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.llBottomContainer = llBottomContainer;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.rvFilter = rvFilter;
    this.viewFakeBg = viewFakeBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is merged into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind can find them as
    // parent's descendants.
    inflater.inflate(R.layout.view_sku_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break from this labeled block leaves the missing id
    // in id for the message.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progress_bar is checked before this container. If both are absent, the exception names
      // progress_bar.
      id = R.id.progress_bar_container;
      RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.view_fake_bg;
      View viewFakeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeBg == null) {
        break missingId;
      }

      return new ViewSkuFilterBinding(rootView, btnConfirm, btnReset, llBottomContainer, progressBar,
          progressBarContainer, rvFilter, viewFakeBg);
    }
    // Example: if btn_confirm and btn_reset resolve but ll_bottom_container does not,
    // getResourceName yields that id's full name for the message, and progress_bar and the later
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
