/*
 * Subclass of OneImgTagView that inflates one_img_tag_view into itself and binds a tag container
 * and a single image. The constructors register the view with a private OnViewChangedNotifier
 * through init_. The first onFinishInflate inflates the layout and fires the notifier, and
 * onViewChanged then assigns tagContainer and imageView, wires click and long-click listeners to
 * the image and calls initListeners. buildFromContext and build both create an instance in code
 * and run onFinishInflate.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.TagContainerLayout;

import unnamed.OneImgTagClick;
import unnamed.OneImgTagLongClick;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OneImgTagView_ extends OneImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and binding to the first onFinishInflate call only.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OneImgTagView_(Context context) {
        super(context);
        init_();
    }

    public OneImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OneImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Uses the single-argument constructor, so the view gets no attributes; like build, it runs
     * onFinishInflate itself because no inflater will.
     */
    public static OneImgTagView buildFromContext(Context context) {
        OneImgTagView_ instance = new OneImgTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * attrs is passed on to the two-argument constructor.
     */
    public static OneImgTagView build(Context context, AttributeSet attrs) {
        OneImgTagView_ instance = new OneImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.one_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // Registration targets the installed notifier, so this view's notifier is installed for
        // the call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        tagContainer = (TagContainerLayout) hasViews.internalFindViewById(R.id.ll_tag_group_container);
        imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_img);
        // If the layout has no iv_img, imageView stays null and neither listener is set.
        if (imageView != null) {
            imageView.setOnClickListener(new OneImgTagClick(this));
            imageView.setOnLongClickListener(new OneImgTagLongClick(this));
        }
        // The parent hook here is initListeners, not initViews; it runs after both fields are
        // assigned, whether or not they were found.
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's expected type must match the view found.
        return (T) findViewById(id);
    }
}
