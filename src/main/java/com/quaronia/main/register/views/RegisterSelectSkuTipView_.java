package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates view_register_select_sku_tip and assigns tipView, creatable in code or from XML.
 */
public final class RegisterSelectSkuTipView_
    extends RegisterSelectSkuTipView
    implements ViewFinder, ViewChangeListener
{

    private boolean alreadyInflated = false;

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    public RegisterSelectSkuTipView_(Context context) {
        super(context);
        registerNotifier();
    }

    public RegisterSelectSkuTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    /**
     * build() calls onFinishInflate directly because no inflater does so for views created in
     * code.
     */
    public static RegisterSelectSkuTipView build(Context context) {
        RegisterSelectSkuTipView_ instance = new RegisterSelectSkuTipView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RegisterSelectSkuTipView build(Context context, AttributeSet attrs) {
        RegisterSelectSkuTipView_ instance = new RegisterSelectSkuTipView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.registerNotifier(viewNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.registerNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflate once. A repeated call would add a second copy of the layout.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_register_select_sku_tip, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        this.tipView = view.findViewById2(R.id.tv_tip);
    }

    @Override
    public<T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }

}
