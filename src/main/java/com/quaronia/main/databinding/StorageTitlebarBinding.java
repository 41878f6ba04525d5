/*
 * Gives typed access to the views of the storage_titlebar layout: a return control, an icon and a
 * center title. It also holds a container with two actions, batch and trade, each an image and a
 * title inside its own RelativeLayout. inflate builds the layout, optionally attaches it, and
 * calls bind. bind checks the children one by one in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. titlebarContainer is never looked up by
 * ID; it is the root view itself, so it and getRoot return the same object.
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

import com.quaronia.main.R;

public final class StorageTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgBatch;

  @NonNull
  public final ImageView imgTrade;

  @NonNull
  public final RelativeLayout rlBtnContainer;

  @NonNull
  public final TextView titleBatch;

  @NonNull
  public final TextView titleTrade;

  @NonNull
  public final RelativeLayout titlebarActionBatch;

  @NonNull
  public final LinearLayout titlebarActionContainer;

  @NonNull
  public final RelativeLayout titlebarActionTrade;

  @NonNull
  public final TextView titlebarCenterTitle;

  /**
   * Same object as root. bind fills it from the cast root view rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout titlebarContainer;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final LinearLayout titlebarReturn;

  /**
   * Only bind calls this, after all eleven lookups have succeeded, so no field is null.
   */
  private StorageTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBatch,
      @NonNull ImageView imgTrade, @NonNull RelativeLayout rlBtnContainer,
      @NonNull TextView titleBatch, @NonNull TextView titleTrade,
      @NonNull RelativeLayout titlebarActionBatch,
      @NonNull LinearLayout titlebarActionContainer,
      @NonNull RelativeLayout titlebarActionTrade, @NonNull TextView titlebarCenterTitle,
      @NonNull RelativeLayout titlebarContainer, @NonNull ImageView titlebarIcon,
      @NonNull LinearLayout titlebarReturn) {
    this.root = rootView;
    this.imgBatch = imgBatch;
    this.imgTrade = imgTrade;
    this.rlBtnContainer = rlBtnContainer;
    this.titleBatch = titleBatch;
    this.titleTrade = titleTrade;
    this.titlebarActionBatch = titlebarActionBatch;
    this.titlebarActionContainer = titlebarActionContainer;
    this.titlebarActionTrade = titlebarActionTrade;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarContainer = titlebarContainer;
    this.titlebarIcon = titlebarIcon;
    this.titlebarReturn = titlebarReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StorageTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root is what bind receives. It is added to
    // parent afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.storage_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageTitlebarBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves the failing ID in id for the error
    // path after the block. Lookups run top to bottom, so the first missing view in this order is
    // the one reported.
    missingId: {
      id = R.id.img_batch;
      ImageView imgBatch = rootView.findViewById(id);
      if (imgBatch == null) {
        break missingId;
      }

      id = R.id.img_trade;
      ImageView imgTrade = rootView.findViewById(id);
      if (imgTrade == null) {
        break missingId;
      }

      id = R.id.rl_btn_container;
      RelativeLayout rlBtnContainer = rootView.findViewById(id);
      if (rlBtnContainer == null) {
        break missingId;
      }

      id = R.id.title_batch;
      TextView titleBatch = rootView.findViewById(id);
      if (titleBatch == null) {
        break missingId;
      }

      id = R.id.title_trade;
      TextView titleTrade = rootView.findViewById(id);
      if (titleTrade == null) {
        break missingId;
      }

      id = R.id.titlebar_action_batch;
      RelativeLayout titlebarActionBatch = rootView.findViewById(id);
      if (titlebarActionBatch == null) {
        break missingId;
      }

      id = R.id.titlebar_action_container;
      LinearLayout titlebarActionContainer = rootView.findViewById(id);
      if (titlebarActionContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_action_trade;
      RelativeLayout titlebarActionTrade = rootView.findViewById(id);
      if (titlebarActionTrade == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView titlebarCenterTitle = rootView.findViewById(id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      // There is no lookup here: the root doubles as titlebarContainer. id is left unchanged and
      // this step cannot break out. A root that is not a RelativeLayout throws ClassCastException
      // instead.
      RelativeLayout titlebarContainer = (RelativeLayout) rootView;

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = rootView.findViewById(id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      LinearLayout titlebarReturn = rootView.findViewById(id);
      if (titlebarReturn == null) {
        break missingId;
      }

      return new StorageTitlebarBinding((RelativeLayout) rootView, imgBatch, imgTrade,
          rlBtnContainer, titleBatch, titleTrade, titlebarActionBatch, titlebarActionContainer,
          titlebarActionTrade, titlebarCenterTitle, titlebarContainer, titlebarIcon,
          titlebarReturn);
    }
    // Converts the numeric ID to its package:type/entry name; for example, a missing titlebar_icon
    // is reported with id/titlebar_icon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
