/*
 * Makes the identify card usable as a view. Its first onFinishInflate inflates the card layout
 * into itself, then fires a private notifier whose onViewChanged looks up the pic view and assigns
 * picView. Each constructor registers this view with that notifier. The static build methods call
 * onFinishInflate themselves, so views created in code get the same setup as views inflated from
 * XML.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverIdentifyView_ extends SkuDiscoverIdentifyView
    implements HasViews, OnViewChangedListener {


    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The framework does not call onFinishInflate on a view built in code, so it is called here to
     * inflate and bind before the view is returned.
     */
    public static SkuDiscoverIdentifyView buildFromContext(Context context) {
        SkuDiscoverIdentifyView_ view = new SkuDiscoverIdentifyView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverIdentifyView buildFromAttrs(Context context, AttributeSet attrs) {
        SkuDiscoverIdentifyView_ view = new SkuDiscoverIdentifyView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverIdentifyView buildFromAttrsStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverIdentifyView_ view = new SkuDiscoverIdentifyView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverIdentifyView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewChangedListener();
    }
    public SkuDiscoverIdentifyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }
    public SkuDiscoverIdentifyView_(Context context) {
        super(context);
        registerViewChangedListener();
    }
    /**
     * Makes this view's own notifier the static current one just long enough to register, then
     * restores the previous one, so the listener lands only on this instance's notifier.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.picView = ((RemoteDraweeView) viewFinder.internalFindViewById(R.id.pic));
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflate when both a build method and the framework call
        // onFinishInflate.
        if (!(this.hasInflated)) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.view_sku_discover_identify, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
