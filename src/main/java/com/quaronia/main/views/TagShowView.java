/*
 * Stores a Tag through setData and returns it from getData. setOnTagClickListener keeps the
 * listener and makes a tap anywhere on the view pass this view to it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Tag;

/**
 * Holds a Tag for TagDataView and draws nothing of its own.
 */
public class TagShowView extends RelativeLayout implements TagDataView {
    public Tag tag;
    public TagView.TagClickListener listener;

    public TagShowView(Context context) {
        // Both shorter constructors chain down to the three-argument one with a null AttributeSet
        // and a default style of 0.
        this(context, null);
    }

    public TagShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call installs a new click handler, and the handler reads the listener field at click
     * time. Calling this with null makes a later tap throw.
     */
    public void setOnTagClickListener(TagView.TagClickListener clickListener) {
        this.listener = clickListener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(TagShowView.this);
            }
        });
    }

    public void setData(Tag tag) {
        this.tag = tag;
    }

    @Override
    public Tag getData(){
        return tag;
    }
}
