package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuBarcodeView;

import unnamed.frc;
import unnamed.frd;
import unnamed.fre;

/**
 * Subclass that inflates view_own and assigns imageView and barcodeView before setupViews runs.
 */
public final class OwnView_
        extends OwnView
        implements frc, frd
{

    private boolean hasInjected = false;
    private final fre injectionHelper_ = new fre();

    /**
     * There is no create factory here. A view built with new gets its layout only once
     * onFinishInflate is called.
     */
    public OwnView_(Context context) {
        super(context);
        initInjection();
    }

    public OwnView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public OwnView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // The flag lets view_own be inflated only once, even if onFinishInflate runs again.
        if (!hasInjected) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_own, this);
            injectionHelper_.a(((frc) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        fre previousContext_ = fre.a(injectionHelper_);
        fre.a(((frd) this));
        fre.a(previousContext_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(frc hasViews) {
        imageView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic));
        // Both fields must be assigned before setupViews.
        barcodeView = ((SkuBarcodeView) hasViews.internalFindViewById(R.id.view_sku_barcode));
        setupViews();
    }

}
