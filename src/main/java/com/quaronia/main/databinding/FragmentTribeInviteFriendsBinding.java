/*
 * Binds the views of the tribe invite friends layout to typed fields so callers reach them without
 * doing their own lookups. Either inflate overload inflates the layout and hands its root to bind.
 * bind looks up nine child views by id in a fixed order and builds an instance only when all of
 * them are found. The instance holds nothing beyond these references, which are final and set once
 * by the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

public final class FragmentTribeInviteFriendsBinding implements ViewBinding {
  /**
   * The inflated root itself; it is never searched for as a child and is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnTagContactUser;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final TextView loadingTip;

  @NonNull
  public final RelativeLayout loadingTipLayout;

  @NonNull
  public final IndexableListView myFriendsList;

  @NonNull
  public final TextView noResultTip;

  /**
   * Found under R.id.txtSearch, the same id the search user layout binds as a NiceEmojiEditText;
   * here it is typed only as a TextView.
   */
  @NonNull
  public final TextView searchText;

  @NonNull
  public final RelativeLayout wrapperSearch;

  private FragmentTribeInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnTagContactUser, @NonNull View emptyView,
      @NonNull ImageView iconContact, @NonNull TextView loadingTip,
      @NonNull RelativeLayout loadingTipLayout, @NonNull IndexableListView myFriendsList,
      @NonNull TextView noResultTip, @NonNull TextView searchText,
      @NonNull RelativeLayout wrapperSearch) {
    this.rootView = rootView;
    this.btnTagContactUser = btnTagContactUser;
    this.emptyView = emptyView;
    this.iconContact = iconContact;
    this.loadingTip = loadingTip;
    this.loadingTipLayout = loadingTipLayout;
    this.myFriendsList = myFriendsList;
    this.noResultTip = noResultTip;
    this.searchText = searchText;
    this.wrapperSearch = wrapperSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a view group
   * itself.
   */
  @NonNull
  public static FragmentTribeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is dereferenced
   * to add the root.
   */
  @NonNull
  public static FragmentTribeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, when given, only supplies layout params for the
    // root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_tribe_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout with every listed id below it; otherwise a
   * ClassCastException or the NullPointerException at the end is thrown.
   */
  @NonNull
  public static FragmentTribeInviteFriendsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // Lookups run in declaration order and stop at the first miss, so only one missing id is ever
    // reported; if loading_tip is absent, id still holds R.id.loading_tip when the block exits,
    // and loading_tip_layout and the later ids are never searched.
    missingId: {
      id = R.id.btn_tag_contact_user;
      // findChildViewById searches the root's descendants but not the root itself; a found view of
      // a different class makes this assignment throw ClassCastException.
      RelativeLayout btnTagContactUser = ViewBindings.findChildViewById(rootView, id);
      if (btnTagContactUser == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      TextView loadingTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.loading_tip_layout;
      RelativeLayout loadingTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipLayout == null) {
        break missingId;
      }

      id = R.id.my_friends_listView;
      IndexableListView myFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsList == null) {
        break missingId;
      }

      id = R.id.no_result_tip;
      TextView noResultTip = ViewBindings.findChildViewById(rootView, id);
      if (noResultTip == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.wrapper_search;
      RelativeLayout wrapperSearch = ViewBindings.findChildViewById(rootView, id);
      if (wrapperSearch == null) {
        break missingId;
      }

      return new FragmentTribeInviteFriendsBinding((LinearLayout) rootView, btnTagContactUser,
          emptyView, iconContact, loadingTip, loadingTipLayout, myFriendsList, noResultTip,
          searchText, wrapperSearch);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable entry such as id/loading_tip rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
