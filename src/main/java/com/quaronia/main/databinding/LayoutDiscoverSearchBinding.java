/*
 * Holds typed references to the views of layout_discover_search. The inflate overloads build the
 * view tree and hand it to bind, which looks up each required child by ID and throws on the first
 * one it cannot find. The root RelativeLayout is also exposed as searchContainer, so getRoot() and
 * that field return the same object. Every field is final and is set only by the private
 * constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class LayoutDiscoverSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton searchCancelBtn;

  /**
   * Same object as rootView; bind casts the root to fill it and never looks it up by ID.
   */
  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final NiceEmojiEditText searchTxt;

  private LayoutDiscoverSearchBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull ImageView ivBack, @NonNull ImageButton searchCancelBtn,
      @NonNull RelativeLayout searchContainer, @NonNull NiceEmojiEditText searchTxt) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.ivBack = ivBack;
    this.searchCancelBtn = searchCancelBtn;
    this.searchContainer = searchContainer;
    this.searchTxt = searchTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the returned view
    // is the layout root and not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_discover_search, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves id naming the first child
    // that was not found; for example, with btn_search present but iv_back absent, id is
    // R.id.iv_back.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_cancel_btn;
      ImageButton searchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      id = R.id.search_txt;
      NiceEmojiEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      return new LayoutDiscoverSearchBinding((RelativeLayout) rootView, btnSearch, ivBack,
          searchCancelBtn, searchContainer, searchTxt);
    }
    // Turns the numeric ID left in id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
