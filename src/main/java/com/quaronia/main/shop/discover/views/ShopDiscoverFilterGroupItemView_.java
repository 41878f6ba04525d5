/*
 * Fills the filter group row from R.layout.view_shop_discover_filter_item and binds title and
 * contentLayout. Its only constructor takes AttributeSet, so the view is built from XML, and the
 * framework calls onFinishInflate after that inflation. At that point the layout is added and
 * pendingState calls onViewChanged to look up the children.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDiscoverFilterGroupItemView_
    extends ShopDiscoverFilterGroupItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is added only on the first onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier pendingState = new OnViewChangedNotifier();

    public ShopDiscoverFilterGroupItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_shop_discover_filter_item, this);
            pendingState.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on pendingState by making it current for the call, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(pendingState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // title and contentLayout stay null if R.id.txt_title or R.id.layout_content is not in the
        // layout.
        title = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
    }
}
