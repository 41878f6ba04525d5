/*
 * Reads the platform argument, offers a builder, forwards permission results to
 * RecommendUserFragmentV5Permissions and guards loadContactsWithPermission. onCreate injects
 * platform before super.onCreate, and onCreateView keeps the root for internalFindViewById.
 * loadContactsWithPermission and onRequestPermissionsResult share permissionRequestPending. The
 * first call runs the permission check, which calls the method back, and the second call does the
 * base work.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserFragmentV5_
        extends RecommendUserFragmentV5
        implements HasViews {

    /**
     * The Bundle key written by withPlatform and read by readPlatformArgument.
     */
    public static final String PLATFORM_KEY = "platform";
    /**
     * False means the next loadContactsWithPermission starts a check; true means the base work
     * runs on the next call.
     */
    private boolean permissionRequestPending;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only injectArguments runs under this notifier; this class registers no listener on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecommendUserFragmentV5Builder builder() {
        return new RecommendUserFragmentV5Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    private void injectArguments(Bundle savedInstanceState_) {
        readPlatformArgument();
    }

    private void readPlatformArgument() {
        final Bundle args = getArguments();
        // With no arguments or no "platform" key, platform keeps its current value.
        if (args == null)
            return;
        if (args.containsKey(PLATFORM_KEY)) {
            platform = args.getString(PLATFORM_KEY);
        }
    }

    public static class RecommendUserFragmentV5Builder
            extends FragmentBuilder<RecommendUserFragmentV5Builder, RecommendUserFragmentV5> {

        /**
         * The builder returns RecommendUserFragmentV5_, so the injection and the guard below
         * apply, unlike newInstance.
         */
        public RecommendUserFragmentV5Builder withPlatform(String platform) {
            args.putString(PLATFORM_KEY, platform);
            return this;
        }

        @Override
        public RecommendUserFragmentV5 build() {
            RecommendUserFragmentV5_ fragment_ =
                    new RecommendUserFragmentV5_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper sends the result to loadContactsWithPermission or to a denial handler. The
        // flag is then cleared, so a later call starts with the check again.
        RecommendUserFragmentV5Permissions.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionRequestPending = false;
    }

    // The first call goes through the permission check; the call that comes back from it runs the real work.
    @Override
    void loadContactsWithPermission() {
        // When the permission is held, the first call sets the flag and the helper calls back at
        // once; the flag is then true, so it is cleared and the base method runs. When the
        // permission is not held, the callback comes after onRequestPermissionsResult.
        if(!permissionRequestPending) {
            permissionRequestPending = true;
            RecommendUserFragmentV5Permissions.needsPermissionWithCheck(this);
        } else {
            permissionRequestPending = false;
            super.loadContactsWithPermission();
        }
    }
}
