/*
 * Adds layout inflation and view binding to NiceLivePlayerView. Each constructor registers the
 * view as a listener on its own notifier. The first onFinishInflate inflates the layout into the
 * view and notifies that listener, and onViewChanged then binds loadingStub and runs initPlayer.
 * The create factories build an instance and call onFinishInflate at once, so views built in code
 * get the same setup.
 */
package com.quaronia.main.live.view.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLivePlayerView_ extends NiceLivePlayerView
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public NiceLivePlayerView_(Context context) {
        super(context);
        initViewHelper();
    }

    private void initViewHelper() {
        // The own notifier is swapped in only while registering and the previous one is then
        // restored, so this view's listener lands on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NiceLivePlayerView create(Context context) {
        NiceLivePlayerView_ instance = new NiceLivePlayerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the stub that showLoading and showLoadingView inflate later, then creates the
        // player.
        this.loadingStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_loading_view);
        initPlayer();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates the layout and runs initPlayer, so later calls do not add a
        // second player.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.nice_player_view_layoutv2, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public NiceLivePlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    public static NiceLivePlayerView create(Context context, AttributeSet attrs) {
        NiceLivePlayerView_ instance = new NiceLivePlayerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
