/*
 * Binds the fragment_publish_sku_search layout, rooted in a RelativeLayout, to typed fields: a
 * button, an emoji edit text, an image button, an image view, a RecyclerView, two RelativeLayouts
 * and the binding of an included layout. inflate produces the root and passes it to bind. bind
 * looks up each required child in order and either returns a complete binding or throws, naming
 * the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentPublishSkuSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceEmojiEditText etSearch;

  @NonNull
  public final ImageButton ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Not a view but the binding of the included layout found under view_bottom_suggest; that
   * layout's views are reached through this object.
   */
  @NonNull
  public final ViewSkuSearchBottomSuggestBinding bottomSuggestBinding;

  private FragmentPublishSkuSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout emptyViewHolder,
      @NonNull NiceEmojiEditText etSearch, @NonNull ImageButton ivClearSearch,
      @NonNull ImageView ivSearch, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout searchLayout,
      @NonNull ViewSkuSearchBottomSuggestBinding bottomSuggestBinding) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.emptyViewHolder = emptyViewHolder;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.bottomSuggestBinding = bottomSuggestBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishSkuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishSkuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, and a true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_publish_sku_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishSkuSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.et_search;
      NiceEmojiEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageButton ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This id comes from the framework's android.R, not the app's R, so the layout must give the
      // RecyclerView that framework id for the lookup to succeed.
      id = android.R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.view_bottom_suggest;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping is
      // left to the bind call that follows.
      View viewBottomSuggest = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSuggest == null) {
        break missingId;
      }
      // Wraps the included layout's root in ViewSkuSearchBottomSuggestBinding, so its children are
      // exposed through that object instead of as fields of this class.
      ViewSkuSearchBottomSuggestBinding bottomSuggestBinding = ViewSkuSearchBottomSuggestBinding.bind(viewBottomSuggest);

      return new FragmentPublishSkuSearchBinding((RelativeLayout) rootView, btnCancel,
          emptyViewHolder, etSearch, ivClearSearch, ivSearch, recyclerView, searchLayout,
          bottomSuggestBinding);
    }
    // As in the other bind methods, id still holds the last id tried, which is the missing one,
    // and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
