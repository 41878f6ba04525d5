/*
 * Binds the item_storage_records layout, a LinearLayout root with a picture view, a set of record
 * text fields, a title row and a top view. The inflate overloads produce or accept the root and
 * hand it to bind, which resolves twelve children by id in a fixed order. The binding is built
 * only when every child is found. Any absent child stops the lookups and raises
 * NullPointerException naming that child's id, so callers never receive a binding with a null
 * field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemStorageRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRecordsUnGoodname;

  @NonNull
  public final SquareDraweeView itemRecordsUnImg;

  @NonNull
  public final TextView itemRecordsUnPrice;

  @NonNull
  public final TextView itemRecordsUnProfitandloss;

  @NonNull
  public final TextView itemRecordsUnSize;

  @NonNull
  public final TextView itemRecordsUnSuccess;

  @NonNull
  public final TextView recordsTitleLeftTime;

  @NonNull
  public final TextView recordsTitleMoneyNum;

  @NonNull
  public final TextView recordsTitleMoneyText;

  @NonNull
  public final TextView recordsTitleRecordNum;

  /**
   * Typed as LinearLayout, so the view carrying the title_top id needs to be one.
   */
  @NonNull
  public final LinearLayout titleTop;

  /**
   * Plain View type: any widget with the top id satisfies the lookup.
   */
  @NonNull
  public final View top;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already checked for null.
   */
  private ItemStorageRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRecordsUnGoodname, @NonNull SquareDraweeView itemRecordsUnImg,
      @NonNull TextView itemRecordsUnPrice, @NonNull TextView itemRecordsUnProfitandloss,
      @NonNull TextView itemRecordsUnSize, @NonNull TextView itemRecordsUnSuccess,
      @NonNull TextView recordsTitleLeftTime, @NonNull TextView recordsTitleMoneyNum,
      @NonNull TextView recordsTitleMoneyText, @NonNull TextView recordsTitleRecordNum,
      @NonNull LinearLayout titleTop, @NonNull View top) {
    this.rootView = rootView;
    this.itemRecordsUnGoodname = itemRecordsUnGoodname;
    this.itemRecordsUnImg = itemRecordsUnImg;
    this.itemRecordsUnPrice = itemRecordsUnPrice;
    this.itemRecordsUnProfitandloss = itemRecordsUnProfitandloss;
    this.itemRecordsUnSize = itemRecordsUnSize;
    this.itemRecordsUnSuccess = itemRecordsUnSuccess;
    this.recordsTitleLeftTime = recordsTitleLeftTime;
    this.recordsTitleMoneyNum = recordsTitleMoneyNum;
    this.recordsTitleMoneyText = recordsTitleMoneyText;
    this.recordsTitleRecordNum = recordsTitleRecordNum;
    this.titleTop = titleTop;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater size layout params for that
    // parent. Attachment is a separate addView below, done only when asked and requiring a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_storage_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order and id is rewritten before each, so the error path
      // reports only the first absent child. For example, with goodname and img present but
      // item_records_un_price absent, the break leaves id at R.id.item_records_un_price and later
      // children are never searched.
      id = R.id.item_records_un_goodname;
      TextView itemRecordsUnGoodname = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordsUnGoodname == null) {
        break missingId;
      }

      id = R.id.item_records_un_img;
      SquareDraweeView itemRecordsUnImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordsUnImg == null) {
        break missingId;
      }

      id = R.id.item_records_un_price;
      TextView itemRecordsUnPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordsUnPrice == null) {
        break missingId;
      }

      id = R.id.item_records_un_profitandloss;
      TextView itemRecordsUnProfitandloss = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordsUnProfitandloss == null) {
        break missingId;
      }

      id = R.id.item_records_un_size;
      TextView itemRecordsUnSize = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordsUnSize == null) {
        break missingId;
      }

      id = R.id.item_records_un_success;
      TextView itemRecordsUnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordsUnSuccess == null) {
        break missingId;
      }

      id = R.id.records_title_left_time;
      TextView recordsTitleLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (recordsTitleLeftTime == null) {
        break missingId;
      }

      id = R.id.records_title_money_num;
      TextView recordsTitleMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (recordsTitleMoneyNum == null) {
        break missingId;
      }

      id = R.id.records_title_money_text;
      TextView recordsTitleMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (recordsTitleMoneyText == null) {
        break missingId;
      }

      id = R.id.records_title_record_num;
      TextView recordsTitleRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (recordsTitleRecordNum == null) {
        break missingId;
      }

      // Assigned to a LinearLayout variable, so a view with this id of another type throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.title_top;
      LinearLayout titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // All twelve lookups succeeded here; the root cast needs a LinearLayout or throws
      // ClassCastException.
      return new ItemStorageRecordsBinding((LinearLayout) rootView, itemRecordsUnGoodname,
          itemRecordsUnImg, itemRecordsUnPrice, itemRecordsUnProfitandloss, itemRecordsUnSize,
          itemRecordsUnSuccess, recordsTitleLeftTime, recordsTitleMoneyNum, recordsTitleMoneyText,
          recordsTitleRecordNum, titleTop, top);
    }
    // Only one lookup can fail per call, since the first failure breaks out, so id identifies
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
