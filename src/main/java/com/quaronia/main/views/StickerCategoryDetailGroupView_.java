package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import unnamed.ViewFinder;
import unnamed.ViewChangeListener;
import unnamed.ViewBinderHelper;

public final class StickerCategoryDetailGroupView_ extends StickerCategoryDetailGroupView
    implements ViewFinder, ViewChangeListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean viewInflated = false;

    private final ViewBinderHelper viewNotifier = new ViewBinderHelper();

    public StickerCategoryDetailGroupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static notifier is swapped to this view's own while registering, so the listener
        // attaches to viewNotifier. The previous notifier is then restored so other views are
        // unaffected.
        ViewBinderHelper previousNotifier = ViewBinderHelper.replaceNotifier(viewNotifier);
        ViewBinderHelper.registerOnViewChangedListener((ViewChangeListener)this);
        ViewBinderHelper.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Children exist only after this inflate. The notify call then fills childView,
            // arrowIcon and titleText.
            inflate(getContext(), R.layout.view_sticker_category_detail_group, this);
            viewNotifier.notifyViewChanged((ViewFinder)this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        childView = ((StickerCategoryDetailChildView) finder.findViewById(2131560310));
        arrowIcon = ((ImageView) finder.findViewById(R.id.arrow_icon));
        titleText = ((TextView) finder.findViewById(R.id.title));
    }

}
