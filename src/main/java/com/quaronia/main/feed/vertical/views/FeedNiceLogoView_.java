package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Generated binding subclass. Create it through build() or XML inflation so the layout is inflated
 * and logoImage is bound.
 */
public final class FeedNiceLogoView_ extends FeedNiceLogoView
        implements ViewFinder, ViewChangeListener {

    private boolean viewsInjected = false;
    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    public FeedNiceLogoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    /**
     * Not inflated from XML, so onFinishInflate is called by hand to inflate the layout and bind
     * the views.
     */
    public static FeedNiceLogoView build(Context context, AttributeSet attrs) {
        FeedNiceLogoView_ instance = new FeedNiceLogoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notifier is swapped in only for registration, then the previous one is restored, so
     * other views' notifiers stay untouched.
     */
    private void registerViewChangedNotifier() {
        ViewChangeNotifier lastNotifier =
                ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(lastNotifier);
    }

    @Override public void onFinishInflate() {
        // The guard keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.view_nice_logo, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        logoImage = (ImageView) hasViews.findViewById2(R.id.header);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
