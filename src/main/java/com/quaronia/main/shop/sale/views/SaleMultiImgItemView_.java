/*
 * Subclass that inflates view_sale_multi_photo_detail_item, binds the six child views and then
 * runs init. Each constructor, including the four-argument one, registers with this view's own
 * notifier. onFinishInflate inflates the layout once and fires onViewChanged. The build factories
 * call onFinishInflate at once, so a page made in code is ready for bind.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SaleMultiImgItemView_
        extends SaleMultiImgItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SaleMultiImgItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static SaleMultiImgItemView build(Context context) {
        SaleMultiImgItemView_ instance = new SaleMultiImgItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier for the registration, then restores the previous one so other
     * views are not affected.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.photoView = ((PhotoView) view.internalFindViewById(R.id.img_pic));
        this.progressBar = ((ProgressBar) view.internalFindViewById(R.id.progressbar));
        this.descText = ((TextView) view.internalFindViewById(R.id.tv_photo_desc));
        this.txtNumLayout = ((FrameLayout) view.internalFindViewById(R.id.fl_txt_num));
        this.txtNumIndicator = ((TextView) view.internalFindViewById(R.id.txt_num_indicator));
        this.multiImgLayout = ((RelativeLayout) view.internalFindViewById(R.id.multi_img_detail_layout));
        // Called only after all six views are assigned, because initPhoto and the click listener
        // use photoView, progressBar and multiImgLayout.
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_sale_multi_photo_detail_item, this);
            // Runs after inflation so the lookups find the new children.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static SaleMultiImgItemView build(Context context, AttributeSet attrs) {
        SaleMultiImgItemView_ instance = new SaleMultiImgItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SaleMultiImgItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public static SaleMultiImgItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SaleMultiImgItemView_ instance = new SaleMultiImgItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Uses the four-argument RelativeLayout constructor, which the superclass marks with TargetApi
     * LOLLIPOP.
     */
    public SaleMultiImgItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initNotifier();
    }

    public static SaleMultiImgItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SaleMultiImgItemView_ instance = new SaleMultiImgItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public SaleMultiImgItemView_(Context context) {
        super(context);
        initNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own tree, where the layout was inflated.
        return findViewById(id);
    }

}
