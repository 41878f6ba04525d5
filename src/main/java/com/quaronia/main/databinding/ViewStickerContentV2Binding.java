/*
 * Binds the view_sticker_content_v2 layout to typed references to seven of its child views, among
 * them a RecyclerView, two RemoteDraweeViews and two ViewStubs. Each inflate overload builds the
 * view tree from the layout and passes its root to bind. bind looks up every child by id and hands
 * them, with the root, to the private constructor. Each field is set once, and none is null once
 * bind returns.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewStickerContentV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to RelativeLayout in bind and returned by getRoot for
   * callers to place in a hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View collectTipBaseView;

  @NonNull
  public final RelativeLayout singlePasterContainer;

  @NonNull
  public final RemoteDraweeView singleStickerImg;

  @NonNull
  public final RecyclerView stickerContentList;

  @NonNull
  public final RemoteDraweeView stickerWatermark;

  /**
   * Holds the stub itself: ViewStub.inflate() swaps the stub out of its parent and returns the new
   * view, but this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub stickerCategoryStub;

  @NonNull
  public final ViewStub stickerCollectIntroStub;

  /**
   * Private, so bind is the only caller and an instance exists only when all seven views were
   * found.
   */
  private ViewStickerContentV2Binding(@NonNull RelativeLayout rootView,
      @NonNull View collectTipBaseView, @NonNull RelativeLayout singlePasterContainer,
      @NonNull RemoteDraweeView singleStickerImg, @NonNull RecyclerView stickerContentList,
      @NonNull RemoteDraweeView stickerWatermark, @NonNull ViewStub stickerCategoryStub,
      @NonNull ViewStub stickerCollectIntroStub) {
    this.rootView = rootView;
    this.collectTipBaseView = collectTipBaseView;
    this.singlePasterContainer = singlePasterContainer;
    this.singleStickerImg = singleStickerImg;
    this.stickerContentList = stickerContentList;
    this.stickerWatermark = stickerWatermark;
    this.stickerCategoryStub = stickerCategoryStub;
    this.stickerCollectIntroStub = stickerCollectIntroStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and attaching is done by hand
    // so that bind gets the layout's own root rather than parent. A true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_sticker_content_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerContentV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id holds the
    // first missing view in this order. A layout missing both single_sticker_img and
    // sticker_watermark reports single_sticker_img.
    missingId: {
      id = R.id.collect_tip_base_view;
      View collectTipBaseView = ViewBindings.findChildViewById(rootView, id);
      if (collectTipBaseView == null) {
        break missingId;
      }

      id = R.id.single_paster_container;
      RelativeLayout singlePasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePasterContainer == null) {
        break missingId;
      }

      id = R.id.single_sticker_img;
      RemoteDraweeView singleStickerImg = ViewBindings.findChildViewById(rootView, id);
      if (singleStickerImg == null) {
        break missingId;
      }

      id = R.id.sticker_content_list;
      RecyclerView stickerContentList = ViewBindings.findChildViewById(rootView, id);
      if (stickerContentList == null) {
        break missingId;
      }

      id = R.id.sticker_watermark;
      RemoteDraweeView stickerWatermark = ViewBindings.findChildViewById(rootView, id);
      if (stickerWatermark == null) {
        break missingId;
      }

      id = R.id.viewstub_sticker_category_v2;
      ViewStub stickerCategoryStub = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategoryStub == null) {
        break missingId;
      }

      id = R.id.viewstub_sticker_collect_intro_v2;
      ViewStub stickerCollectIntroStub = ViewBindings.findChildViewById(rootView, id);
      if (stickerCollectIntroStub == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a RelativeLayout, even when all
      // children were found.
      return new ViewStickerContentV2Binding((RelativeLayout) rootView, collectTipBaseView,
          singlePasterContainer, singleStickerImg, stickerContentList, stickerWatermark,
          stickerCategoryStub, stickerCollectIntroStub);
    }
    // Turns the numeric id into a name of the form package:id/entry so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
