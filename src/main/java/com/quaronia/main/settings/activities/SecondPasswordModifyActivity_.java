/*
 * Binds SecondPasswordModifyActivity to the activity_secpass_modify layout. onCreate installs its
 * own OnViewChangedNotifier around super.onCreate, then sets the layout, which triggers
 * onViewChanged. That callback finds et_password, btn_ok and tv_forget, attaches the click
 * handlers for tv_forget and btn_ok, and runs initViews. No intent extras are read.
 * SecondPasswordModifyIntentBuilder starts the screen from a fragment, an activity or a plain
 * context.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.views.codeedittext.CodeEditText;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * 修改二级密码
 */
public final class SecondPasswordModifyActivity_
        extends SecondPasswordModifyActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier prepareHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored right after super.onCreate, which
        // keeps this activity's registration inside prepareHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(prepareHelper);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this leads to onViewChanged, which binds the views
        // and runs initViews.
        setContentView(R.layout.activity_secpass_modify);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the helper, so the view fields and click handlers
        // are rebound whenever the content is replaced.
        prepareHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        prepareHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        prepareHelper.notifyViewChanged(this);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        // Only registers this activity for view callbacks, because this screen takes no intent
        // extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = (CodeEditText) hasViews.internalFindViewById(R.id.et_password);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        // tv_forget is not kept in a field; it only needs a click handler that routes to
        // onForgetClicked.
        View tv_forget = hasViews.internalFindViewById(R.id.tv_forget);
        if (tv_forget != null) {
            tv_forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onForgetClicked();
                }
            });
        }
        // Guarded so a layout without btn_ok gets no handler instead of failing here.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitVerifyPassword();
                }
            });
        }

        // Called last because initViews uses passwordInput and okButton, which must already be
        // assigned.
        initViews();
    }

    public static SecondPasswordModifyIntentBuilder intentBuilder(Context context) {
        return new SecondPasswordModifyIntentBuilder(context);
    }

    public static SecondPasswordModifyIntentBuilder fragmentIntentBuilder(Fragment supportFragment) {
        return new SecondPasswordModifyIntentBuilder(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type only fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    public static class SecondPasswordModifyIntentBuilder
            extends ActivityIntentBuilder<SecondPasswordModifyIntentBuilder> {

        private Fragment fragment;

        public SecondPasswordModifyIntentBuilder(Context context) {
            super(context, SecondPasswordModifyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go back to the fragment or the activity. A plain Context cannot receive
            // results, so it uses startActivity and the requestCode is dropped.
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


        public SecondPasswordModifyIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult launches through it.
            super(fragment.getActivity(), SecondPasswordModifyActivity_.class);
            this.fragment = fragment;
        }
    }

}
