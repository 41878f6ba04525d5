/*
 * Binds the activity_card_book_add layout and keeps typed references to its app bar, two text
 * inputs, coordinator, list, title bar and submit text. Both inflate methods pass the root to
 * bind(). bind() checks seven IDs in a fixed order and wraps title_bar in a TitlebarBinding. Then
 * it either builds the instance or throws NullPointerException for the first missing ID. Each
 * field is final and is set once by the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;

public final class ActivityCardBookAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  /**
   * This coordinator is a child found by main_view, separate from the LinearLayout that getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the ID title_bar, not titlebar, so this layout's title bar ID differs from the one
   * used in the other bindings here.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvSubmit;

  private ActivityCardBookAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etContent, @NonNull EditText etTitle,
      @NonNull CoordinatorLayout mainView, @NonNull RecyclerView recyclerView,
      @NonNull TitlebarBinding titleBar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.mainView = mainView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBookAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBookAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so bind() gets the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_card_book_add, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBookAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      // The declared variable type fixes the expected class, so an ID bound to another widget type
      // throws ClassCastException here instead of being reported as missing.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.main_view;
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // This layout's list uses the camel-case ID recyclerView, so renaming it in the layout must
      // be matched here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the title bar's root is null-checked here, and its inner views are reached through
      // this nested binding.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityCardBookAddBinding((LinearLayout) rootView, appBarLayout, etContent,
          etTitle, mainView, recyclerView, binding_titleBar, tvSubmit);
    }
    // The name is in package:type/entry form, so a missing et_title is reported with a name ending
    // in ":id/et_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
