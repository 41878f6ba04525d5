/*
 * Binds SecondPasswordActivity to its layout and launch intent for AndroidAnnotations. It reads
 * the "token" extra, finds the four views, attaches the btn_next click handler and then runs
 * initViews. onCreate swaps in its own OnViewChangedNotifier around super.onCreate and sets the
 * layout afterwards, so the setContentView override fires onViewChanged.
 * SecondPasswordIntentBuilder builds the launch intent; setToken stores the extra, and
 * startForResult starts from a fragment, an activity or, failing both, a plain context.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
 * 设置页面
 */
public final class SecondPasswordActivity_
        extends SecondPasswordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Must match the key that setToken writes and readTokenExtra reads.
     */
    public static final String EXTRA_TOKEN = "token";
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, which is restored right after
        // super.onCreate so the registration below lands only in this activity's helper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // Reads the token before the layout is set, so initViews, which runs from setContentView,
        // already sees it.
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this call leads to onViewChanged and then initViews.
        setContentView(R.layout.activity_secpass_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the helper, so the view fields are rebound
        // whenever the content is replaced.
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the token from a new intent; initViews is not run again here, so only later
        // uses of token see the new value.
        readTokenExtra();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged(this);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readTokenExtra();
    }

    private void readTokenExtra() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // With no extras or no "token" key the field keeps its old value, and a null token makes
        // initViews finish the screen.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_TOKEN)) {
                token = extras_.getString(EXTRA_TOKEN);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        promptText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        passwordInput = (CodeEditText) hasViews.internalFindViewById(R.id.et_password);
        nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
        // Guarded because the layout may lack btn_next, in which case no click handler is
        // attached.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextClicked();
                }
            });
        }

        // Called last because initViews dereferences the view fields assigned above.
        initViews();
    }

    public static SecondPasswordIntentBuilder intentBuilder(Context context) {
        return new SecondPasswordIntentBuilder(context);
    }

    public static SecondPasswordIntentBuilder fragmentIntentBuilder(Fragment supportFragment) {
        return new SecondPasswordIntentBuilder(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class SecondPasswordIntentBuilder extends ActivityIntentBuilder<SecondPasswordIntentBuilder> {

        private Fragment fragment;

        public SecondPasswordIntentBuilder(Context context) {
            super(context, SecondPasswordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results return to the fragment or the activity. A plain Context cannot receive
            // results, so it falls back to startActivity and requestCode is dropped.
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


        public SecondPasswordIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult launches through it.
            super(fragment.getActivity(), SecondPasswordActivity_.class);
            this.fragment = fragment;
        }

        public SecondPasswordIntentBuilder setToken(String token) {

            // Stored under EXTRA_TOKEN, which readTokenExtra later copies into the token field.
            return super.extra(EXTRA_TOKEN, token);

        }

    }

}
