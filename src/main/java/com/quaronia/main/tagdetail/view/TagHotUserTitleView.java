/*
 * Shows a section title for the hot user list. bindData() takes the bound item as a String, sets
 * it on titleText and applies 16 dp padding on the left and top.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.msg_title_item_view)
public class TagHotUserTitleView extends BaseItemView {

    @ViewById(R.id.title_text)
    public TextView titleText;

    private String title;

    public TagHotUserTitleView(Context context) {
        super(context);
    }

    public TagHotUserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagHotUserTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // With no data or no item, the previous title and padding are kept.
        if (this.data == null || this.data.getItem() == null) {
            return;
        }

        // The item must be a String; any other type throws ClassCastException here.
        title = (String) this.data.getItem();

        titleText.setText(title);

        // 重置顶部padding
        int padding = ScreenUtils.dp2px(16.0F);
        titleText.setPadding(padding, padding, 0, 0);
    }
}
