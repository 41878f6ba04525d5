/*
 * Binds the activity_card_book_detail layout and keeps typed references to twenty-two child views.
 * These include the title row, a pull-to-refresh list with its header and footer, a comment input
 * bar with emoji controls, and the panel-switching containers around them. Both inflate methods
 * inflate the layout and call bind(). bind() looks up each child by ID in a fixed order and builds
 * the instance only when all are found. Otherwise it throws NullPointerException naming the first
 * missing ID. No child here is wrapped in a nested binding, and each field is final and set once.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCardBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ID bottom_action, the field name being a camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final ImageView btnAt;

  @NonNull
  public final TextView btnPublishComment;

  /**
   * Typed to the panel library's content container, so the layout must declare that exact class
   * under content_view.
   */
  @NonNull
  public final RelativeContentContainer contentView;

  /**
   * Must be a NiceEmojiEditText in the layout; a plain EditText under edit_text would fail with
   * ClassCastException in bind().
   */
  @NonNull
  public final NiceEmojiEditText editText;

  @NonNull
  public final ImageView emotionBtn;

  /**
   * Typed as RemoteDraweeView, so the img_avatar view must be that class or a subclass of it.
   */
  @NonNull
  public final RemoteDraweeView imgAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llTitleUser;

  @NonNull
  public final MaterialHeader materialHeader;

  /**
   * The panel container, the emotion panel and the switch layout below are held as three separate
   * references. This binding does not link them to each other.
   */
  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The footer and the refresh layout below are found by independent lookups, so each must carry
   * its own ID in the layout.
   */
  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageButton btnEmoji;

  /**
   * A child RelativeLayout found by root_layout, not the LinearLayout root that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so only bind() creates instances, and it passes all twenty-three views in the same
   * order as the fields.
   */
  private ActivityCardBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomAction, @NonNull ImageView btnAt,
      @NonNull TextView btnPublishComment, @NonNull RelativeContentContainer contentView,
      @NonNull NiceEmojiEditText editText, @NonNull ImageView emotionBtn,
      @NonNull RemoteDraweeView imgAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout llTitleUser, @NonNull MaterialHeader materialHeader,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmotion,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RecyclerView recyclerView,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvCount,
      @NonNull TextView tvUserName, @NonNull ImageButton btnEmoji, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.btnAt = btnAt;
    this.btnPublishComment = btnPublishComment;
    this.contentView = contentView;
    this.editText = editText;
    this.emotionBtn = emotionBtn;
    this.imgAvatar = imgAvatar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llTitleUser = llTitleUser;
    this.materialHeader = materialHeader;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.rlTitleBar = rlTitleBar;
    this.tvCount = tvCount;
    this.tvUserName = tvUserName;
    this.btnEmoji = btnEmoji;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned root is always the layout root, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_card_book_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBookDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.bottom_action;
      // Lookups run in this fixed order, so when several views are missing only bottom_action, or
      // the first missing one after it, is reported.
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.btnAt;
      // This ID is btnAt in camel case while most IDs in this layout use underscores, so the
      // layout must keep that exact spelling.
      ImageView btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btnPublishComment;
      TextView btnPublishComment = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishComment == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The assigned type sets the expected class, so a view of another class under edit_text
      // throws ClassCastException and is not reported as missing.
      NiceEmojiEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      ImageView emotionBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionBtn == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RemoteDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_title_user;
      LinearLayout llTitleUser = ViewBindings.findChildViewById(rootView, id);
      if (llTitleUser == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.panel_container;
      // The three panel lookups each search below the root on their own, so nesting between these
      // views does not affect whether they are found.
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      // A missing panel_switch_layout is reported only if every view checked before it was found.
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This layout uses recycler_view, while the card-book add layout uses recyclerView, so the
      // two IDs are not the same resource.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh layout's ID is refreshLayout in camel case, unlike refresh_footer just above.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      // btn_emoji and root_layout are checked after tv_user_name, so they are reported as missing
      // only when every earlier view was found.
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // root_layout is searched below the root, so it must be a descendant and cannot be the
      // LinearLayout root itself.
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityCardBookDetailBinding((LinearLayout) rootView, bottomAction, btnAt,
          btnPublishComment, contentView, editText, emotionBtn, imgAvatar, ivBack, ivMore,
          llTitleUser, materialHeader, panelContainer, panelEmotion, panelSwitchLayout, recyclerView,
          refreshFooter, refreshLayout, rlTitleBar, tvCount, tvUserName, btnEmoji, rootLayout);
    }
    // A missing panel_emotion, for example, gives a message ending in ":id/panel_emotion", since
    // the name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
