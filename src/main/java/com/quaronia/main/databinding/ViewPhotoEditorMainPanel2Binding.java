/*
 * Binds the child views of the view_photo_editor_main_panel_2 layout, whose RelativeLayout root is
 * also exposed as rlMainPanel. inflate creates the root detached, adds it to the parent when
 * asked, and passes it to bind. bind resolves seven child ids in order, reuses the root for
 * rlMainPanel and fails on the first missing id with its resource name. Fields are final, so a
 * binding always refers to the views it was built with.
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

import com.quaronia.main.R;

public final class ViewPhotoEditorMainPanel2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout filterEntrance;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgSell;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final RelativeLayout rlMainPanel;

  @NonNull
  public final RelativeLayout stickerEntrance;

  @NonNull
  public final RelativeLayout trademarkEntrance;

  /**
   * trademarkNotice is typed as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View trademarkNotice;

  private ViewPhotoEditorMainPanel2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout filterEntrance, @NonNull ImageView imgFilter,
      @NonNull ImageView imgSell, @NonNull ImageView imgSticker, @NonNull RelativeLayout rlMainPanel,
      @NonNull RelativeLayout stickerEntrance, @NonNull RelativeLayout trademarkEntrance,
      @NonNull View trademarkNotice) {
    this.rootView = rootView;
    this.filterEntrance = filterEntrance;
    this.imgFilter = imgFilter;
    this.imgSell = imgSell;
    this.imgSticker = imgSticker;
    this.rlMainPanel = rlMainPanel;
    this.stickerEntrance = stickerEntrance;
    this.trademarkEntrance = trademarkEntrance;
    this.trademarkNotice = trademarkNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorMainPanel2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no parent layout parameters and no attachment; the caller adds
    // the returned root if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoEditorMainPanel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_editor_main_panel_2, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorMainPanel2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the rlMainPanel step does not change it. If the first four
    // views are found but sticker_entrance is missing, id is R.id.sticker_entrance at the break.
    missingId: {
      id = R.id.filter_entrance;
      RelativeLayout filterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (filterEntrance == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_sell;
      ImageView imgSell = ViewBindings.findChildViewById(rootView, id);
      if (imgSell == null) {
        break missingId;
      }

      id = R.id.img_sticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      // The root layout is itself one of the bound views.
      RelativeLayout rlMainPanel = (RelativeLayout) rootView;

      id = R.id.sticker_entrance;
      RelativeLayout stickerEntrance = ViewBindings.findChildViewById(rootView, id);
      if (stickerEntrance == null) {
        break missingId;
      }

      id = R.id.trademark_entrance;
      RelativeLayout trademarkEntrance = ViewBindings.findChildViewById(rootView, id);
      if (trademarkEntrance == null) {
        break missingId;
      }

      id = R.id.trademark_notice;
      View trademarkNotice = ViewBindings.findChildViewById(rootView, id);
      if (trademarkNotice == null) {
        break missingId;
      }

      // rlMainPanel and the root argument are the same RelativeLayout, so getRoot and rlMainPanel
      // return one object. Since the same cast already ran for rlMainPanel, this one cannot fail.
      return new ViewPhotoEditorMainPanel2Binding((RelativeLayout) rootView, filterEntrance,
          imgFilter, imgSell, imgSticker, rlMainPanel, stickerEntrance, trademarkEntrance,
          trademarkNotice);
    }
    // getResourceName turns the id of the failed lookup back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
