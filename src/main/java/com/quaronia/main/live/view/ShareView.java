/*
 * A horizontal row that is filled at construction with five share tiles, each built from this
 * view's context.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShareView extends LinearLayout {

    public ShareView(Context context) {
        super(context);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化ui相关
     */
    private void initView() {
        // Set before the children are added, so they lay out left to right.
        setOrientation(HORIZONTAL);

        addItem();
        addItem();
        addItem();
        addItem();
        addItem();
    }

    /**
     * 添加view
     */
    private void addItem() {
        // Each tile is created in code with no attributes and added with the LinearLayout default
        // params, which wrap content.
        ShareItemView view = new ShareItemView(getContext());
        addView(view);
    }

}
