/*
 * Inflates or wraps the fragment_nice_system_chat layout and keeps references to five of its
 * views: a divider, a bottom LinearLayout, a RecyclerView, a SmartRefreshLayout and an empty-state
 * TextView. The inflate overloads inflate without attaching, add the view to the parent only on
 * request, and then pass the root to bind. bind checks each ID in turn and builds the object only
 * when all five are found; otherwise it throws an exception naming the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNiceSystemChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  private FragmentNiceSystemChatBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull LinearLayout bottomMenu,
      @NonNull RecyclerView messageList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.bottomMenu = bottomMenu;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNiceSystemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNiceSystemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nice_system_chat, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNiceSystemChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bottom_divider_line;
      // This variable is typed as a plain View, so any view with this ID is accepted. The typed
      // lookups below throw ClassCastException if the view found has a different class.
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.smt_refresh;
      // The refresh container is the third-party SmartRefreshLayout, so a layout that uses another
      // class for smt_refresh fails this assignment.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentNiceSystemChatBinding((RelativeLayout) rootView, bottomDividerLine,
          bottomMenu, messageList, refreshLayout, emptyText);
    }
    // id holds the last ID tried, which is the one that failed. For example, if rv_msg is missing,
    // divider and menu were found first, and the message names rv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
