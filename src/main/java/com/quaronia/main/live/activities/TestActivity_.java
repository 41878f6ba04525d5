package com.quaronia.main.live.activities;

public final class TestActivity_ extends TestActivity
        implements unnamed.ViewFinder, unnamed.InjectionTarget {
    private final unnamed.ViewInjector injectionHelper = new unnamed.ViewInjector();

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Installs this activity's injector only for the duration of super.onCreate and restores
        // the previous one afterwards. Intent extras are read first so streamJsonStr is available
        // during creation.
        final unnamed.ViewInjector previousInjector =
                unnamed.ViewInjector.replaceInjector(injectionHelper);
        unnamed.ViewInjector.register((unnamed.InjectionTarget) this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        unnamed.ViewInjector.replaceInjector(previousInjector);
        // Set after the previous injector is restored. The resulting view-changed notification
        // finds streamingView and runs initStreamingView.
        setContentView(2130903412);
    }

    @Override
    public final void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        // Every setContentView overload notifies, so streamingView is rebound after any layout
        // change.
        injectionHelper.notifyViewChanged((unnamed.ViewFinder) this);
    }

    @Override
    public final void setContentView(final android.view.View view,
                                     final android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((unnamed.ViewFinder) this);
    }

    @Override
    public final void setContentView(final android.view.View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((unnamed.ViewFinder) this);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final android.view.KeyEvent event) {
        // Back is handled here only below SDK 5. The key is still passed to super afterwards.
        if (unnamed.AppUtils.getSdkVersion() < 5 && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(final unnamed.ViewFinder finder) {
        streamingView = ((com.quaronia.main.live.widget.NiceStreamingView) finder
                .findViewById(2131624809));
        initStreamingView();
    }

    private void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // If the key is absent, streamJsonStr keeps its previous value.
            if (extras_.containsKey("streamJsonStrFromServer")) {
                streamJsonStr = extras_.getString("streamJsonStrFromServer");
            }
        }
    }

    @Override
    public final void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes streamJsonStr from the new intent. streamingView is not re-initialized here.
        readIntentExtras();
    }
}
