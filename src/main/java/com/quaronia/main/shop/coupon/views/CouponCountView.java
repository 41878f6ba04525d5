/*
 * Shows a count string from the bound item and passes taps on a history label to a callback. Every
 * constructor inflates the layout through initView, so the views exist before any bind. bindData
 * then writes the item into the count label.
 */
package com.quaronia.main.shop.coupon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.SingleClickListener;

import shop.callback.CouponActionCallback;

public class CouponCountView extends BaseItemView {

    /**
     * Found once in initView and rewritten on each bindData.
     */
    private TextView countView;

    /**
     * Stays null until setItemClickListener is called; history taps do nothing while it is null.
     */
    private CouponActionCallback itemClickListener;

    public CouponCountView(Context context) {
        super(context);
        initView(context);
    }

    public CouponCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // find its children.
        View parent = View.inflate(context, R.layout.view_coupon_count, this);

        countView = parent.findViewById(R.id.tv_count);

        TextView history = parent.findViewById(R.id.tv_history);
        history.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                // The listener is read at click time, so a callback set after construction still
                // receives the tap.
                if (itemClickListener != null) {
                    itemClickListener.onFinish();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        // The cast requires the bound item to be a String; any other type throws
        // ClassCastException here.
        String count = (String) data.getItem();

        countView.setText(count);
    }

    /**
     * 设置点击事件回调监听
     *
     */
    public void setItemClickListener(CouponActionCallback callback) {
        this.itemClickListener = callback;
    }
}
