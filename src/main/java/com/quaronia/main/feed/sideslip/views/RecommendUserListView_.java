package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.views.RecommendUserThumbnailFourView;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.ItemListener;
import unnamed.RecommendUserListClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the user-list layout and binds the cover, title, thumbnails and action
 * view.
 */
public final class RecommendUserListView_ extends RecommendUserListView implements ViewFinder, InjectionTarget {

    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();

    private RecommendUserListView_(Context context, ItemListener itemListener) {
        super(context, itemListener);
        ViewInjector injector = ViewInjector.replaceNotifier(binder);
        ViewInjector.registerTarget((InjectionTarget) this);
        ViewInjector.replaceNotifier(injector);
    }

    /**
     * Calls onFinishInflate itself, since a view built in code is not inflated from XML.
     */
    public static RecommendUserListView create(Context context, ItemListener itemListener) {
        RecommendUserListView_ instance = new RecommendUserListView_(context, itemListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation and binding to a single pass. The super call runs each time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2130903772, this);
            binder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        firstThumbnail = (RecommendUserThumbnailFourView) finder.findViewById(2131625835);
        secondThumbnail = (RecommendUserThumbnailFourView) finder.findViewById(2131625836);
        coverView = (SquareDraweeView) finder.findViewById(2131625758);
        titleView = (TextView) finder.findViewById(2131624754);
        thirdThumbnail = (RecommendUserThumbnailFourView) finder.findViewById(2131625837);

        // Looked up only to attach a click listener; no field keeps it.
        View actionView = finder.findViewById(2131625829);
        if(actionView != null) {
            actionView.setOnClickListener(new RecommendUserListClickListener(this));
        }

        // Called last because it reads the three thumbnail fields assigned above.
        setupThumbnails();
    }
}
