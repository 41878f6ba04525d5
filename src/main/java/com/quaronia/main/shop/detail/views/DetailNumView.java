/*
 * Item view that shows a single text value. bindData takes the item held by the inherited data
 * object, casts it to String, keeps it in tipValue and sets it on tv_tip.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_num)
public class DetailNumView extends BaseItemView {
    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipText;

    private String tipValue;

    public DetailNumView(Context context) {
        super(context);
    }

    public DetailNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // A non-String item throws ClassCastException here, before the text is set.
        tipValue = (String) data.getItem();
        tipText.setText(tipValue);
    }
}
