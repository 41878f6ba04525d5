/*
 * Forwards a fragment's start, stop, destroy-view and destroy callbacks to one optional
 * LifecycleListener given through setListener. Each callback calls super first and then the
 * listener, so the listener runs after the fragment's own handling. With no listener set, the
 * callbacks only do the default work and log.
 */
package com.quaronia.main.guide.lifecycle;

import androidx.fragment.app.Fragment;

import com.quaronia.utils.Log;

public class ListenerFragment extends Fragment {

    LifecycleListener listener;

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("onStart: ");
        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }

    }
}
