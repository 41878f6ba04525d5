/*
 * Subclass that gives PublishPreviewItemView its content. On the first onFinishInflate it inflates
 * the item layout into itself, and its own notifier then calls onViewChanged, which looks up the
 * photo, tag and SKU views by id and runs setupViews. Views inflated from XML, where the framework
 * calls onFinishInflate, and views made in code through build both take this path.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PublishPreviewItemView_ extends PublishPreviewItemView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated at most once per instance, however many times onFinishInflate
     * is called.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PublishPreviewItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public static PublishPreviewItemView build(Context context, AttributeSet attrs) {
        PublishPreviewItemView_ instance = new PublishPreviewItemView_(context, attrs);
        // A view created in code is not inflated by the framework, so build calls onFinishInflate
        // itself.
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedListener() {
        // Makes this view's notifier the static current one only for the registration call and
        // then restores the previous one, so this view is registered with its own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        photoView = (PhotoView) view.internalFindViewById(R.id.img_pic);
        tagContainer = (TagContainerLayout) view.internalFindViewById(R.id.tag_container);
        skuContainer = (SkuContainerLayout) view.internalFindViewById(R.id.sku_container);
        // Fields are assigned before setupViews so that bindListeners sees the bound views.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.publish_preview_itemview_layout, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
