package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Container that inflates its own children and assigns leftImage and rightImage once the layout
 * exists.
 */
public final class TwoGridContainer_
        extends TwoGridContainer
        implements ViewFinder, ViewChangedListener {

    private boolean inflated = false;
    private final ViewInjector lifecycleHelper = new ViewInjector();

    public TwoGridContainer_(Context context) {
        super(context);
        setupHelpers();
    }

    public TwoGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHelpers();
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and
        // duplicating the children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2130903622, this);
            lifecycleHelper.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void setupHelpers() {
        // The helper is the active notifier only while this view registers, and the previous one
        // is restored afterwards.
        ViewInjector previousInjector = ViewInjector.replaceNotifier(lifecycleHelper);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(previousInjector);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        leftImage = (ImageView) viewFinder.findViewById(R.id.leftImage);
        rightImage = (ImageView) viewFinder.findViewById(R.id.rightImage);
        // Called only after both images are assigned, since setupViews may use them.
        setupViews();
    }

}
