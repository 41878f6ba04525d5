/*
 * Subclass of EightGridContainer that builds its children and fills the injected image fields. On
 * the first onFinishInflate it inflates layout_grid_container_eight into itself. Its notifier then
 * calls onViewChanged, which looks up the eight ImageViews by id and calls initGridImages, and
 * setData can only run after that. The base class never assigns these fields itself, so working
 * instances are of this class.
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

public final class EightGridContainer_ extends EightGridContainer
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a repeated onFinishInflate does not add a second copy of the
     * layout.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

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
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.layout_grid_container_eight, this);
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewHelper() {
        // Registration goes to whichever notifier is current. viewHelper is made current only for
        // this call, and the previous notifier is then restored.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        gridImage7 = (ImageView) finder.internalFindViewById(R.id.gridImage7);
        gridImage6 = (ImageView) finder.internalFindViewById(R.id.gridImage6);
        gridImage3 = (ImageView) finder.internalFindViewById(R.id.gridImage3);
        gridImage2 = (ImageView) finder.internalFindViewById(R.id.gridImage2);
        gridImage1 = (ImageView) finder.internalFindViewById(R.id.gridImage1);
        gridImage8 = (ImageView) finder.internalFindViewById(R.id.gridImage8);
        gridImage4 = (ImageView) finder.internalFindViewById(R.id.gridImage4);
        gridImage5 = (ImageView) finder.internalFindViewById(R.id.gridImage5);

        // The gridImages list is built only after all eight fields hold their views, so it
        // contains no nulls from before the lookup.
        initGridImages();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
