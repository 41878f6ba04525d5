/*
 * List item view that shows its data item as tip text; BaseItemView holds the data, and bindData
 * copies its item into the binding's tvTip.
 */
package com.quaronia.main.shop.guapresale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.quaronia.main.databinding.ViewTipBinding;
import com.quaronia.main.discovery.views.BaseItemView;

/**
 * Shows one tip string. Every constructor inflates the binding, so bindData can rely on it being
 * set.
 */
public class GuaPresaleTipView extends BaseItemView {
    private ViewTipBinding binding;

    public GuaPresaleTipView(Context context) {
        super(context);
        initBinding(context);
    }

    @Override
    protected void bindData() {
        // The item must be a String; any other type fails this cast with ClassCastException.
        String tip = (String) this.data.getItem();
        binding.tvTip.setText(tip);
    }

    public GuaPresaleTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public GuaPresaleTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Passing this as the parent places the inflated tip layout inside this view.
        binding = ViewTipBinding.inflate(LayoutInflater.from(context), this);
    }
}
