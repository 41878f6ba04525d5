/*
 * Wires up the annotated AddingHashtagActivity: it reads the inputIndex and format extras into the
 * inherited fields, calls initFragment once a content view is set, and builds launch intents.
 * onCreate installs this instance's view-change notifier around super.onCreate so that the
 * listener registration in init_ binds to it. Setting the layout then notifies it, which calls
 * initFragment. Each setContentView overload notifies in the same way.
 */
package com.quaronia.main.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class AddingHashtagActivity_ extends AddingHashtagActivity
        implements HasViews, OnViewChangedListener {
    public static final String EXTRA_INPUT_INDEX = "inputIndex";

    public static final String EXTRA_FORMAT = "format";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        loadExtras(getIntent().getExtras());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A key missing from the bundle leaves its field default ("#%s#" or -1), and a null bundle
     * changes nothing.
     */
    private void loadExtras(BaseBundle extras) {
        if (extras != null) {
            if (extras.containsKey(EXTRA_INPUT_INDEX)) {
                inputIndex = extras.getInt(EXTRA_INPUT_INDEX);
            }

            if (extras.containsKey(EXTRA_FORMAT)) {
                format = extras.getString(EXTRA_FORMAT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this
        // instance's notifier must be installed before init_ and the previous one restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Fires notifyViewChanged, then onViewChanged, then initFragment, so the fragment is built
        // after the extras have been loaded.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras whenever the intent is replaced; a fragment that was already built
        // keeps the values it was created with.
        loadExtras(getIntent().getExtras());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddingHashtagActivity_.IntentBuilder intent(Context context) {
        return new AddingHashtagActivity_.IntentBuilder(context);
    }

    public static AddingHashtagActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new AddingHashtagActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each content-view change builds and installs a new hashtag fragment through
        // initFragment.
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<AddingHashtagActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AddingHashtagActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), AddingHashtagActivity_.class);
            fragment = supportFragment;
        }

        /**
         * Started from the fragment when built from one, so that fragment receives the result.
         * Otherwise it is started from the context activity with any stored options; a
         * non-activity context falls back to plain startActivity, and no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public AddingHashtagActivity_.IntentBuilder setFormat(String format) {
            // Uses the same keys that loadExtras reads, so a value set here reaches the field.
            return super.extra("format", format);
        }

        public AddingHashtagActivity_.IntentBuilder setInputIndex(int inputIndex) {
            return super.extra("inputIndex", inputIndex);
        }
    }
}
