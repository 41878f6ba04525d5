/*
 * Wraps the fragment_tag_photo_connect_user layout: a LinearLayout root with a search field and
 * its clear button, a cancel button, skip and tag-contact containers, an indexable history list, a
 * result list and a no-result text. inflate creates the view tree and hands its root to bind,
 * which resolves all nine children in one pass and constructs the binding only when none is
 * missing. The fields are final and public, so callers read the views directly and never repeat
 * the lookups.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentTagPhotoConnectUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnSearchCancel;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final RelativeLayout btnTagContactUser;

  @NonNull
  public final IndexableListView historyListView;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ListView resultListView;

  @NonNull
  public final TextView txtNoResult;

  @NonNull
  public final EditText txtSearch;

  private FragmentTagPhotoConnectUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageButton btnSearchCancel,
      @NonNull LinearLayout btnSkip, @NonNull RelativeLayout btnTagContactUser,
      @NonNull IndexableListView historyListView, @NonNull ImageView iconContact,
      @NonNull ListView resultListView, @NonNull TextView txtNoResult,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSearchCancel = btnSearchCancel;
    this.btnSkip = btnSkip;
    this.btnTagContactUser = btnTagContactUser;
    this.historyListView = historyListView;
    this.iconContact = iconContact;
    this.resultListView = resultListView;
    this.txtNoResult = txtNoResult;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagPhotoConnectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagPhotoConnectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent because an attaching inflate returns the
    // parent, not the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_tag_photo_connect_user, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagPhotoConnectUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Nine lookups in field order; on a break, id still names the first view that was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSearchCancel;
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

      id = R.id.history_list_view;
      // findChildViewById casts its result without checking, so if this id belongs to a view of
      // another class the failure is a ClassCastException at this assignment, not the missing-view
      // exception.
      IndexableListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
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

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Cast of the root; any root that is not a LinearLayout throws here.
      return new FragmentTagPhotoConnectUserBinding((LinearLayout) rootView, btnCancel,
          btnSearchCancel, btnSkip, btnTagContactUser, historyListView, iconContact, resultListView,
          txtNoResult, txtSearch);
    }
    // getResourceName yields a package:type/name string for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
