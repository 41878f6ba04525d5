/*
 * List item that shows one size string in its content TextView and keeps that string for getData.
 */
package com.quaronia.main.shop.sizepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdapterViewHolder;

@EViewGroup
public class SizeView extends RelativeLayout implements AdapterViewHolder.Bindable<String> {
    @ViewById
    protected TextView content;

    private String data;

    public SizeView(Context context) {
        super(context);
    }

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(String data) {
        this.data = data;
        // content is set only once the layout is bound, so call this on instances from
        // SizeView_.create or XML inflation, not plain new.
        content.setText(data);
    }

    public String getData() {
        return this.data;
    }
}
