/*
 * A list item that shows one title string. bindData reads the item from BaseItemView's data and
 * writes it into titleView. The _ subclass binds titleView from the layout before it calls
 * onViewsReady.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_title)
public class DetailTitleView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    private String titleText;

    public DetailTitleView(Context context) {
        super(context);
    }

    public DetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The subclass calls this right after titleView is bound; the body is empty.
     */
    @AfterViews
    protected void onViewsReady() {

    }

    @Override
    protected void bindData() {
        // The item must be a String or null; any other type makes the cast throw
        // ClassCastException.
        titleText = (String) data.getItem();
        titleView.setText(titleText);
    }
}
