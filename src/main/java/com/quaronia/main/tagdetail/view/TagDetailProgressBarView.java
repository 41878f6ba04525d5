/*
 * Item view whose bound item is an Integer. Each bind writes that value as the pixel height of
 * progress_bar_layout.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 标签详情页面的进度条视图，高度由绑定的数据决定
 *
 */
@EViewGroup(R.layout.tag_info_progress_bar)
public class TagDetailProgressBarView extends BaseItemView {
    @ViewById(R.id.progress_bar_layout)
    protected RelativeLayout progressLayout;

    public TagDetailProgressBarView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // The cast assumes the item is an Integer. A null item fails when it is unboxed on the
        // height assignment.
        Integer height = (Integer) this.data.getItem();

        ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
        params.height = height;
        // Setting the params again is what makes the new height take effect in layout.
        progressLayout.setLayoutParams(params);
    }
}
