package com.quaronia.main.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

@TargetApi(12)
public final class NiceBoxAnimView_ extends NiceBoxAnimView
        implements ViewFinder, InjectionTarget {

    /**
     * Set on the first onFinishInflate so the layout is inflated only once.
     */
    private boolean hasInflated_ = false;
    private final ViewInjector viewBinder = new ViewInjector();

    public NiceBoxAnimView_(Context context,
                            AttributeSet attrs) {

        super(context, attrs);
        final ViewInjector oldBinder = ViewInjector.replace(viewBinder);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replace(oldBinder);
    }


    @Override
    public final void onFinishInflate() {
        if (!hasInflated_) {
            hasInflated_ = true;
            // Inflates nicebox_anim_layout into this view.
            inflate(getContext(), R.layout.nicebox_anim_layout, this);
            viewBinder.notifyViewChanged((ViewFinder) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final ViewFinder finder) {
        animImage = (ImageView) finder.findViewById(R.id.anim_image);
        // The animation starts as soon as animImage is bound; calling it earlier would animate a
        // null target.
        startAnimation();
    }

}
