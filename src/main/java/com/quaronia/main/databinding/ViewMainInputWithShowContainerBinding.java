/*
 * Holds typed references to the views of the view_main_input_with_show_container layout, so
 * callers can reach the comment input, its button rows, the view-point header, the in-feed row and
 * the comment-show list without looking up IDs themselves. An instance comes only from bind, and
 * both inflate overloads end there. inflate builds the view tree, then bind resolves twenty-nine
 * child views by ID and passes them with the root to the private constructor. If any one lookup
 * fails, bind throws instead of returning a partly filled object, so every public field is
 * non-null once an instance exists.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

/**
 * Every field is final and set once in the constructor, so the binding shows the view tree as it
 * was at bind time; views added or replaced later under the same IDs are not reflected here.
 */
public final class ViewMainInputWithShowContainerBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, kept private and handed out only through getRoot; bind
   * casts the passed-in root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAt;

  /**
   * The Temp-suffixed fields are separate views with their own IDs, found independently of the
   * fields without the suffix; bind requires both sets to be present.
   */
  @NonNull
  public final ImageButton btnAtTemp;

  @NonNull
  public final ImageButton btnCommentShow;

  @NonNull
  public final ImageButton btnCommentShowTemp;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnEmojiTemp;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final NiceEmojiEditText commentInput;

  @NonNull
  public final FrameLayout flBtnAt;

  @NonNull
  public final FrameLayout flBtnAtTemp;

  /**
   * Typed as RelativeLayout, unlike the FrameLayout fields beside it; if the view under this ID
   * were another class, bind would throw ClassCastException when the generic lookup result is
   * assigned.
   */
  @NonNull
  public final RelativeLayout flBtnCommentShow;

  @NonNull
  public final RelativeLayout flBtnCommentShowTemp;

  @NonNull
  public final FrameLayout flBtnEmoji;

  @NonNull
  public final FrameLayout flBtnEmojiTemp;

  @NonNull
  public final ImageView ivInFeed;

  @NonNull
  public final RemoteDraweeView ivViewPoint;

  @NonNull
  public final LinearLayout llBottomMenuRight;

  @NonNull
  public final LinearLayout llBottomMenuRightTemp;

  @NonNull
  public final LinearLayout llInFeed;

  @NonNull
  public final LinearLayout llInputRight;

  @NonNull
  public final RelativeLayout rlInputViewBottomMenu;

  @NonNull
  public final RelativeLayout rlViewPoint;

  /**
   * Only the reference is stored; this class attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView rvCommentShow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInFeed;

  @NonNull
  public final TextView tvViewPointContent;

  @NonNull
  public final TextView tvViewPointTitle;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewPointDividerLine;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * arguments as given and checks nothing itself.
   */
  private ViewMainInputWithShowContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAt, @NonNull ImageButton btnAtTemp,
      @NonNull ImageButton btnCommentShow, @NonNull ImageButton btnCommentShowTemp,
      @NonNull ImageButton btnEmoji, @NonNull ImageButton btnEmojiTemp,
      @NonNull TextView btnPublish, @NonNull NiceEmojiEditText commentInput,
      @NonNull FrameLayout flBtnAt, @NonNull FrameLayout flBtnAtTemp,
      @NonNull RelativeLayout flBtnCommentShow, @NonNull RelativeLayout flBtnCommentShowTemp,
      @NonNull FrameLayout flBtnEmoji, @NonNull FrameLayout flBtnEmojiTemp,
      @NonNull ImageView ivInFeed, @NonNull RemoteDraweeView ivViewPoint,
      @NonNull LinearLayout llBottomMenuRight, @NonNull LinearLayout llBottomMenuRightTemp,
      @NonNull LinearLayout llInFeed, @NonNull LinearLayout llInputRight,
      @NonNull RelativeLayout rlInputViewBottomMenu, @NonNull RelativeLayout rlViewPoint,
      @NonNull RecyclerView rvCommentShow, @NonNull TextView tvCount, @NonNull TextView tvInFeed,
      @NonNull TextView tvViewPointContent, @NonNull TextView tvViewPointTitle,
      @NonNull View viewMask, @NonNull View viewPointDividerLine) {
    this.rootView = rootView;
    this.btnAt = btnAt;
    this.btnAtTemp = btnAtTemp;
    this.btnCommentShow = btnCommentShow;
    this.btnCommentShowTemp = btnCommentShowTemp;
    this.btnEmoji = btnEmoji;
    this.btnEmojiTemp = btnEmojiTemp;
    this.btnPublish = btnPublish;
    this.commentInput = commentInput;
    this.flBtnAt = flBtnAt;
    this.flBtnAtTemp = flBtnAtTemp;
    this.flBtnCommentShow = flBtnCommentShow;
    this.flBtnCommentShowTemp = flBtnCommentShowTemp;
    this.flBtnEmoji = flBtnEmoji;
    this.flBtnEmojiTemp = flBtnEmojiTemp;
    this.ivInFeed = ivInFeed;
    this.ivViewPoint = ivViewPoint;
    this.llBottomMenuRight = llBottomMenuRight;
    this.llBottomMenuRightTemp = llBottomMenuRightTemp;
    this.llInFeed = llInFeed;
    this.llInputRight = llInputRight;
    this.rlInputViewBottomMenu = rlInputViewBottomMenu;
    this.rlViewPoint = rlViewPoint;
    this.rvCommentShow = rvCommentShow;
    this.tvCount = tvCount;
    this.tvInFeed = tvInFeed;
    this.tvViewPointContent = tvViewPointContent;
    this.tvViewPointTitle = tvViewPointTitle;
    this.viewMask = viewMask;
    this.viewPointDividerLine = viewPointDividerLine;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, whether or not it has been added to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from XML are not turned into LayoutParams, so the
   * caller must supply them when adding the returned root somewhere.
   */
  @NonNull
  public static ViewMainInputWithShowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off, so the parent is used only to build the root's
   * LayoutParams. The root is then added by hand only when asked. Either way, bind runs on the new
   * root, not on parent.
   */
  @NonNull
  public static ViewMainInputWithShowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_input_with_show_container, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labelled block missingId. Each step
   * stores the ID in id before the lookup, so a break leaves id naming the first view that was not
   * found. Example: if btnAt and btnAtTemp resolve but btn_comment_show is absent, id equals
   * R.id.btn_comment_show at the break, and the remaining twenty-six lookups never run.
   */
  @NonNull
  public static ViewMainInputWithShowContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAt;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup or no child subtree holds the ID.
      ImageButton btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btnAt_temp;
      ImageButton btnAtTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnAtTemp == null) {
        break missingId;
      }

      id = R.id.btn_comment_show;
      ImageButton btnCommentShow = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentShow == null) {
        break missingId;
      }

      id = R.id.btn_comment_show_temp;
      ImageButton btnCommentShowTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentShowTemp == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnEmoji_temp;
      ImageButton btnEmojiTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiTemp == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.commentInput;
      NiceEmojiEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.fl_btn_at;
      FrameLayout flBtnAt = ViewBindings.findChildViewById(rootView, id);
      if (flBtnAt == null) {
        break missingId;
      }

      id = R.id.fl_btn_at_temp;
      FrameLayout flBtnAtTemp = ViewBindings.findChildViewById(rootView, id);
      if (flBtnAtTemp == null) {
        break missingId;
      }

      id = R.id.fl_btn_comment_show;
      RelativeLayout flBtnCommentShow = ViewBindings.findChildViewById(rootView, id);
      if (flBtnCommentShow == null) {
        break missingId;
      }

      id = R.id.fl_btn_comment_show_temp;
      RelativeLayout flBtnCommentShowTemp = ViewBindings.findChildViewById(rootView, id);
      if (flBtnCommentShowTemp == null) {
        break missingId;
      }

      id = R.id.fl_btn_emoji;
      FrameLayout flBtnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flBtnEmoji == null) {
        break missingId;
      }

      id = R.id.fl_btn_emoji_temp;
      FrameLayout flBtnEmojiTemp = ViewBindings.findChildViewById(rootView, id);
      if (flBtnEmojiTemp == null) {
        break missingId;
      }

      id = R.id.iv_in_feed;
      ImageView ivInFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivInFeed == null) {
        break missingId;
      }

      id = R.id.iv_view_point;
      RemoteDraweeView ivViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPoint == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu_right;
      LinearLayout llBottomMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenuRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu_right_temp;
      LinearLayout llBottomMenuRightTemp = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenuRightTemp == null) {
        break missingId;
      }

      id = R.id.ll_in_feed;
      LinearLayout llInFeed = ViewBindings.findChildViewById(rootView, id);
      if (llInFeed == null) {
        break missingId;
      }

      id = R.id.ll_input_right;
      LinearLayout llInputRight = ViewBindings.findChildViewById(rootView, id);
      if (llInputRight == null) {
        break missingId;
      }

      id = R.id.rl_input_view_bottom_menu;
      RelativeLayout rlInputViewBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlInputViewBottomMenu == null) {
        break missingId;
      }

      id = R.id.rl_view_point;
      RelativeLayout rlViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlViewPoint == null) {
        break missingId;
      }

      id = R.id.rv_comment_show;
      RecyclerView rvCommentShow = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentShow == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_in_feed;
      TextView tvInFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvInFeed == null) {
        break missingId;
      }

      id = R.id.tv_view_point_content;
      TextView tvViewPointContent = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPointContent == null) {
        break missingId;
      }

      id = R.id.tv_view_point_title;
      TextView tvViewPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPointTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_point_divider_line;
      View viewPointDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPointDividerLine == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. The argument order must match
      // the constructor's parameters exactly, since many neighbours share a type and a swap would
      // still compile. The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewMainInputWithShowContainerBinding((LinearLayout) rootView, btnAt, btnAtTemp,
          btnCommentShow, btnCommentShowTemp, btnEmoji, btnEmojiTemp, btnPublish, commentInput,
          flBtnAt, flBtnAtTemp, flBtnCommentShow, flBtnCommentShowTemp, flBtnEmoji,
          flBtnEmojiTemp, ivInFeed, ivViewPoint, llBottomMenuRight, llBottomMenuRightTemp,
          llInFeed, llInputRight, rlInputViewBottomMenu, rlViewPoint, rvCommentShow, tvCount,
          tvInFeed, tvViewPointContent, tvViewPointTitle, viewMask, viewPointDividerLine);
    }
    // Reached only through a break. getResourceName turns the failing int ID into its full
    // resource name for the message, and itself throws Resources.NotFoundException if the ID has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset field; nothing in this
    // class catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
