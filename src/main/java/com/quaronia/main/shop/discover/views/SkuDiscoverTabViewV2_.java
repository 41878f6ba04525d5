/*
 * Builds the V2 tab. Every constructor registers the view with its own notifier. onFinishInflate
 * inflates the layout once and notifies, which lets onViewChanged fill in contentView and tipView.
 * Views built in code should come from the createView factories, which call onFinishInflate before
 * returning. bind and updateState need those fields to be set.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverTabViewV2_
        extends SkuDiscoverTabViewV2
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public SkuDiscoverTabViewV2_(Context context) {
        super(context);
        registerListeners();
    }

    public static SkuDiscoverTabViewV2 createView(Context context) {
        SkuDiscoverTabViewV2_ view = new SkuDiscoverTabViewV2_(context);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverTabViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public static SkuDiscoverTabViewV2 createView(Context context, AttributeSet attrs) {
        SkuDiscoverTabViewV2_ view = new SkuDiscoverTabViewV2_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverTabViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    public static SkuDiscoverTabViewV2 createView(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverTabViewV2_ view = new SkuDiscoverTabViewV2_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void registerListeners() {
        // Registers with holder only, then restores whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the field lookups happen here; unlike the sort popup, no setup method follows.
        contentView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content);
        tipView = (ImageView) hasViews.internalFindViewById(R.id.iv_tip);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized ) {
            initialized = true;
            // Adds the layout's children to this view before the lookups run.
            inflate(getContext(), R.layout.view_sku_discover_tab_v2, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
