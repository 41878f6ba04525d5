package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates the eight-cell layout into itself and binds the cell fields by id.
 */
public final class EightGridContainer_ extends EightGridContainer
        implements ViewFinder, ViewChangedListener {

    private boolean viewInflated = false;

    private final ViewInjector viewHelper = new ViewInjector();

    public EightGridContainer_(Context context) {
        super(context);
        initViewHelper();
    }

    public EightGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated, and the views rebound, if onFinishInflate
        // runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.layout_grid_container_eight, this);
            // The cell fields are bound here, after inflation, through bindViews.
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewHelper() {
        // Makes this view's own viewHelper the current notifier just while registering, then
        // restores the previous one.
        ViewInjector previousViewInjector = ViewInjector.replaceNotifier(viewHelper);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(previousViewInjector);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        gridImage7 = (ImageView) finder.findViewById(R.id.gridImage7);
        gridImage6 = (ImageView) finder.findViewById(R.id.gridImage6);
        gridImage3 = (ImageView) finder.findViewById(R.id.gridImage3);
        gridImage2 = (ImageView) finder.findViewById(R.id.gridImage2);
        gridImage1 = (ImageView) finder.findViewById(R.id.gridImage1);
        gridImage8 = (ImageView) finder.findViewById(R.id.gridImage8);
        gridImage4 = (ImageView) finder.findViewById(R.id.gridImage4);
        gridImage5 = (ImageView) finder.findViewById(R.id.gridImage5);

        initGridImages();
    }

}
