/*
 * Row that shows a single tip text taken from the String item in the BaseItemView data.
 */
package com.quaronia.main.register.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_register_select_sku_tip)
public class RegisterSelectSkuTipView  extends BaseItemView {


    @ViewById(R.id.tv_tip)
    TextView tipView;


    public RegisterSelectSkuTipView(Context context) {
        super(context);
    }

    public RegisterSelectSkuTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindData() {
        // Without data or an item, the previous text stays.
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        // The item must be a String; any other type throws ClassCastException here.
        String item = (String)this.data.getItem();
        tipView.setText(item);
    }

}
