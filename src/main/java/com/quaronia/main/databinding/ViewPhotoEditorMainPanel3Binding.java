/*
 * Binds the photo editor's third main panel layout. The inflate methods build the view tree from
 * the layout resource and hand it to bind, which looks up each required child by id and passes
 * them all to the private constructor. Each public field holds one of those views, and getRoot
 * returns the RelativeLayout at the top of the tree. Callers either inflate a new tree or call
 * bind on one they already have; in both cases a missing child stops construction with a
 * NullPointerException naming the id, so a constructed instance never holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewPhotoEditorMainPanel3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cutEntrance;

  @NonNull
  public final RelativeLayout filterEntrance;

  @NonNull
  public final ImageView imgCut;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView imgTrademark;

  @NonNull
  public final SquareDraweeView ivHighlight;

  /**
   * Not a looked-up child: bind fills it with the root itself, so it and getRoot refer to the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout stickerEntrance;

  @NonNull
  public final RelativeLayout tagEntrance;

  @NonNull
  public final RelativeLayout trademarkEntrance;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances only come from bind, after every lookup has succeeded.
   */
  private ViewPhotoEditorMainPanel3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cutEntrance, @NonNull RelativeLayout filterEntrance,
      @NonNull ImageView imgCut, @NonNull ImageView imgFilter, @NonNull ImageView imgSticker,
      @NonNull ImageView imgTag, @NonNull ImageView imgTrademark,
      @NonNull SquareDraweeView ivHighlight, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout stickerEntrance, @NonNull RelativeLayout tagEntrance,
      @NonNull RelativeLayout trademarkEntrance, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cutEntrance = cutEntrance;
    this.filterEntrance = filterEntrance;
    this.imgCut = imgCut;
    this.imgFilter = imgFilter;
    this.imgSticker = imgSticker;
    this.imgTag = imgTag;
    this.imgTrademark = imgTrademark;
    this.ivHighlight = ivHighlight;
    this.mainLayout = mainLayout;
    this.stickerEntrance = stickerEntrance;
    this.tagEntrance = tagEntrance;
    this.trademarkEntrance = trademarkEntrance;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorMainPanel3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoEditorMainPanel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent, and the attach, if asked for, is done separately below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_photo_editor_main_panel_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorMainPanel3Binding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null, which is what the error
    // message reports.
    int id;
    // Each of the twelve lookups breaks out of this block on null, so the code after the block
    // runs only when a view is missing. Lookup order decides which id is reported: with both
    // img_tag and view_line absent, the message names img_tag.
    missingId: {
      id = R.id.cut_entrance;
      RelativeLayout cutEntrance = ViewBindings.findChildViewById(rootView, id);
      if (cutEntrance == null) {
        break missingId;
      }

      id = R.id.filter_entrance;
      RelativeLayout filterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (filterEntrance == null) {
        break missingId;
      }

      id = R.id.img_cut;
      ImageView imgCut = ViewBindings.findChildViewById(rootView, id);
      if (imgCut == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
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

      // The root is taken by cast rather than by lookup; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.sticker_entrance;
      RelativeLayout stickerEntrance = ViewBindings.findChildViewById(rootView, id);
      if (stickerEntrance == null) {
        break missingId;
      }

      id = R.id.tag_entrance;
      RelativeLayout tagEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tagEntrance == null) {
        break missingId;
      }

      id = R.id.trademark_entrance;
      RelativeLayout trademarkEntrance = ViewBindings.findChildViewById(rootView, id);
      if (trademarkEntrance == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewPhotoEditorMainPanel3Binding((RelativeLayout) rootView, cutEntrance,
          filterEntrance, imgCut, imgFilter, imgSticker, imgTag, imgTrademark, ivHighlight,
          mainLayout, stickerEntrance, tagEntrance, trademarkEntrance, viewLine);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
