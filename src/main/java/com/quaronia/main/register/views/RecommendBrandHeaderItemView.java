/*
 * Header with a title and a description. Each setter sets the text and either shows the view or
 * removes it from layout with GONE.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 头部分的title和desc信息
 */
@EViewGroup(R.layout.register_recommend_tag_header_view)
public class RecommendBrandHeaderItemView extends RelativeLayout {

    @ViewById(R.id.title)
    protected TextView titleView;

    @ViewById(R.id.desc)
    protected TextView descView;

    public RecommendBrandHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is set even when hidden, so a later visibility change shows the last value. Both
     * setters need the views bound first.
     */
    public void setDesc(String desc,boolean isVisible){
        descView.setText(desc);
        descView.setVisibility(isVisible?VISIBLE:GONE);
    }

    public void setTitle(String title,boolean isVisible){
        titleView.setText(title);
        titleView.setVisibility(isVisible?VISIBLE:GONE);
    }
}
