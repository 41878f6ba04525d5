/*
 * Subclass of BuySizeItemViewV2 that fills itself from R.layout.view_buy_size_item_v2 and binds
 * the root, size and price views into the parent's fields. Each constructor registers the instance
 * with its own OnViewChangedNotifier. onFinishInflate then inflates the layout and fires that
 * notifier, which calls back into onViewChanged to look up the views and hand over to setupViews.
 * The static build methods run that whole sequence for views created in code.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BuySizeItemViewV2_ extends BuySizeItemViewV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the inflate-and-bind step in onFinishInflate run at most once per instance, however
     * often that method is called.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BuySizeItemViewV2_(Context context) {
        super(context);
        setupNotifier();
    }

    public static BuySizeItemViewV2 build(Context context) {
        BuySizeItemViewV2_ instance = new BuySizeItemViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BuySizeItemViewV2 build(Context context, AttributeSet attrs) {
        BuySizeItemViewV2_ instance = new BuySizeItemViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BuySizeItemViewV2 build(Context context, AttributeSet attrs, int defStyleAttr) {
        BuySizeItemViewV2_ instance = new BuySizeItemViewV2_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current one so registerOnViewChangedListener attaches the
     * listener to it, then restores the previous notifier so no other registration is disturbed.
     */
    private void setupNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after the layout has been added beneath this view, so these lookups see its
        // children; setupViews comes last so it can rely on all three fields being set.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root));
        sizeText = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_size));
        priceText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_price));
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this view as the root attaches the layout's children directly under it
            // before the notifier binds them.
            inflate(getContext(), R.layout.view_buy_size_item_v2, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public BuySizeItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public BuySizeItemViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, which holds the inflated layout.
        return findViewById(id);
    }
}
