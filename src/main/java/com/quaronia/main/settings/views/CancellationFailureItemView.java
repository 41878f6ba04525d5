/*
 * Row view for one cancellation check result. bind shows the item's text and marks the icon and
 * title as selected when the item did not pass, so an item with isPassed false renders both in the
 * selected state and a passed one renders both unselected.
 */
package com.quaronia.main.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CancellationFailureItem;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 注销失败的item view
 */
@EViewGroup(R.layout.view_cancellation_failure_item)
public class CancellationFailureItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CancellationFailureItem> {

    @ViewById(R.id.iv_status)
    protected ImageView statusIcon;
    @ViewById(R.id.tv_title)
    protected TextView titleView;

    public CancellationFailureItemView(Context context) {
        super(context);
    }

    public CancellationFailureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancellationFailureItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(CancellationFailureItem item) {
        // A null item leaves the row showing whatever it showed before.
        if (item == null) {
            return;
        }

        statusIcon.setSelected(!item.isPassed);
        titleView.setSelected(!item.isPassed);
        titleView.setText(item.text);
    }

}
