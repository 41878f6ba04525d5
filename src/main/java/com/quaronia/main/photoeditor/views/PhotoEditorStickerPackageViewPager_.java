/*
 * Generated companion for the sticker pager view. It inflates the pager layout into this view,
 * binds the container, pager and indicator into the parent's fields, and offers build for creating
 * it in code. The constructor registers this view with a private notifier; onFinishInflate
 * inflates once and notifies that helper, which runs onViewChanged.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorStickerPackageViewPager_ extends PhotoEditorStickerPackageViewPager
        implements HasViews, OnViewChangedListener {

    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public PhotoEditorStickerPackageViewPager_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registration goes to this instance's helper during the swap, and the previous notifier
        // is restored so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Views made in code get no XML inflation callback, so onFinishInflate is called here to
     * inflate and bind the children before the view is handed out.
     */
    public static PhotoEditorStickerPackageViewPager build(Context context, AttributeSet attrs) {
        PhotoEditorStickerPackageViewPager_ i = new PhotoEditorStickerPackageViewPager_(context, null);
        i.onFinishInflate();
        return i;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen once per instance even if onFinishInflate runs more than
        // once.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.photo_editor_sticker_package_view_pager, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // setData uses all three of these fields, so this binding must happen before any setData
        // call.
        container = (RelativeLayout) finder.internalFindViewById(R.id.menu_layout);
        viewPager = (ViewPager) finder.internalFindViewById(R.id.view_pager_4);
        indicator = (CirclePageIndicator) finder.internalFindViewById(R.id.privacy_layout_2);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
