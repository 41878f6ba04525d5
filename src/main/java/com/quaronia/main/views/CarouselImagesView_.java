/*
 * Inflates carousel_image_view into a CarouselImagesView subclass, binds viewPager and indicator,
 * then calls setupViews so the adapter, touch listener and auto-scroll handler exist before any
 * data arrives. Each constructor registers this instance with its own notifier. onFinishInflate
 * inflates the layout once and fires that notifier, which triggers onViewChanged. Outside a layout
 * inflater, the three build methods create an instance and run onFinishInflate themselves.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarouselImagesView_ extends CarouselImagesView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a later call neither inflates the layout again nor
     * reruns setupViews.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CarouselImagesView_(Context context) {
        super(context);
        initNotifier();
    }

    public CarouselImagesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public CarouselImagesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    public static CarouselImagesView buildFromContext(Context context) {
        CarouselImagesView_ instance = new CarouselImagesView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CarouselImagesView buildFromAttributes(Context context, AttributeSet attrs) {
        CarouselImagesView_ instance = new CarouselImagesView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CarouselImagesView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        CarouselImagesView_ instance = new CarouselImagesView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Makes this view's notifier current only long enough for registration to land on it, then
        // restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.viewPager = (ViewPager) view.internalFindViewById(R.id.viewPager);
        this.indicator = (RecycleBlockIndicator) view.internalFindViewById(R.id.indicator);
        // setupViews uses both the pager and the indicator, so it has to run after these lookups.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.carousel_image_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
