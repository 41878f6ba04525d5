package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates the five-cell layout into itself and binds the cell fields by id.
 */
public final class FiveGridContainer_ extends FiveGridContainer
        implements ViewFinder, ViewChangedListener {

    private boolean viewInflated = false;

    private final ViewInjector viewHelper = new ViewInjector();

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
        // The flag stops a second inflation and rebinding if onFinishInflate runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.layout_grid_container_five, this);
            // The cells are bound here, after inflation, via bindViews.
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewHelper() {
        // This view's viewHelper is the current notifier only during registration. The previous
        // notifier is restored afterwards.
        ViewInjector previousViewInjector = ViewInjector.replaceNotifier(viewHelper);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(previousViewInjector);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        gridImage2 = (ImageView) finder.findViewById(R.id.gridImage2);
        gridImage4 = (ImageView) finder.findViewById(R.id.gridImage4);
        gridImage5 = (ImageView) finder.findViewById(R.id.gridImage5);
        gridImage3 = (ImageView) finder.findViewById(R.id.gridImage3);
        gridImage1 = (ImageView) finder.findViewById(R.id.gridImage1);

        initGridImages();
    }

}
