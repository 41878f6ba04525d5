/*
 * Inflates the nine-cell layout into the container and fills the nine ImageView fields. The first
 * onFinishInflate inflates the layout into this view and fires its own notifier; the notifier
 * calls onViewChanged, which looks each view up by id and finally builds the ordered cell list
 * used for drag positions.
 */
package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NineGridContainer_ extends NineGridContainer implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public NineGridContainer_(Context context) {
        super(context);
        this.initViewInjector();
    }

    public NineGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViewInjector();
    }

    @Override
    public final void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.nine_grid_container, this);
            this.viewInjector.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void initViewInjector() {
        // Temporarily makes viewInjector the current static notifier so the registration below
        // attaches this view to it, then restores whatever notifier was current before.
        OnViewChangedNotifier prevViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(prevViewInjector);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.imageView2 = (ImageView) finder.internalFindViewById(R.id.image_view2);
        this.imageView4 = (ImageView) finder.internalFindViewById(R.id.dislike_view);
        this.imageView1 = (ImageView) finder.internalFindViewById(R.id.tag_view);
        this.imageView6 = (ImageView) finder.internalFindViewById(R.id.view_show);
        this.imageView5 = (ImageView) finder.internalFindViewById(R.id.image_view5);
        this.imageView3 = (ImageView) finder.internalFindViewById(R.id.like_view);
        this.imageView7 = (ImageView) finder.internalFindViewById(R.id.image_view7);
        this.imageView8 = (ImageView) finder.internalFindViewById(R.id.image_view8);
        this.imageView9 = (ImageView) finder.internalFindViewById(R.id.image_view9);
        // Called only after all nine fields are assigned, because initImageViews builds its list
        // just once and would otherwise keep missing views.
        this.initImageViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this container's own view tree for the id.
        return (T) findViewById(id);
    }
}
