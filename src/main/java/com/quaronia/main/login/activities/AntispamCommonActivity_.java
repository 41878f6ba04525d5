/*
 * Launchable subclass that hooks AntispamCommonActivity into AndroidAnnotations view-change
 * notification and supplies intent builders for starting it. onCreate installs this instance's
 * notifier for the duration of super.onCreate, where the base class calls setContentView. Each
 * setContentView overload then reports the change to the notifier. IntentBuilder starts the screen
 * from a fragment, an activity or a plain context, picking the start call from whichever it was
 * built with.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

/**
 * 反垃圾验证页面
 */
public final class AntispamCommonActivity_
    extends AntispamCommonActivity
    implements HasViews
{

    /**
     * Nothing in this class registers a listener with this notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back right after super.onCreate, so this one is current
        // only while the base creation runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Empty: this screen reads nothing from extras or saved state.
     */
    private void initFromBundle(Bundle savedInstanceState) {
    }

    /**
     * Shorthand that returns the same builder as createIntentBuilder(Context).
     */
    public static AntispamCommonActivity_.IntentBuilder intent(Context context) {
        return createIntentBuilder(context);
    }

    public static AntispamCommonActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new AntispamCommonActivity_.IntentBuilder(context);
    }

    public static AntispamCommonActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
        return new AntispamCommonActivity_.IntentBuilder(fragment);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AntispamCommonActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The activity is read from the fragment at construction time, so the fragment must
            // already be attached when the builder is made.
            super(fragment.getActivity(), AntispamCommonActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built builder starts through the fragment, so the result comes back to
            // that fragment; a non-Activity context falls back to startActivity, which drops
            // requestCode and returns no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
