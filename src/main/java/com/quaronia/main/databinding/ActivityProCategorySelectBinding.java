/*
 * Binds the activity_pro_category_select resource: a RelativeLayout holding an app bar, two
 * RecyclerViews, a search row with an input and icons, hint and description text, an empty-state
 * frame and an IndexBar. bind looks up twelve ids in a fixed order and stops at the first missing
 * one. It fills contentRoot from the root itself rather than by id. The instance then holds
 * thirteen public view fields plus the private root, all final and non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ActivityProCategorySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id appbarlayout, whose spelling differs from the field name, so a layout edit
   * must keep that exact id.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Shares its type with searchRecyclerview, so only the ids brand_recyclerview and
   * search_recyclerview tell the two lists apart.
   */
  @NonNull
  public final RecyclerView brandRecyclerview;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final EditText etInputSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llHintText;

  @NonNull
  public final LinearLayout llSearchContainer;

  /**
   * Same object as the private rootView and the value getRoot returns. bind sets it by casting the
   * root.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final RecyclerView searchRecyclerview;

  @NonNull
  public final IndexBar sidebar;

  /**
   * The view with id tv_description must be a NiceEmojiTextView or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceEmojiTextView tvDescription;

  @NonNull
  public final TextView tvHitText;

  /**
   * Takes fourteen views in one fixed order. contentRoot sits between llSearchContainer and
   * searchRecyclerview, and bind passes the root both as the first argument and as contentRoot.
   */
  private ActivityProCategorySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView brandRecyclerview,
      @NonNull FrameLayout emptyView, @NonNull EditText etInputSearch,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llHintText, @NonNull LinearLayout llSearchContainer,
      @NonNull RelativeLayout contentRoot, @NonNull RecyclerView searchRecyclerview,
      @NonNull IndexBar sidebar, @NonNull NiceEmojiTextView tvDescription,
      @NonNull TextView tvHitText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.brandRecyclerview = brandRecyclerview;
    this.emptyView = emptyView;
    this.etInputSearch = etInputSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.llHintText = llHintText;
    this.llSearchContainer = llSearchContainer;
    this.contentRoot = contentRoot;
    this.searchRecyclerview = searchRecyclerview;
    this.sidebar = sidebar;
    this.tvDescription = tvDescription;
    this.tvHitText = tvHitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's RelativeLayout root,
    // which the casts in bind require.
    View root = inflater.inflate(R.layout.activity_pro_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProCategorySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.brand_recyclerview;
      RecyclerView brandRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (brandRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_input_search;
      EditText etInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (etInputSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_hint_text;
      LinearLayout llHintText = ViewBindings.findChildViewById(rootView, id);
      if (llHintText == null) {
        break missingId;
      }

      id = R.id.ll_search_container;
      LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      // Sits between lookups in field order. If the root is not a RelativeLayout, this cast throws
      // ClassCastException before the later ids are checked.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      id = R.id.sidebar;
      IndexBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      NiceEmojiTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_hit_text;
      TextView tvHitText = ViewBindings.findChildViewById(rootView, id);
      if (tvHitText == null) {
        break missingId;
      }

      return new ActivityProCategorySelectBinding((RelativeLayout) rootView, appBarLayout,
          brandRecyclerview, emptyView, etInputSearch, ivClearSearch, ivSearch, llHintText,
          llSearchContainer, contentRoot, searchRecyclerview, sidebar, tvDescription, tvHitText);
    }
    // Example: if search_recyclerview is absent but every earlier view exists, id ends up holding
    // R.id.search_recyclerview, and that id's resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
