/*
 * Binds the hashtag search layout to typed fields: a search row with an edit field, search and
 * clear icons and a cancel button, a result list and an empty-state holder. inflate ends in bind,
 * which looks up the seven children one by one under the RelativeLayout root and constructs the
 * binding only when all are present. A missing child stops construction with a
 * NullPointerException naming its ID, so callers never get a partly bound instance.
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

public final class FragmentAddingHashtagBinding implements ViewBinding {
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
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout searchLayout;

  private FragmentAddingHashtagBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout emptyViewHolder,
      @NonNull NiceEmojiEditText etSearch, @NonNull ImageButton ivClearSearch,
      @NonNull ImageView ivSearch, @NonNull RecyclerView list,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.emptyViewHolder = emptyViewHolder;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.list = list;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddingHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone layout with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddingHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching separately keeps root as the inflated
    // layout for bind, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adding_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddingHashtagBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out skips the constructor and leaves id on the failed lookup, which the lines after
    // the block turn into the error message.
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

      // The list uses the framework ID android.R.id.list, not an ID from this module's R, so the
      // layout must declare the list with that platform ID. A miss is reported under the android
      // package name.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root cast runs after the seven lookups, so a root that is not a RelativeLayout throws
      // a ClassCastException here.
      return new FragmentAddingHashtagBinding((RelativeLayout) rootView, btnCancel, emptyViewHolder,
          etSearch, ivClearSearch, ivSearch, list, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
