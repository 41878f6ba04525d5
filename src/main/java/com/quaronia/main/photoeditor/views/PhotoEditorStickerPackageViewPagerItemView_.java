package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class PhotoEditorStickerPackageViewPagerItemView_ extends PhotoEditorStickerPackageViewPagerItemView
        implements ViewFinder, ViewChangedListener {

    private boolean viewsInjected = false;

    private final ViewInjector viewChangedHelper = new ViewInjector();

    public PhotoEditorStickerPackageViewPagerItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(viewChangedHelper);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    /**
     * attrs is ignored and null is passed. onFinishInflate is called by hand because no inflater
     * calls it for a view built in code.
     */
    public static PhotoEditorStickerPackageViewPagerItemView build(Context context, AttributeSet attrs) {
        PhotoEditorStickerPackageViewPagerItemView_ i = new PhotoEditorStickerPackageViewPagerItemView_(context, null);
        i.onFinishInflate();
        return i;
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and binding of recyclerView happen once. Later calls only reach the
        // superclass.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), 2130903496, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        recyclerView = (RecyclerView) finder.findViewById(2131625393);
    }
}
