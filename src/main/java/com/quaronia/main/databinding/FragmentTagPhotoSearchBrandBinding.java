/*
 * Collects the views of the fragment_tag_photo_search_brand layout: a RelativeLayout root holding
 * cancel, search-clear and emoji buttons, an edit field, an emoji panel, history and result lists,
 * a no-result text and two containers. bind looks each child up in a fixed order and stops at the
 * first miss; inflate builds the tree and delegates to bind. Unlike the other fields, rootLayout
 * is not looked up but is the root view itself, so it and getRoot() return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentTagPhotoSearchBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSearchCancel;

  @NonNull
  public final RelativeLayout croutonContainer;

  @NonNull
  public final RelativeLayout editSearchTitleContainer;

  @NonNull
  public final ListView historyListView;

  /**
   * Always the same instance as rootView, reachable as a public field without calling getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView resultListView;

  @NonNull
  public final TextView txtNoResult;

  @NonNull
  public final NiceEmojiEditText txtSearch;

  @NonNull
  public final FrameLayout viewEmojiPanel;

  private FragmentTagPhotoSearchBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageButton btnEmoji,
      @NonNull ImageButton btnSearchCancel, @NonNull RelativeLayout croutonContainer,
      @NonNull RelativeLayout editSearchTitleContainer, @NonNull ListView historyListView,
      @NonNull RelativeLayout rootLayout,
      @NonNull ListView resultListView, @NonNull TextView txtNoResult,
      @NonNull NiceEmojiEditText txtSearch, @NonNull FrameLayout viewEmojiPanel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEmoji = btnEmoji;
    this.btnSearchCancel = btnSearchCancel;
    this.croutonContainer = croutonContainer;
    this.editSearchTitleContainer = editSearchTitleContainer;
    this.historyListView = historyListView;
    this.rootLayout = rootLayout;
    this.resultListView = resultListView;
    this.txtNoResult = txtNoResult;
    this.txtSearch = txtSearch;
    this.viewEmojiPanel = viewEmojiPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagPhotoSearchBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the result is unattached and the root's declared layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagPhotoSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root; attaching, when
    // asked for, follows by addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.fragment_tag_photo_search_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagPhotoSearchBrandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // On a break, id holds the last lookup tried, which is the first missing view in this order.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_search_cancel;
      ImageButton btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      RelativeLayout croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.edit_search_title_container;
      RelativeLayout editSearchTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (editSearchTitleContainer == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // A cast rather than a lookup: findChildViewById searches only the root's descendants and
      // never matches the root itself. Because the cast sits between lookups, a root of the wrong
      // type throws ClassCastException before the remaining views are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.result_list_view;
      ListView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      id = R.id.txt_no_result;
      TextView txtNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResult == null) {
        break missingId;
      }

      // The local is typed NiceEmojiEditText, so a view of another class with this id fails the
      // assignment with ClassCastException.
      id = R.id.txt_search;
      NiceEmojiEditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.viewEmojiPanel;
      FrameLayout viewEmojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEmojiPanel == null) {
        break missingId;
      }

      // rootLayout fills both the root and the rootLayout parameter, which is what keeps the two
      // fields identical.
      return new FragmentTagPhotoSearchBrandBinding(rootLayout, btnCancel, btnEmoji,
          btnSearchCancel, croutonContainer, editSearchTitleContainer, historyListView,
          rootLayout, resultListView, txtNoResult, txtSearch, viewEmojiPanel);
    }
    // Turns the numeric id into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
