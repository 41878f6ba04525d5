/*
 * Binds TestActivity's views and intent extras. onCreate reads streamJsonStr from the intent, runs
 * the parent onCreate, then inflates the layout. Each setContentView variant notifies this
 * activity, so onViewChanged can look up streamingView and call initStreamingView once the JSON
 * string is already in place.
 */
package com.quaronia.main.live.activities;


import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
public final class TestActivity_ extends TestActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // This activity's own notifier must be current while registering, so the listener lands in
        // injectionHelper; the previous notifier is restored before the layout is set, and
        // setContentView notifies injectionHelper directly.
        final OnViewChangedNotifier previousInjector =
                OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.test_activity);
    }

    @Override
    public final void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(final android.view.View view,
                                     final android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(final android.view.View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final android.view.KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back press routed to onBackPressed
        // here; the key is still passed to the parent afterwards.
        if (unnamed.AppUtils.getSdkInt() < 5 && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        streamingView = ((com.quaronia.main.live.widget.NiceStreamingView) finder
                .internalFindViewById(R.id.streaming_view));
        initStreamingView();
    }

    private void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("streamJsonStrFromServer")) {
                streamJsonStr = extras_.getString("streamJsonStrFromServer");
            }
        }
    }

    @Override
    public final void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so streamJsonStr follows the new intent; a new intent without the key
        // keeps the old value.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast returns whatever view has the id, so a wrong type fails only where
        // the caller assigns it.
        return (T) findViewById(id);
    }
}
