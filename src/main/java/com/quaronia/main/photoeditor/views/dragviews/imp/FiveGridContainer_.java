/*
 * Subclass of FiveGridContainer that inflates layout_grid_container_five into itself the first
 * time onFinishInflate runs, then fills gridImage1 to gridImage5 by id. The fill happens in
 * onViewChanged, triggered through viewHelper, and ends with initGridImages, which setData depends
 * on.
 */
package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiveGridContainer_ extends FiveGridContainer
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a repeated onFinishInflate adds no second copy of the layout.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public FiveGridContainer_(Context context) {
        super(context);
        initViewHelper();
    }

    public FiveGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    @Override
    public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.layout_grid_container_five, this);
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewHelper() {
        // Makes viewHelper the current notifier only while this view registers, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        gridImage2 = (ImageView) finder.internalFindViewById(R.id.gridImage2);
        gridImage4 = (ImageView) finder.internalFindViewById(R.id.gridImage4);
        gridImage5 = (ImageView) finder.internalFindViewById(R.id.gridImage5);
        gridImage3 = (ImageView) finder.internalFindViewById(R.id.gridImage3);
        gridImage1 = (ImageView) finder.internalFindViewById(R.id.gridImage1);

        initGridImages();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type must match the view found for the id, or a
        // ClassCastException appears where the result is used.
        return (T) findViewById(id);
    }
}
