/*
 * Builds a list-end view by inflating view_end_trade_list into this view once, then pointing the
 * inherited contentView field at its tv_content text view. Each constructor registers the instance
 * with its own notifier. The first onFinishInflate call inflates the layout and fires that
 * notifier, which calls onViewChanged to do the lookup. The static create factories run
 * onFinishInflate themselves, so a view built in code is ready on return.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverTradeListEndView_ extends SkuDiscoverTradeListEndView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate call so later calls skip both inflation and the lookup,
     * keeping a single copy of the layout's children.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static SkuDiscoverTradeListEndView create(Context context) {
        SkuDiscoverTradeListEndView_ instance = new SkuDiscoverTradeListEndView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeListEndView create(Context context, AttributeSet attrs) {
        SkuDiscoverTradeListEndView_ instance = new SkuDiscoverTradeListEndView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeListEndView create(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverTradeListEndView_ instance = new SkuDiscoverTradeListEndView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverTradeListEndView_(Context context) {
        super(context);
        init_();
    }

    public SkuDiscoverTradeListEndView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuDiscoverTradeListEndView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Makes this instance's notifier the current one only while registering, then restores the
        // previous one so registrations made elsewhere keep going to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the layout's views as children of this view, which is
            // where internalFindViewById later searches.
            inflate(getContext(), R.layout.view_end_trade_list, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        contentView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_content);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
