/*
 * Subclass that gives StickerContentPager its content. On the first onFinishInflate it inflates
 * the sticker pager layout into the view, binds the viewpager field by id and then calls
 * setupPager. build creates an instance in code and starts that inflation itself.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StickerContentPager_ extends StickerContentPager implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated more than once per instance.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StickerContentPager_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public static StickerContentPager build(Context context, AttributeSet attrs) {
        StickerContentPager_ instance = new StickerContentPager_(context, attrs);
        // A view made in code is not inflated by the framework, so build runs onFinishInflate
        // directly.
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedListener() {
        // Registers this view only with its own notifier by making that notifier the static
        // current one during registration and restoring the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        viewPager = (ViewPager) view.internalFindViewById(R.id.viewpager);
        // setupPager uses the bound viewPager, so it runs after the lookup.
        setupPager();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_sticker_content_pager, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
