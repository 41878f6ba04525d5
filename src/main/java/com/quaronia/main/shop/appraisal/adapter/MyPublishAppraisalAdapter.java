/*
 * Lists the user's published appraisal entries, gives every row the same button-click listener,
 * and finds an entry's position by examineId. onCreateItemView copies the listener field into each
 * new row view. Set the listener before rows are created, because rows that already exist keep the
 * value they were given.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.shop.appraisal.views.MyPublishAppraisalItemView;
import com.quaronia.main.shop.appraisal.views.MyPublishAppraisalItemView_;

/**
 * 我发布的鉴定adapter
 */
public class MyPublishAppraisalAdapter extends RecyclerViewAdapterBase<MyPublishAppraisalBean.ExamineListBean, MyPublishAppraisalItemView> {

    /**
     * Null until setOnButtonClickListener is called, so rows created before that call receive
     * null.
     */
    private MyPublishAppraisalItemView.OnButtonClickListener buttonClickListener;

    @Override
    protected MyPublishAppraisalItemView onCreateItemView(ViewGroup parent, int viewType) {
        MyPublishAppraisalItemView myPublishAppraisalItemView = MyPublishAppraisalItemView_.build(parent.getContext());
        myPublishAppraisalItemView.setOnButtonClickListener(buttonClickListener);
        return myPublishAppraisalItemView;
    }

    /**
     * 获取判断item所属index
     *
     * @param itemBean item
     * @return 0开始; 未找到时为列表长度, 列表为空时为-1
     */
    public int getItemPosition(MyPublishAppraisalBean.ExamineListBean itemBean) {
        // A null or empty list returns -1, which is kept separate from the not-found result.
        if (items == null || items.isEmpty()) {
            return -1;
        }

        int index = 0;
        for (MyPublishAppraisalBean.ExamineListBean item : items) {
            // Entries match when examineId values are equal. Every stored item needs a non-null
            // examineId for equals to be called on it.
            if (item.examineId.equals(itemBean.examineId)) {
                return index;
            }
            index++;
        }

        // When nothing matches, the result is the list size. For example, three items with no
        // match return 3, one past the last valid position, so callers must check the result
        // before using it.
        return index;
    }

    public void setOnButtonClickListener(MyPublishAppraisalItemView.OnButtonClickListener onButtonClickListener) {
        this.buttonClickListener = onButtonClickListener;
    }

}
