package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the tile layout once, binds the photo and tag container, then configures the image.
 */
public final class SmallTagItemView_ extends SmallTagItemView implements ViewFinder, ViewChangedListener {
    private boolean inflated;
    private ViewInjector inflateHelper;

    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation to a single run.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), 2130903568, this);
            this.inflateHelper.inject(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.photoView = (SquareDraweeView) viewFinder.findViewById(R.id.photo_view);
        this.tagContainer = (TagContainerLayout) viewFinder.findViewById(R.id.tag_container);
        // Runs after binding, so setIsWebPEnabled must be called before inflation finishes.
        initImage();
    }
}
