package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates publish_preview_itemview_layout into itself, binds photoView, tagContainer and
 * skuContainer, then runs setupViews.
 */
public final class PublishPreviewItemView_ extends PublishPreviewItemView implements ViewFinder, ViewChangeListener {

    private boolean viewInflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public PublishPreviewItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    /**
     * For creating the view in code. Calling onFinishInflate here inflates and binds the children
     * before the instance is returned.
     */
    public static PublishPreviewItemView build(Context context, AttributeSet attrs) {
        PublishPreviewItemView_ instance = new PublishPreviewItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedListener() {
        // Makes this instance's notifier current just for the registration, then restores the
        // previous one so other views are not affected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        photoView = (PhotoView) view.findViewById2(R.id.img_pic);
        tagContainer = (TagContainerLayout) view.findViewById2(R.id.tag_container);
        skuContainer = (SkuContainerLayout) view.findViewById2(R.id.sku_container);
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound twice if onFinishInflate runs
        // more than once.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.publish_preview_itemview_layout, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
