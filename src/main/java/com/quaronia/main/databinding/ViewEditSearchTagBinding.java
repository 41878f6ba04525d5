/*
 * Gives typed access to the nineteen views of the view_edit_search_tag layout: the search field
 * and its buttons, the emoji panel container, the history and result areas, and the segment
 * control with its pager. Both inflate methods lead into bind, which runs one lookup per view in
 * the order of the fields and returns a binding only when every one is found. The first missing
 * view aborts the whole bind with a NullPointerException carrying its resource name. A layout
 * change that drops or renames any of these ids therefore fails every caller at bind time rather
 * than later.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.editor.view.ConnectUserView;
import com.quaronia.main.editor.view.NScrollView;
import com.quaronia.main.views.SegmentController;

public final class ViewEditSearchTagBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the given root to that type; exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so any widget type under the background id satisfies the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSearchCancel;

  /**
   * Looked up under cv_edit_connect_user, not under an id matching the field name; it is the
   * layout id that must stay in step with bind.
   */
  @NonNull
  public final ConnectUserView connectUserView;

  @NonNull
  public final RelativeLayout etHint;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchInput;

  @NonNull
  public final FrameLayout layoutEditEmojiPanelContainer;

  @NonNull
  public final NScrollView layoutHistory;

  @NonNull
  public final LinearLayout layoutHistoryTag;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutSearchTag;

  @NonNull
  public final RecyclerView rvHistoryTag;

  /**
   * Its id, searchViewPager, is camel case unlike the other ids here, and bind must use it exactly
   * as written.
   */
  @NonNull
  public final ViewPager searchViewPager;

  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final NiceEmojiEditText txtSearch;

  /**
   * Private; takes the twenty views in the same order bind passes them, so adding a view means
   * changing the fields, this list and the call in bind together.
   */
  private ViewEditSearchTagBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextView btnCancel, @NonNull ImageButton btnEmoji,
      @NonNull ImageButton btnSearchCancel, @NonNull ConnectUserView connectUserView,
      @NonNull RelativeLayout etHint, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchInput,
      @NonNull FrameLayout layoutEditEmojiPanelContainer, @NonNull NScrollView layoutHistory,
      @NonNull LinearLayout layoutHistoryTag, @NonNull LinearLayout layoutResult,
      @NonNull LinearLayout layoutSearchTag, @NonNull RecyclerView rvHistoryTag,
      @NonNull ViewPager searchViewPager, @NonNull SegmentController segmentController,
      @NonNull TextView tvEmptyView, @NonNull TextView tvListTitle,
      @NonNull NiceEmojiEditText txtSearch) {
    this.rootView = rootView;
    this.background = background;
    this.btnCancel = btnCancel;
    this.btnEmoji = btnEmoji;
    this.btnSearchCancel = btnSearchCancel;
    this.connectUserView = connectUserView;
    this.etHint = etHint;
    this.ivSearch = ivSearch;
    this.ivSearchInput = ivSearchInput;
    this.layoutEditEmojiPanelContainer = layoutEditEmojiPanelContainer;
    this.layoutHistory = layoutHistory;
    this.layoutHistoryTag = layoutHistoryTag;
    this.layoutResult = layoutResult;
    this.layoutSearchTag = layoutSearchTag;
    this.rvHistoryTag = rvHistoryTag;
    this.searchViewPager = searchViewPager;
    this.segmentController = segmentController;
    this.tvEmptyView = tvEmptyView;
    this.tvListTitle = tvListTitle;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate so that it returns the layout's root, which is then attached
    // by hand when asked.
    View root = inflater.inflate(R.layout.view_edit_search_tag, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSearchTagBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Every failed lookup leaves through break with id naming the missing view, skipping the
    // return and reaching the throw below. Lookups run in a fixed order, so if both btn_emoji and
    // txt_search were missing, the message would name btn_emoji only.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cv_edit_connect_user;
      ConnectUserView connectUserView = ViewBindings.findChildViewById(rootView, id);
      if (connectUserView == null) {
        break missingId;
      }

      id = R.id.et_hint;
      RelativeLayout etHint = ViewBindings.findChildViewById(rootView, id);
      if (etHint == null) {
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

      id = R.id.layout_edit_emoji_panel_container;
      FrameLayout layoutEditEmojiPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditEmojiPanelContainer == null) {
        break missingId;
      }

      id = R.id.layout_history;
      NScrollView layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_history_tag;
      LinearLayout layoutHistoryTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryTag == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_search_tag;
      LinearLayout layoutSearchTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTag == null) {
        break missingId;
      }

      id = R.id.rv_history_tag;
      RecyclerView rvHistoryTag = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTag == null) {
        break missingId;
      }

      id = R.id.searchViewPager;
      ViewPager searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.txt_search;
      NiceEmojiEditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ViewEditSearchTagBinding((RelativeLayout) rootView, background, btnCancel,
          btnEmoji, btnSearchCancel, connectUserView, etHint, ivSearch, ivSearchInput,
          layoutEditEmojiPanelContainer, layoutHistory, layoutHistoryTag, layoutResult,
          layoutSearchTag, rvHistoryTag, searchViewPager, segmentController, tvEmptyView,
          tvListTitle, txtSearch);
    }
    // Converts the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
