/*
 * AndroidAnnotations subclass of RecommendBrandHeaderItemView that inflates
 * register_recommend_tag_header_view into itself and binds title and desc. Construction registers
 * the view with a private notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged. The parent's setters use these bound fields, so they work
 * only after onFinishInflate has run.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendBrandHeaderItemView_ extends RecommendBrandHeaderItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second onFinishInflate, from build and then the framework, from adding the layout
     * twice.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    private void initNotifier() {
        // Swaps in this view's notifier for the static register call, then restores the previous
        // one.
        OnViewChangedNotifier tmp = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmp);
    }

    public RecommendBrandHeaderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static RecommendBrandHeaderItemView build(Context context, AttributeSet attrs) {
        RecommendBrandHeaderItemView_ instance = new RecommendBrandHeaderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.register_recommend_tag_header_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // There is no @AfterViews step here, so binding the two fields is the only work after
        // inflation.
        this.titleView = ((TextView) viewFinder.internalFindViewById(R.id.title));
        this.descView = ((TextView) viewFinder.internalFindViewById(R.id.desc));
    }

}
