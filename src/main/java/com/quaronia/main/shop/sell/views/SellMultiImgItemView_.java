/*
 * Concrete form of SellMultiImgItemView that inflates view_sell_multi_photo_detail_item into
 * itself once, on the first onFinishInflate. It then binds the photo, progress bar, description
 * and counter views and calls init, so the image listeners get installed. It mirrors all four
 * parent constructors, each registering this view with its own notifier. There is one static build
 * method per constructor, each running onFinishInflate immediately, so item views created in code
 * are ready as soon as they are returned.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SellMultiImgItemView_ extends SellMultiImgItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation and a second listener setup if onFinishInflate is called again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SellMultiImgItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public static SellMultiImgItemView build(Context context) {
        SellMultiImgItemView_ instance = new SellMultiImgItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellMultiImgItemView buildWithAttrs(Context context, AttributeSet attrs) {
        SellMultiImgItemView_ instance = new SellMultiImgItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellMultiImgItemView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SellMultiImgItemView_ instance = new SellMultiImgItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static SellMultiImgItemView buildWithStyleAndRes(Context context, AttributeSet attrs, int defStyle,
                                                            int defStyleRes) {
        SellMultiImgItemView_ instance = new SellMultiImgItemView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public SellMultiImgItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public SellMultiImgItemView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initListeners();
    }

    public SellMultiImgItemView_(Context context) {
        super(context);
        initListeners();
    }

    /**
     * Swaps in this view's notifier only long enough to register onViewChanged on it, then
     * restores the previous notifier.
     */
    private void initListeners() {
        final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        photoView = (PhotoView) view.internalFindViewById(R.id.img_pic);
        progressBar = (ProgressBar) view.internalFindViewById(R.id.progressbar);
        descText = (TextView) view.internalFindViewById(R.id.tv_photo_desc);
        indexText = (TextView) view.internalFindViewById(R.id.txt_num_indicator);
        // init dereferences photoView and progressBar, so it must follow these lookups.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_sell_multi_photo_detail_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Searches only this view's subtree; onViewChanged reaches it through the HasViews interface.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
