/*
 * Common base of the resale row views: a LinearLayout that binds a ResaleInfoBean through the
 * ViewWrapper.ItemBinder contract. It leaves bind to each subclass and passes its three
 * constructors straight to LinearLayout.
 */
package com.quaronia.main.shop.myniceresale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quaronia.main.shop.myniceresale.bean.ResaleInfoBean;
import com.quaronia.main.views.ViewWrapper;

public  abstract class BaseResaleItem extends LinearLayout implements ViewWrapper.ItemBinder<ResaleInfoBean> {
    public BaseResaleItem(Context context) {
        super(context);
    }

    public BaseResaleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseResaleItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
