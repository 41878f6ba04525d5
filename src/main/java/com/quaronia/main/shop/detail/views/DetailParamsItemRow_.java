/*
 * Binds a detail parameter row to its inflated layout and routes touches on its child views to
 * handlers in the superclass. The constructor registers the row with a private notifier. The first
 * onFinishInflate call inflates view_sku_detail_params_item_row into the row and fires that
 * notifier, which runs onViewChanged to fill the arrow, title, value, info and valueContainer
 * fields and attach the listeners. Any later onFinishInflate call skips inflation and goes
 * straight to the superclass.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailParamsItemRow_
        extends DetailParamsItemRow
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since onFinishInflate runs both from XML
     * inflation and from build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailParamsItemRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Creates a row from code rather than XML. Calling onFinishInflate by hand is what inflates
     * the children and binds the fields, which a plain constructor call would leave null.
     */
    public static DetailParamsItemRow build(Context context, AttributeSet attrs) {
        DetailParamsItemRow_ instance = new DetailParamsItemRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps this row's notifier in as the static current one just long enough to register this
        // row, then restores the previous one so other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        arrow = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        title = (TextView) hasViews.internalFindViewById(R.id.txt_title);
        value = (TextView) hasViews.internalFindViewById(R.id.txt_value);
        info = (TextView) hasViews.internalFindViewById(R.id.txt_info);
        valueContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_value);
        // Each listener is attached only if its view exists in the inflated layout. Arrow, title
        // and value taps all go to onClickTarget, while a tap on info goes to onRowClick instead.
        if (arrow != null) {
            arrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailParamsItemRow_.this.onClickTarget();
                }
            });
        }

        if (title != null) {
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailParamsItemRow_.this.onClickTarget();
                }
            });
        }

        if (value != null) {
            value.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailParamsItemRow_.this.onClickTarget();
                }
            });
            value.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no click is delivered for that
                    // gesture.
                    DetailParamsItemRow_.this.onRowLongClick();
                    return true;
                }
            });
        }

        if (info != null) {
            info.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailParamsItemRow_.this.onRowClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_detail_params_item_row, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
