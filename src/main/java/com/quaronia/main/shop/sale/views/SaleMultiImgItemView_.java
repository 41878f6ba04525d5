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

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates view_sale_multi_photo_detail_item into itself, binds the fields, then runs init(). Get
 * an instance through build() or XML so that inflation happens.
 */
public final class SaleMultiImgItemView_
        extends SaleMultiImgItemView
        implements ViewFinder, ViewChangeListener
{

    /**
     * Set on the first onFinishInflate, so build() and the framework's own call do not inflate the
     * layout twice.
     */
    private boolean inflated = false;

    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    public SaleMultiImgItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static SaleMultiImgItemView build(Context context) {
        SaleMultiImgItemView_ instance = new SaleMultiImgItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // The listener is registered on this instance's own notifier. The previous current
        // notifier is restored so views built around this one keep theirs.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        this.photoView = ((PhotoView) view.findViewByIdTyped(R.id.img_pic));
        this.progressBar = ((ProgressBar) view.findViewByIdTyped(R.id.progressbar));
        this.descText = ((TextView) view.findViewByIdTyped(R.id.tv_photo_desc));
        this.txtNumLayout = ((FrameLayout) view.findViewByIdTyped(R.id.fl_txt_num));
        this.txtNumIndicator = ((TextView) view.findViewByIdTyped(R.id.txt_num_indicator));
        // Every field must be bound before init() runs: it configures photoView and sets a click
        // listener on multiImgLayout. Each id must exist in the layout, or init throws on a null
        // field.
        this.multiImgLayout = ((RelativeLayout) view.findViewByIdTyped(R.id.multi_img_detail_layout));
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_sale_multi_photo_detail_item, this);
            notifier.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, even when inflation is skipped.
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
     * Needs API 21, like the four-argument parent constructor it calls.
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
    public <T extends View> T findViewByIdTyped(int id) {
        return findViewById(id);
    }

}
