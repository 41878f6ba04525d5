/*
 * Holds typed references to the four child views of the view_sub_category_item layout so callers
 * can skip repeated id lookups. inflate adds that layout's views straight into the given parent
 * and then hands the parent to bind, so the parent itself becomes the binding root. bind looks up
 * each required child in a fixed order and either builds the binding or throws, naming the first
 * view it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSubCategoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView logo;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final NiceEmojiTextView titleText;

  private ViewSubCategoryItemBinding(@NonNull View rootView, @NonNull RemoteDraweeView logo,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView categoryList,
      @NonNull NiceEmojiTextView titleText) {
    this.rootView = rootView;
    this.logo = logo;
    this.titleLayout = titleLayout;
    this.categoryList = categoryList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and leaving id at the view
    // that was missing. For example, if logo is found but rl_title is not, the message names
    // rl_title and the last two lookups never run.
    missingId: {
      id = R.id.rdv_logo;
      RemoteDraweeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_category_item;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewSubCategoryItemBinding(rootView, logo, titleLayout, categoryList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sub_category_item, parent);
    return bind(parent);
  }
}
