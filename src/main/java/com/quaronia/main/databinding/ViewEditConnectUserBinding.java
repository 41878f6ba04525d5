/*
 * Inflates layout view_edit_connect_user, whose root must be a LinearLayout, and exposes its
 * twelve required children as typed final fields. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then call bind. bind resolves each child by id in a
 * fixed sequence and returns a binding only when all twelve are present. Otherwise it throws,
 * naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

public final class ViewEditConnectUserBinding implements ViewBinding {
  /**
   * The inflated layout's own LinearLayout root, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageButton btnSearchCancel;

  /**
   * Held as a LinearLayout, not a button widget, so callers get only the view and layout API on
   * it.
   */
  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final RelativeLayout btnTagContactUser;

  /**
   * Typed as a RelativeLayout despite its name. The text input in this binding is txtSearch, an
   * EditText.
   */
  @NonNull
  public final RelativeLayout etHint;

  /**
   * An IndexableListView, while resultListView is a plain ListView. The two fields are not
   * interchangeable.
   */
  @NonNull
  public final IndexableListView historyListView;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchInput;

  @NonNull
  public final ListView resultListView;

  @NonNull
  public final TextView txtNoResult;

  @NonNull
  public final EditText txtSearch;

  /**
   * The argument order must match the call in bind. Runs of same-typed parameters, such as the
   * three ImageViews or the two RelativeLayouts, would still compile if swapped, but would wire
   * the wrong views.
   */
  private ViewEditConnectUserBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnCancel,
      @NonNull ImageButton btnSearchCancel, @NonNull LinearLayout btnSkip,
      @NonNull RelativeLayout btnTagContactUser, @NonNull RelativeLayout etHint,
      @NonNull IndexableListView historyListView, @NonNull ImageView iconContact,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchInput,
      @NonNull ListView resultListView, @NonNull TextView txtNoResult,
      @NonNull EditText txtSearch) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnSearchCancel = btnSearchCancel;
    this.btnSkip = btnSkip;
    this.btnTagContactUser = btnTagContactUser;
    this.etHint = etHint;
    this.historyListView = historyListView;
    this.iconContact = iconContact;
    this.ivSearch = ivSearch;
    this.ivSearchInput = ivSearchInput;
    this.resultListView = resultListView;
    this.txtNoResult = txtNoResult;
    this.txtSearch = txtSearch;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEditConnectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditConnectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is the layout's root, never the parent. Attaching
    // is handled separately below.
    View root = inflater.inflate(R.layout.view_edit_connect_user, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditConnectUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out leaves id naming the view not found.
    // For example, a layout missing et_hint fails on the fifth lookup, and history_list_view and
    // later views are never checked.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_search_cancel;
      ImageButton btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      LinearLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_tag_contact_user;
      RelativeLayout btnTagContactUser = ViewBindings.findChildViewById(rootView, id);
      if (btnTagContactUser == null) {
        break missingId;
      }

      id = R.id.et_hint;
      RelativeLayout etHint = ViewBindings.findChildViewById(rootView, id);
      if (etHint == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      IndexableListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_input;
      ImageView ivSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchInput == null) {
        break missingId;
      }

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

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, after all twelve lookups have
      // already passed.
      return new ViewEditConnectUserBinding((LinearLayout) rootView, btnCancel, btnSearchCancel,
          btnSkip, btnTagContactUser, etHint, historyListView, iconContact, ivSearch, ivSearchInput,
          resultListView, txtNoResult, txtSearch);
    }
    // getResourceName yields the package:type/entry form, so the message ends with something like
    // ":id/txt_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
