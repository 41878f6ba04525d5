package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.ui.viewpagerindicator.RecycleCircleIndicator;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class PhotoEditorStickerPackageViewPager_ extends PhotoEditorStickerPackageViewPager
        implements ViewFinder, ViewChangedListener {

    private boolean viewsInjected = false;

    private final ViewInjector viewChangedHelper = new ViewInjector();

    public PhotoEditorStickerPackageViewPager_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(viewChangedHelper);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    /**
     * attrs is ignored and null is passed. onFinishInflate is called directly so the layout is
     * inflated and container, viewPager and indicator are bound before setData.
     */
    public static PhotoEditorStickerPackageViewPager build(Context context, AttributeSet attrs) {
        PhotoEditorStickerPackageViewPager_ i = new PhotoEditorStickerPackageViewPager_(context, null);
        i.onFinishInflate();
        return i;
    }

    @Override
    public final void onFinishInflate() {
        // Inflation happens only once. Calling this again skips straight to the superclass.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), 2130903495, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        container = (RelativeLayout) finder.findViewById(2131624550);
        viewPager = (ViewPager) finder.findViewById(2131624820);
        indicator = (RecycleCircleIndicator) finder.findViewById(2131624480);

    }
}
