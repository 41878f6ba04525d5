/*
 * Generated companion for the page item view. It inflates the page layout once, binds the
 * RecyclerView into the parent's field and offers build for creating the view in code. Binding
 * follows the same path as the other generated views: register with a private notifier at
 * construction, then inflate and notify in onFinishInflate.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorStickerPackageViewPagerItemView_ extends PhotoEditorStickerPackageViewPagerItemView
        implements HasViews, OnViewChangedListener {

    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public PhotoEditorStickerPackageViewPagerItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Swapping the notifier for a moment routes the registration into this instance's helper;
        // the old notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A view created in code is not inflated from XML, so onFinishInflate is called by hand to
     * inflate the layout and bind recyclerView before the view is returned.
     */
    public static PhotoEditorStickerPackageViewPagerItemView build(Context context, AttributeSet attrs) {
        PhotoEditorStickerPackageViewPagerItemView_ i = new PhotoEditorStickerPackageViewPagerItemView_(context, null);
        i.onFinishInflate();
        return i;
    }

    @Override
    public final void onFinishInflate() {
        // The guard stops a later onFinishInflate call from inflating the layout a second time
        // into the same view.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.photo_editor_sticker_package_view_pager_item_view, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // setData uses this field right away, so the view must be bound before setData is called.
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view_3);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
