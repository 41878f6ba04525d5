package com.quaronia.main.guide.lifecycle;

/**
 * Receives the lifecycle of the fragment that a guide is attached to (ListenerFragment).
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
