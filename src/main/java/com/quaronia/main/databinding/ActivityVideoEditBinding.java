/*
 * Binds the views of the activity_video_edit layout to typed fields, among them a TextureView, a
 * SurfaceView and several custom chooser views. Either inflate overload inflates the layout and
 * passes the root to bind. Bind resolves each required child ID in a fixed order, stops at the
 * first one absent, and hands all found views to the private constructor in one positional call.
 * The constructor stores every view under its own field. It stores several of them a second time
 * under another field name, so each such pair is one object. Once built, the object only holds
 * references.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.editor.view.SearchTagView;
import com.quaronia.main.live.view.NiceLiveScreenRecordView;
import com.quaronia.main.ui.DragRelativeLayout;
import com.quaronia.main.videoeditor.views.ColorFilterChooserView;
import com.quaronia.main.videoeditor.views.MusicChooserView;
import com.quaronia.main.videoeditor.views.PasterChooserView;
import com.quaronia.main.videoeditor.views.VideoProgressView_;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class ActivityVideoEditBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootLayout field holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boardWrapper;

  @NonNull
  public final TextView changedFilterName;

  @NonNull
  public final VideoProgressView_ clipVideoProgress;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  /**
   * Shares the DragRelativeLayout type with dragLayout, but the two come from different IDs
   * (edit_container and drag_layout), so they are separate views.
   */
  @NonNull
  public final DragRelativeLayout editContainer;

  @NonNull
  public final ColorFilterChooserView filterChooserView;

  @NonNull
  public final LinearLayout filterEntrance;

  @NonNull
  public final FrameLayout flActionView;

  @NonNull
  public final FrameLayout flStickers;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgMusic;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView imgTrademark;

  @NonNull
  public final SquareDraweeView ivHighlight;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llActionView;

  @NonNull
  public final MusicChooserView musicChooserView;

  @NonNull
  public final LinearLayout musicEntrance;

  @NonNull
  public final PasterChooserView pasterChooserView;

  /**
   * The TextureView from play_view. displayView is a separate SurfaceView from display_view; the
   * two are not interchangeable.
   */
  @NonNull
  public final TextureView playView;

  /**
   * Not found by ID: bind sets it to the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SearchTagView searchTagView;

  @NonNull
  public final LinearLayout stickerEntrance;

  @NonNull
  public final LinearLayout tagEntrance;

  /**
   * The RelativeLayout with ID titlebar. The titleBar field, whose name differs only in case, is
   * an unrelated TextView from title_bar, so take care which one a change touches.
   */
  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final FrameLayout trademarkEntrance;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ImageView videoVolumeIcon;

  @NonNull
  public final View viewLine;

  /**
   * Declared as plain View, so a child of any view class under this ID passes bind's check. The
   * same holds for viewLine, layoutToolbar, layoutContent, layoutBottom, searchMask and
   * layoutGoodsGuide.
   */
  @NonNull
  public final View layoutStickerPanel;

  /** The view of pasterChooserView, under the name its users give. */
  @NonNull
  public final PasterChooserView pasterChooser;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final DragRelativeLayout dragLayout;

  /** The view of filterChooserView, under the name its users give. */
  @NonNull
  public final ColorFilterChooserView filterChooser;

  /** The view of musicChooserView, under the name its users give. */
  @NonNull
  public final MusicChooserView musicChooser;

  @NonNull
  public final NiceLiveScreenRecordView composeProgress;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SurfaceView displayView;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final View layoutContent;

  /** The view of imgTag, under the name its users give. */
  @NonNull
  public final ImageView btnTag;

  @NonNull
  public final TextView btnGoods;

  /** The view of imgFilter, under the name its users give. */
  @NonNull
  public final ImageView btnFilter;

  /** The view of imgMusic, under the name its users give. */
  @NonNull
  public final ImageView btnMusic;

  @NonNull
  public final TextView btnPaster;

  /** The view of searchTagView, under the name its users give. */
  @NonNull
  public final SearchTagView tagSearchView;

  @NonNull
  public final View layoutBottom;

  @NonNull
  public final View searchMask;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final View layoutGoodsGuide;

  /**
   * Stores each argument as given, with no checks. Bind supplies the arguments by position. Many
   * share a type (ImageView, TextView, View, LinearLayout, FrameLayout), so a swapped pair there
   * compiles yet binds fields to the wrong views. Keep this list and bind's call in the same
   * order.
   */
  private ActivityVideoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boardWrapper, @NonNull TextView changedFilterName,
      @NonNull VideoProgressView_ clipVideoProgress,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull DragRelativeLayout editContainer,
      @NonNull ColorFilterChooserView filterChooserView, @NonNull LinearLayout filterEntrance,
      @NonNull FrameLayout flActionView, @NonNull FrameLayout flStickers,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgFilter,
      @NonNull ImageView imgMusic, @NonNull ImageView imgSticker, @NonNull ImageView imgTag,
      @NonNull ImageView imgTrademark, @NonNull SquareDraweeView ivHighlight,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llActionView,
      @NonNull MusicChooserView musicChooserView, @NonNull LinearLayout musicEntrance,
      @NonNull PasterChooserView pasterChooserView, @NonNull TextureView playView,
      @NonNull RelativeLayout rootLayout, @NonNull SearchTagView searchTagView,
      @NonNull LinearLayout stickerEntrance, @NonNull LinearLayout tagEntrance,
      @NonNull RelativeLayout titlebar, @NonNull FrameLayout trademarkEntrance,
      @NonNull TextView tvNext, @NonNull ImageView videoVolumeIcon, @NonNull View viewLine, @NonNull View layoutStickerPanel, @NonNull View layoutToolbar, @NonNull DragRelativeLayout dragLayout, @NonNull NiceLiveScreenRecordView composeProgress, @NonNull TextView btnPublish, @NonNull TextView titleBar, @NonNull ImageView btnBack, @NonNull SurfaceView displayView, @NonNull ImageView ivMute, @NonNull View layoutContent, @NonNull TextView btnGoods, @NonNull TextView btnPaster, @NonNull View layoutBottom, @NonNull View searchMask, @NonNull TextView tvFilterName, @NonNull RemoteDraweeView ivGoods, @NonNull View layoutGoodsGuide) {
    this.rootView = rootView;
    this.boardWrapper = boardWrapper;
    this.changedFilterName = changedFilterName;
    this.clipVideoProgress = clipVideoProgress;
    this.croutonContainer = croutonContainer;
    this.editContainer = editContainer;
    this.filterChooserView = filterChooserView;
    this.filterEntrance = filterEntrance;
    this.flActionView = flActionView;
    this.flStickers = flStickers;
    this.fragmentContainer = fragmentContainer;
    this.imgFilter = imgFilter;
    this.imgMusic = imgMusic;
    this.imgSticker = imgSticker;
    this.imgTag = imgTag;
    this.imgTrademark = imgTrademark;
    this.ivHighlight = ivHighlight;
    this.ivReturn = ivReturn;
    this.llActionView = llActionView;
    this.musicChooserView = musicChooserView;
    this.musicEntrance = musicEntrance;
    this.pasterChooserView = pasterChooserView;
    this.playView = playView;
    this.rootLayout = rootLayout;
    this.searchTagView = searchTagView;
    this.stickerEntrance = stickerEntrance;
    this.tagEntrance = tagEntrance;
    this.titlebar = titlebar;
    this.trademarkEntrance = trademarkEntrance;
    this.tvNext = tvNext;
    this.videoVolumeIcon = videoVolumeIcon;
    this.viewLine = viewLine;
    this.layoutStickerPanel = layoutStickerPanel;
    // No ID lookup of its own: it receives the same pasterChooserView argument, so both fields
    // always point to one view.
    this.pasterChooser = pasterChooserView;
    this.layoutToolbar = layoutToolbar;
    this.dragLayout = dragLayout;
    // filterChooser and musicChooser reuse the filterChooserView and musicChooserView arguments in
    // the same way. A change made through either name shows through the other.
    this.filterChooser = filterChooserView;
    this.musicChooser = musicChooserView;
    this.composeProgress = composeProgress;
    this.btnPublish = btnPublish;
    this.titleBar = titleBar;
    this.btnBack = btnBack;
    this.displayView = displayView;
    this.ivMute = ivMute;
    this.layoutContent = layoutContent;
    // btnTag, and below it btnFilter and btnMusic, reuse imgTag, imgFilter and imgMusic. Listeners
    // or visibility set through one name therefore act on the same ImageView as the other.
    this.btnTag = imgTag;
    this.btnGoods = btnGoods;
    this.btnFilter = imgFilter;
    this.btnMusic = imgMusic;
    this.btnPaster = btnPaster;
    // Reuses searchTagView, so tagSearchView needs no ID of its own and cannot be missing
    // independently of searchTagView.
    this.tagSearchView = searchTagView;
    this.layoutBottom = layoutBottom;
    this.searchMask = searchMask;
    this.tvFilterName = tvFilterName;
    this.ivGoods = ivGoods;
    this.layoutGoodsGuide = layoutGoodsGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. Attaching is left to the next
    // step, so the value returned is always the inflated root.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Every step assigns id before searching. A break out of this labeled block thus leaves id
    // holding the first ID not found, and the views after it are never searched.
    missingId: {
      id = R.id.board_wrapper;
      // The typed local casts whatever findChildViewById returns. A view with this ID but of
      // another class throws ClassCastException here rather than the missing-view exception. The
      // same applies to every lookup below.
      RelativeLayout boardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (boardWrapper == null) {
        break missingId;
      }

      id = R.id.changed_filter_name;
      TextView changedFilterName = ViewBindings.findChildViewById(rootView, id);
      if (changedFilterName == null) {
        break missingId;
      }

      id = R.id.clip_video_progress;
      VideoProgressView_ clipVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (clipVideoProgress == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.edit_container;
      DragRelativeLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.filter_chooser_view;
      ColorFilterChooserView filterChooserView = ViewBindings.findChildViewById(rootView, id);
      if (filterChooserView == null) {
        break missingId;
      }

      id = R.id.filter_entrance;
      LinearLayout filterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (filterEntrance == null) {
        break missingId;
      }

      id = R.id.fl_action_view;
      FrameLayout flActionView = ViewBindings.findChildViewById(rootView, id);
      if (flActionView == null) {
        break missingId;
      }

      id = R.id.fl_stickers;
      FrameLayout flStickers = ViewBindings.findChildViewById(rootView, id);
      if (flStickers == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_music;
      ImageView imgMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMusic == null) {
        break missingId;
      }

      id = R.id.img_sticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.img_trademark;
      ImageView imgTrademark = ViewBindings.findChildViewById(rootView, id);
      if (imgTrademark == null) {
        break missingId;
      }

      id = R.id.iv_highlight;
      SquareDraweeView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_action_view;
      LinearLayout llActionView = ViewBindings.findChildViewById(rootView, id);
      if (llActionView == null) {
        break missingId;
      }

      id = R.id.music_chooser_view;
      MusicChooserView musicChooserView = ViewBindings.findChildViewById(rootView, id);
      if (musicChooserView == null) {
        break missingId;
      }

      id = R.id.music_entrance;
      LinearLayout musicEntrance = ViewBindings.findChildViewById(rootView, id);
      if (musicEntrance == null) {
        break missingId;
      }

      id = R.id.paster_chooser_view;
      PasterChooserView pasterChooserView = ViewBindings.findChildViewById(rootView, id);
      if (pasterChooserView == null) {
        break missingId;
      }

      id = R.id.play_view;
      TextureView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException at this point, after the lookups above have already succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.searchTagView;
      SearchTagView searchTagView = ViewBindings.findChildViewById(rootView, id);
      if (searchTagView == null) {
        break missingId;
      }

      id = R.id.sticker_entrance;
      LinearLayout stickerEntrance = ViewBindings.findChildViewById(rootView, id);
      if (stickerEntrance == null) {
        break missingId;
      }

      id = R.id.tag_entrance;
      LinearLayout tagEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tagEntrance == null) {
        break missingId;
      }

      // Uses ID titlebar, for the RelativeLayout field. The lookup under title_bar further down
      // fills the TextView field titleBar.
      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.trademark_entrance;
      FrameLayout trademarkEntrance = ViewBindings.findChildViewById(rootView, id);
      if (trademarkEntrance == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.video_volume_icon;
      ImageView videoVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeIcon == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This and the other View-typed lookups below only check that the ID exists, because any
      // view class satisfies the View type.
      id = R.id.layout_sticker_panel;
      View layoutStickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerPanel == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // A second DragRelativeLayout, under drag_layout, distinct from the edit_container one found
      // earlier.
      id = R.id.drag_layout;
      DragRelativeLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.compose_progress;
      NiceLiveScreenRecordView composeProgress = ViewBindings.findChildViewById(rootView, id);
      if (composeProgress == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // A SurfaceView, unlike the TextureView found under play_view. A layout that changed this
      // view's class would fail the cast here.
      id = R.id.display_view;
      SurfaceView displayView = ViewBindings.findChildViewById(rootView, id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.btn_goods;
      TextView btnGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnGoods == null) {
        break missingId;
      }

      id = R.id.btn_paster;
      TextView btnPaster = ViewBindings.findChildViewById(rootView, id);
      if (btnPaster == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.search_mask;
      View searchMask = ViewBindings.findChildViewById(rootView, id);
      if (searchMask == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.layout_goods_guide;
      View layoutGoodsGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsGuide == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Arguments map to the constructor's
      // parameters purely by position, so this list must follow that signature exactly.
      return new ActivityVideoEditBinding((RelativeLayout) rootView, boardWrapper,
          changedFilterName, clipVideoProgress, croutonContainer, editContainer, filterChooserView,
          filterEntrance, flActionView, flStickers, fragmentContainer, imgFilter, imgMusic,
          imgSticker, imgTag, imgTrademark, ivHighlight, ivReturn, llActionView, musicChooserView,
          musicEntrance, pasterChooserView, playView, rootLayout, searchTagView, stickerEntrance,
          tagEntrance, titlebar, trademarkEntrance, tvNext, videoVolumeIcon, viewLine, layoutStickerPanel, layoutToolbar, dragLayout, composeProgress, btnPublish, titleBar, btnBack, displayView, ivMute, layoutContent, btnGoods, btnPaster, layoutBottom, searchMask, tvFilterName, ivGoods, layoutGoodsGuide);
    }
    // Converts the int ID to its full resource name, so a missing tv_next produces a message
    // ending in "id/tv_next".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the name, for example "Missing required view with
    // ID: " followed by the name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
