/*
 * Binds the antispam captcha screen and builds intents that open it. onCreate installs this
 * activity's own view-change notifier and reads the "isRegister" extra before the parent's
 * onCreate runs, then restores the previous notifier and sets the layout. Each setContentView
 * variant fires the notifier, which calls onViewChanged. That method looks up the code input,
 * image container and captcha image, attaches back and confirm click listeners, and then runs the
 * parent's initViews. IntentBuilder writes the flag under the same key that readIntentExtras
 * reads.
 */
package com.quaronia.main.activities;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.ConfirmClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AntispamActivity_ extends AntispamActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance and fired after every setContentView, so view lookups always run
     * against the layout just installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must come before super.onCreate so this registration, and any made while the
        // parent creates itself, attach to this activity's notifier. readIntentExtras also runs
        // first, so isRegister is already set when parent code reads it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; the override below still fires this
        // activity's own notifier, which runs onViewChanged.
        setContentView(R.layout.antispam_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AntispamActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new AntispamActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms don't dispatch onBackPressed on their own
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The back key is still passed on to super afterwards, so both paths see it.
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onViewChanged(HasViews views) {
        authCodeInput = (EditText) views.internalFindViewById(R.id.et_auth_code);
        imageContainer = (RelativeLayout) views.internalFindViewById(R.id.image_container);
        captchaImage = (RemoteDraweeView) views.internalFindViewById(R.id.iv_panel);
        {
            View view = views.internalFindViewById(R.id.back);
            if (view != null) {
                view.setOnClickListener(new BackClickListener(this));
            }
        }
        {
            View view = views.internalFindViewById(R.id.next_step_btn);
            if (view != null) {
                view.setOnClickListener(new ConfirmClickListener(this));
            }
        }
        // initViews runs only after the three fields are assigned and both listeners are attached.
        super.initViews();
    }

    /**
     * With no extras or no "isRegister" key, isRegister keeps whatever value it already held.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isRegister")) {
                isRegister = extras.getBoolean("isRegister");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent that lacks the key leaves the previous isRegister value in place rather
        // than resetting it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<AntispamActivity_.IntentBuilder> {
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result; any other context starts the
            // screen without one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            // Returned in both branches, including when no result can be delivered.
            return new PostActivityStarter(context);
        }


        public IntentBuilder(Context context) {
            super(context, AntispamActivity_.class);
        }

        /**
         * Uses the same "isRegister" key that readIntentExtras looks up.
         */
        public final AntispamActivity_.IntentBuilder setRegister(boolean register) {
            return super.extra("isRegister", register);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller asks for the wrong view type, a ClassCastException is
        // thrown where the result is used.
        return (T) findViewById(id);
    }
}
