/*
 * Backs a list of condition questions about a used item, where each ListBean is shown as a
 * single-choice, multi-choice or free-text row. getItemViewType maps the bean's type string to 0,
 * 1 or 2, and onCreateItemView builds the matching view through its static create method.
 * onBindViewHolder attaches a click listener that sends each tap to handleItemClick. Checked state
 * is kept on the beans themselves as "yes"/"no" strings, so the list is redrawn after each change
 * to show it.
 */
package com.quaronia.main.shop.sellsize.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.toast.Toaster;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.OldProductProbelmData;
import com.quaronia.main.shop.sellsize.views.MultiSelectProblemItemView_;
import com.quaronia.main.shop.sellsize.views.OldProductOtherProblemItemView_;
import com.quaronia.main.shop.sellsize.views.SingleSelectProblemItemView_;
import com.quaronia.main.views.ViewWrapper;

/**
 * 二手商品问题适配器
 */
public class OldProductProblemAdapter extends RecyclerViewAdapterBase {

    /**
     * Only items whose canEdit is "yes" react to a tap; any other item shows its noeditTips text
     * as a toast, and only when that text is non-empty.
     */
    private void handleItemClick(OldProductProbelmData.PageBean.ListBean item, int position, View view) {
        if ("yes".equals(item.getCanEdit())) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0://单选问题类型
                    // Tapping a radio item that is already checked does nothing, so a radio choice
                    // can be changed but not cleared.
                    if ("yes".equals(item.getIsChecked())) {
                        return;
                    }
                    item.setIsChecked("yes");
                    // Clears the checked flag on every other item in the adapter, whatever its
                    // type; the cast requires every item to be a ListBean.
                    for (int i = 0; i < items.size(); i++) {
                        if (i != position) {
                            OldProductProbelmData.PageBean.ListBean listBean = (OldProductProbelmData.PageBean.ListBean) items.get(i);
                            listBean.setIsChecked("no");
                        }
                    }
                    // All rows are redrawn because the item that was just unchecked could be
                    // anywhere in the list.
                    notifyDataSetChanged();
                    break;
                case 1://多选问题类型
                    // Checkbox items toggle independently: "no" becomes "yes", and a second tap
                    // makes it "no" again.
                    if ("yes".equals(item.getIsChecked())) {
                        item.setIsChecked("no");
                    } else {
                        item.setIsChecked("yes");
                    }
                    notifyDataSetChanged();
                    break;
                // Free-text rows ignore row taps; their own view handles focus and input.
                case 2://其他问题类型
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(item.noeditTips)) {
                //不可选择时提示原因
                Toaster.show(item.noeditTips);
            }
        }

    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 gets the free-text row.
        if (viewType == 0) {
            return SingleSelectProblemItemView_.create(parent.getContext());
        } else if (viewType == 1) {
            return MultiSelectProblemItemView_.create(parent.getContext());
        } else {
            return OldProductOtherProblemItemView_.create(parent.getContext());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are not ListBeans, and ListBeans with an unrecognised type, fall through to 0
        // and are shown as single-choice rows.
        if (getItem(position) instanceof OldProductProbelmData.PageBean.ListBean) {
            OldProductProbelmData.PageBean.ListBean bean = (OldProductProbelmData.PageBean.ListBean) getItem(position);
            switch (bean.type) {
                case "radio":
                    return 0;
                case "checkbox":
                    return 1;
                case "other":
                    return 2;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        super.onBindViewHolder(holder, position);
        View itemView = holder.getView();
        // This cast also requires every item to be a ListBean.
        OldProductProbelmData.PageBean.ListBean item = (OldProductProbelmData.PageBean.ListBean) items.get(position);
        // The position captured here is refreshed each time notifyDataSetChanged rebinds the row.
        itemView.setOnClickListener(v -> handleItemClick(item, position, v));
    }
}
