/*
 * Lists problem items as single-select, multi-select or "other" rows, choosing the row type from
 * each item's type string. A click on an editable row rewrites the items' isChecked flags as "yes"
 * or "no" and refreshes the whole list. A click on a non-editable row instead shows its noeditTips
 * text.
 */
package com.quaronia.main.shop.sellsize;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.OldProductProbelmData;
import com.quaronia.main.shop.sellsize.views.MultiSelectProblemItemView_;
import com.quaronia.main.shop.sellsize.views.OldProductOtherProblemItemView_;
import com.quaronia.main.shop.sellsize.views.SingleSelectProblemItemView_;
import com.quaronia.main.views.ViewWrapper;

import unnamed.ToastUtils2;

public class OldProductProblemAdapter extends RecyclerViewAdapterBase {

  @Override
  public View onCreateItemView(ViewGroup parent, int viewType) {
    // View type 0 gives the single-select row and 1 the multi-select row; type 2 and any other
    // value get the "other" row.
    if (viewType == 0) {
      return SingleSelectProblemItemView_.create(parent.getContext());
    } else if (viewType == 1) {
      return MultiSelectProblemItemView_.create(parent.getContext());
    }
    return OldProductOtherProblemItemView_.create(parent.getContext());
  }

  @Override
  public void onBindViewHolder(final ViewWrapper holder, final int position) {
    super.onBindViewHolder(holder, position);
    final OldProductProbelmData.PageBean.ListBean item =
        (OldProductProbelmData.PageBean.ListBean) items.get(position);
    // The listener is replaced on every bind and captures this bind's item and position.
    holder.getView().setOnClickListener((View v) -> handleItemClick(item, position, holder, v));
  }

  private void handleItemClick(
      OldProductProbelmData.PageBean.ListBean item, int position, ViewWrapper holder, View v) {
    // Only the exact string "yes" allows editing; null or any other value shows the tip, if there
    // is one, and stops.
    if (!"yes".equals(item.getCanEdit())) {
      //  不能选择
      if (!TextUtils.isEmpty(item.noeditTips)) {
        ToastUtils2.makeText(holder.itemView.getContext(), item.noeditTips, Toast.LENGTH_SHORT).show();
      }
      return;
    }

    // For type 2 ("other") the switch has no case, so the click changes nothing.
    int type = getItemViewType(position);
    switch (type) {
      case 0:
        // 单选
        if ("yes".equals(item.getIsChecked())) {
          // 本身就是选择了的，点击忽略
          return;
        }
        item.setIsChecked("yes");
        // 循环、取消其他的选择
        for (int i = 0; i < items.size(); i++) {
          if (i == position) {
            continue;
          }
          OldProductProbelmData.PageBean.ListBean nearItem =
              (OldProductProbelmData.PageBean.ListBean) items.get(i);
          nearItem.setIsChecked("no");
        }
        // notifyDataSetChanged rebinds every row, so all the changed flags are redrawn at once.
        notifyDataSetChanged();
        break;
      case 1:
        // 多选、本身选择了的变成取消,未选择的变为选择
        if ("yes".equals(item.getIsChecked())) {
          item.setIsChecked("no");
        } else {
          item.setIsChecked("yes");
        }
        notifyDataSetChanged();
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (getItem(position) instanceof OldProductProbelmData.PageBean.ListBean) {
      String type = ((OldProductProbelmData.PageBean.ListBean) getItem(position)).type;
      switch (type) {
        case "radio":
          return 0;
        case "checkbox":
          return 1;
        case "other":
          return 2;
      }
    }
    // Items that are not a ListBean, and type strings other than the three handled, fall back to
    // 0, the single-select row.
    return 0;
  }
}
