/*
 * Ties greenrobot EventBus registration to the activity lifecycle for subclasses annotated with
 * BindEventBus. Such an activity registers itself on every start and unregisters on destroy;
 * subclasses without the annotation never touch the bus.
 */
package com.quaronia.main.base.activity;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.utils.eventbus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Kotlin BaseActivity 基类
 */
public class KtBaseActivity extends BaseActivity {

    private void registerEventBus() {
        // The isRegistered check keeps a later onStart, after a stop, from registering a second
        // time, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            unregisterEventBus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            registerEventBus();
        }
    }
}
