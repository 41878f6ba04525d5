/*
 * Row view for one detail entry, showing an icon, title, subtitle and amount. The four view fields
 * stay null until SnkrsRightDetailItemView_ inflates the layout and looks them up, so bind only
 * works after that. bind keeps the model and copies its strings into the views.
 */
package com.quaronia.main.shop.snkrsrightdetail;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.shop.snkrsrightdetail.bean.SnkrsRightDetailData;
import com.quaronia.main.views.ViewWrapper;

public class SnkrsRightDetailItemView extends RelativeLayout implements ViewWrapper.Bindable<SnkrsRightDetailData.DetailItem> {

    /**
     * Assigned in SnkrsRightDetailItemView_.onViewChanged from the inflated layout.
     */
    protected SquareDraweeView iconView;
    protected TextView titleView;
    protected TextView subTitleView;
    protected TextView amountView;

    /**
     * Last bound model; only bind reads it.
     */
    private SnkrsRightDetailData.DetailItem item;

    public SnkrsRightDetailItemView(Context context) {
        super(context);
    }

    public SnkrsRightDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnkrsRightDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(SnkrsRightDetailData.DetailItem model) {
        this.item = model;

        // Any exception, such as from a null model or views not yet found, is printed, and the
        // views after the failing step keep what they showed before.
        try {
            // With no icon, the image view is cleared so it does not keep whatever it last showed.
            if(!TextUtils.isEmpty(this.item.icon)) {
                iconView.setUri(Uri.parse(this.item.icon));
            } else {
                iconView.setUri((String) null);
            }
            // Null strings go to setText as they are, and a TextView shows null as empty text.
            titleView.setText(this.item.title);
            subTitleView.setText(this.item.subTitle);
            amountView.setText(this.item.amount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
