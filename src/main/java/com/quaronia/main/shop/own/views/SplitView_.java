package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import unnamed.frc;
import unnamed.frd;
import unnamed.fre;

/**
 * Subclass that inflates view_split. It has no child fields to assign, so it only runs setupViews.
 */
public final class SplitView_
        extends SplitView
        implements frc, frd
{

    private boolean hasInjected = false;
    private final fre injectionHelper_ = new fre();

    public SplitView_(Context context) {
        super(context);
        initInjection();
    }

    public SplitView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public SplitView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    public static SplitView create(Context context) {
        // A view built in code is never inflated from XML, so onFinishInflate is called here to
        // load its layout.
        SplitView_ view_ = new SplitView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // The flag lets view_split be inflated only once, even if onFinishInflate runs again.
        if (!hasInjected) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_split, this);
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
        // No views are looked up here. Only the minimum height from setupViews applies.
        setupViews();
    }

}
