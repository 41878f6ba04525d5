/*
 * Extends StorageSellActivity so that initViews runs once the layout is in place. onCreate
 * registers this activity with its notifier and runs the superclass onCreate, which registers it
 * with EventBus. It then sets activity_fragment_container, and the setContentView override fires
 * onViewChanged, which calls initViews. IntentBuilder launches this subclass and chooses how to
 * start it for a result.
 */
package com.quaronia.main.shop.storagesell;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.title_storage_sell)
public final class StorageSellActivity_ extends StorageSellActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current during creation so that the registration in
        // initInjector goes to it; the previous notifier is restored right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Called after the superclass onCreate, so initViews, triggered through setContentView,
        // runs after the EventBus registration and the window background setup.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Fires on every setContentView(int) call, so each call runs initViews again.
        injector.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        initViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, StorageSellActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority, then an Activity context. For any other context the
            // activity starts without a result, and requestCode is ignored.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
