/*
 * A concrete subclass of StickerCategoryDetailGroupView that inflates its layout and binds the
 * title, arrow and child view fields. The constructor registers this view with its own notifier.
 * onFinishInflate() then inflates the layout once and fires that notifier, which calls
 * onViewChanged() to look up and assign the fields. The base class methods depend on this binding
 * having happened.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerCategoryDetailGroupView_ extends StickerCategoryDetailGroupView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StickerCategoryDetailGroupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The global notifier is swapped for this instance's own, so the registration lands on
        // viewNotifier. The previous notifier is then restored, so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a repeated call from inflating the layout a second time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_sticker_category_detail_group, this);
            viewNotifier.notifyViewChanged((HasViews)this);
        }
        // The base handler runs only after the fields are bound.
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        childView = ((StickerCategoryDetailChildView) finder.internalFindViewById(2131560310));
        arrowIcon = ((ImageView) finder.internalFindViewById(R.id.arrow_icon));
        titleText = ((TextView) finder.internalFindViewById(R.id.title));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: the caller's expected type must match the view's real class,
        // or a ClassCastException follows at the call site.
        return (T) findViewById(id);
    }
}
