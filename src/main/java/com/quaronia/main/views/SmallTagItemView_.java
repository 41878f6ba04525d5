/*
 * Subclass that inflates and binds SmallTagItemView and is built only through create, which sets
 * the cell size and then forces inflation. The instance initializer registers the view with its
 * private notifier. onFinishInflate inflates the layout once and notifies, and onViewChanged binds
 * the photo and the tag container before initImage runs.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmallTagItemView_ extends SmallTagItemView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    {
        // Runs right after the superclass constructor, so registration is done before create
        // continues.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.small_tag_item_view, this);
            this.inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.photoView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_view);
        this.tagContainer = (TagContainerLayout) viewFinder.internalFindViewById(R.id.tag_container);
        initImage();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Private, so create is the only way to build this view.
     */
    private SmallTagItemView_(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** A cell of the given size, inflated and bound. */
    public static SmallTagItemView create(android.content.Context context, android.util.AttributeSet attrs, int width, int height) {
        SmallTagItemView_ view = new SmallTagItemView_(context, attrs);
        // Sizes are set before inflation, and onMeasure reports them from the first pass on.
        setItemWidth(view, width);
        setItemHeight(view, height);
        // A view built in code is not inflated from XML, so onFinishInflate is called here to
        // inflate the layout and bind the fields.
        view.onFinishInflate();
        return view;
    }
}
