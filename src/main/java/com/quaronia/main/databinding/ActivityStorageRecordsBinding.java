/*
 * Turns the storage records layout into a typed holder of its views: inflate builds the tree from
 * R.layout.activity_storage_records, bind resolves seven required children by id, and the private
 * constructor stores them beside the root. All fields are final and set once, so a holder always
 * refers to the one view tree it was bound to, and callers use its fields instead of repeated
 * findViewById calls.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

public final class ActivityStorageRecordsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordsTitleLeftTime;

  @NonNull
  public final TextView recordsTitleMoneyNum;

  @NonNull
  public final TextView recordsTitleMoneyText;

  @NonNull
  public final TextView recordsTitleRecordNum;

  @NonNull
  public final RecyclerView rvStorageRecord;

  @NonNull
  public final NiceSwipeRefreshLayout swStorageRecord;

  @NonNull
  public final LinearLayout titleTop;

  private ActivityStorageRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordsTitleLeftTime, @NonNull TextView recordsTitleMoneyNum,
      @NonNull TextView recordsTitleMoneyText, @NonNull TextView recordsTitleRecordNum,
      @NonNull RecyclerView rvStorageRecord, @NonNull NiceSwipeRefreshLayout swStorageRecord,
      @NonNull LinearLayout titleTop) {
    this.rootView = rootView;
    this.recordsTitleLeftTime = recordsTitleLeftTime;
    this.recordsTitleMoneyNum = recordsTitleMoneyNum;
    this.recordsTitleMoneyText = recordsTitleMoneyText;
    this.recordsTitleRecordNum = recordsTitleRecordNum;
    this.rvStorageRecord = rvStorageRecord;
    this.swStorageRecord = swStorageRecord;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches through addView below, so bind receives the inflated
    // root rather than the parent; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_storage_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, skipping the return, and id is left at the failed
    // lookup; checks run in field order, so if both records_title_money_num and rv_storage_record
    // are absent, only records_title_money_num is reported.
    missingId: {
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

      id = R.id.rv_storage_record;
      RecyclerView rvStorageRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvStorageRecord == null) {
        break missingId;
      }

      id = R.id.sw_storage_record;
      NiceSwipeRefreshLayout swStorageRecord = ViewBindings.findChildViewById(rootView, id);
      if (swStorageRecord == null) {
        break missingId;
      }

      id = R.id.title_top;
      LinearLayout titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityStorageRecordsBinding((LinearLayout) rootView, recordsTitleLeftTime,
          recordsTitleMoneyNum, recordsTitleMoneyText, recordsTitleRecordNum, rvStorageRecord,
          swStorageRecord, titleTop);
    }
    // getResourceName gives the package:type/entry form, so a missing title_top yields a message
    // ending in id/title_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
