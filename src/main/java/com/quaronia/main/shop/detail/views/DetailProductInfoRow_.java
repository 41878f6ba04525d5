/*
 * Connects DetailProductInfoRow to its layout view_sku_detail_product_info_row. onFinishInflate
 * inflates the layout into the row once and fires a per-instance OnViewChangedNotifier. Its
 * callback, onViewChanged, fills the five view fields and attaches the click and long-click
 * handlers that the @Click and @LongClick methods declare. The constructor only registers this
 * object with that notifier, so the views exist only after onFinishInflate, which create calls
 * directly. Tapping the arrow, title or value calls onRowClick; tapping the info text calls
 * onInfoClick.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;

public final class DetailProductInfoRow_ extends DetailProductInfoRow implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a later call does not inflate the layout a second time.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailProductInfoRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static DetailProductInfoRow create(Context context, AttributeSet attrs) {
        DetailProductInfoRow_ view = new DetailProductInfoRow_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Swaps in this row's notifier only to register the listener, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A cast that does not match the layout's widget type throws here; an ID missing from the
        // layout leaves its field null and skips its listener below.
        this.arrowView = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.txt_title);
        this.valueView = (TextView) hasViews.internalFindViewById(R.id.txt_value);
        this.infoView = (TextView) hasViews.internalFindViewById(R.id.txt_info);
        this.valueLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_value);
        View view_iv_arrow = this.arrowView;

        // Arrow, title and value all route to the same onRowClick, which re-dispatches as a click
        // on the row itself.
        if (view_iv_arrow!= null) {
            view_iv_arrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailProductInfoRow_.this.onRowClick();
                }

            }
            );
        }
        View view_txt_title = this.titleView;

        if (view_txt_title!= null) {
            view_txt_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailProductInfoRow_.this.onRowClick();
                }

            }
            );
        }
        View view_txt_value = this.valueView;

        if (view_txt_value!= null) {
            view_txt_value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailProductInfoRow_.this.onRowClick();
                }

            }
            );
            // Returning true consumes the long press, so the value's short-click listener does not
            // also fire when the press is released.
            view_txt_value.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    DetailProductInfoRow_.this.onValueLongClick();
                    return true;
                }

            }
            );
        }
        View view_txt_info = this.infoView;

        if (view_txt_info!= null) {
            // The info text gets its own handler, so a tap on the tip opens its link instead of
            // clicking the row.
            view_txt_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailProductInfoRow_.this.onInfoClick();
                }

            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_sku_detail_product_info_row, this);
            // Fires onViewChanged synchronously, so the fields and listeners are set before the
            // superclass's onFinishInflate runs.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; type errors surface at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }
}
