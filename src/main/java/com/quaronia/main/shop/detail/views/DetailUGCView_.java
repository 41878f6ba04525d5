/*
 * Extends DetailUGCView to inflate view_detail_ugc into itself, bind the thumbnail and both icons,
 * and route thumbnail clicks to onShowClick. The constructors register the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and then notifies, which makes
 * onViewChanged look up the views and attach the click handler. The static create methods call
 * onFinishInflate directly for views built in code.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailUGCView_ extends DetailUGCView
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from both create and
     * the framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public DetailUGCView_(Context context) {
        super(context);
        init_();
    }

    public DetailUGCView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailUGCView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DetailUGCView create(Context context) {
        DetailUGCView_ instance = new DetailUGCView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUGCView create(Context context, AttributeSet attrs, int defStyle) {
        DetailUGCView_ instance = new DetailUGCView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUGCView create(Context context, AttributeSet attrs) {
        DetailUGCView_ instance = new DetailUGCView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier so registerOnViewChangedListener attaches here, then
        // puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation, so each lookup finds the child with the matching id.
        imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_ugc);
        auditIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_audit);
        videoIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_video);
        // The click handler is attached only when the thumbnail view exists in the layout.
        if (imageView != null) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailUGCView_.this.onShowClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is inflated before notifying, so onViewChanged can bind to it.
            inflate(getContext(), R.layout.view_detail_ugc, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by the notifier to resolve child views within this instance.
        return findViewById(id);
    }
}
