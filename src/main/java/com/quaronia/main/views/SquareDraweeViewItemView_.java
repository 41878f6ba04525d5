/*
 * Builds SquareDraweeViewItemView's content: on the first onFinishInflate it inflates
 * square_draweeview_item into itself, then onViewChanged looks up image and loadingView, hooks a
 * click listener on loadingView and runs initViews. The constructor registers this instance with
 * its own notifier so that notifyViewChanged reaches it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.nicevideo.R;

import unnamed.ItemClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SquareDraweeViewItemView_
        extends SquareDraweeViewItemView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SquareDraweeViewItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static current notifier is swapped only for the registration; restoring it
        // afterwards leaves the notifier of any enclosing construction in place.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.square_draweeview_item, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews aHasViews) {
        // The drawee has id image_2 in this layout, not image.
        image = (SquareDraweeView) aHasViews.internalFindViewById(R.id.image_2);
        loadingView = (ImageView) aHasViews.internalFindViewById(R.id.loading_view);

        if (loadingView != null) {
            loadingView.setOnClickListener(new ItemClickListener(this));
        }

        // initViews dereferences image, so it must follow the lookups.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
