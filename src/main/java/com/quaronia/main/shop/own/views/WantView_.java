package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.frc;
import unnamed.frd;
import unnamed.fre;

/**
 * Subclass that inflates view_want and assigns imageView and nameText before setupViews runs.
 */
public final class WantView_
        extends WantView
        implements frc, frd
{

    private boolean hasInjected = false;
    private final fre injectionHelper_ = new fre();

    /**
     * There is no create factory here. A view built with new gets its layout only once
     * onFinishInflate is called.
     */
    public WantView_(Context context) {
        super(context);
        initInjection();
    }

    public WantView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public WantView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // The flag lets view_want be inflated only once, even if onFinishInflate runs again.
        if (!hasInjected) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_want, this);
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
        // Both fields are assigned before setupViews, and bindData needs them later.
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name));
        setupViews();
    }

}
