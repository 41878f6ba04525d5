/*
 * A list item that shows one tip string. BaseItemView supplies data, and bindData writes its item
 * into tipView, which the _ subclass binds from the layout.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_tip)
public class DetailTipView extends BaseItemView {

    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;

    private String tipText;

    public DetailTipView(Context context) {
        super(context);
    }

    public DetailTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The item must be a String or null; any other type makes the cast throw ClassCastException.
     */
    @Override
    protected void bindData() {
        tipText = (String) data.getItem();
        tipView.setText(tipText);
    }
}
