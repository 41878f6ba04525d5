/*
 * Subclass of SecondPassVerifyActivity that binds its five views, wires the next button to
 * onNextClick, then calls setupViews. It reads no extras. onCreate only registers on its own
 * notifier around the parent's onCreate, then sets activity_secpass_verify, and that
 * setContentView call fires onViewChanged. SecondPassVerifyActivityBuilder, created through
 * createBuilder, builds the launching intent and adds no extras of its own.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SecondPassVerifyActivity_ extends SecondPassVerifyActivity implements HasViews, OnViewChangedListener {
    /**
     * Made current only while this activity registers in onCreate. It is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.phoneText = (TextView) hasViews.internalFindViewById(R.id.tv_phone);
        this.codeInput = (EditText) hasViews.internalFindViewById(R.id.et_code);
        this.sendCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_get_code);
        this.passwordInput = (EditText) hasViews.internalFindViewById(R.id.et_password);
        this.nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
        // Click wiring is skipped if the layout lacks the button, but setupViews still runs.
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecondPassVerifyActivity_.this.onNextClick();
                }
            });
        }

        // setupViews must come after every field is bound, because it uses the code input and the
        // resend text.
        this.setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap, register, parent onCreate, restore: a listener registered in this window lands on
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies listeners, which runs onViewChanged and so setupViews.
        this.setContentView(R.layout.activity_secpass_verify);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class SecondPassVerifyActivityBuilder extends ActivityIntentBuilder<SecondPassVerifyActivityBuilder> {
        private Fragment fragment;

        public SecondPassVerifyActivityBuilder(Context context) {
            super(context, SecondPassVerifyActivity_.class);
        }

        public SecondPassVerifyActivityBuilder(Fragment fragment) {
            // The fragment's host activity is the context, and the fragment is kept for
            // startForResult.
            super(fragment.getActivity(), SecondPassVerifyActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: the fragment first, then an Activity context with the request code and
            // options. Any other context gets a plain start that returns no result.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }
    }

    public static SecondPassVerifyActivityBuilder createBuilder(Context context) {
        return new SecondPassVerifyActivityBuilder(context);
    }

    public static SecondPassVerifyActivityBuilder createBuilder(Fragment fragment) {
        return new SecondPassVerifyActivityBuilder(fragment);
    }
}
