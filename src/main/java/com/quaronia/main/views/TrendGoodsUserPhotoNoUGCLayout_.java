/*
 * Subclass that inflates the trend_goods_user_photo_no_ugc_layout into itself, then finds the
 * photo and title views and gives each one a click listener. The constructors register the view
 * with its own notifier. onFinishInflate inflates once and fires that notifier, which leads to
 * onViewChanged.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.NoUgcPhotoClickListener;
import unnamed.NoUgcTitleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsUserPhotoNoUGCLayout_
        extends TrendGoodsUserPhotoNoUGCLayout implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so the layout is never inflated twice into the same view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TrendGoodsUserPhotoNoUGCLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TrendGoodsUserPhotoNoUGCLayout_(Context context) {
        super(context);
        init();
    }

    public TrendGoodsUserPhotoNoUGCLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.trend_goods_user_photo_no_ugc_layout, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // This view's own injector is current only while the view registers; the previous notifier
        // is then restored for other views.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        photoView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo);
        titleView = (TextView) viewFinder.internalFindViewById(R.id.title);
        // Either view may be missing from the layout; a listener goes only on views that were
        // found.
        if (titleView != null) {
            titleView.setOnClickListener(new NoUgcTitleClickListener(this));
        }
        if (photoView != null) {
            photoView.setOnClickListener(new NoUgcPhotoClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
