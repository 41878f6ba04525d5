/*
 * Subclass that the activity is actually launched as. It reads the "phoneNum" extra into
 * phoneNumber, binds every annotated view by id, attaches the click handlers, and then calls
 * initViews. onCreate installs its own notifier, so that the later setContentView call runs
 * onViewChanged. Extras are loaded before the views exist, so initViews already sees phoneNumber.
 * IntentBuilder creates launch intents that carry the same extra key.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.listview.AreaCodeTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
    /**
     * The extra key that both loadExtras and IntentBuilder.phoneNumber use.
     */
    public static final String EXTRA_PHONE_NUM = "phoneNum";
    /**
     * Per-instance notifier that triggers onViewChanged after each setContentView variant.
     */
    private final OnViewChangedNotifier listenerHolder__ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        // Registers with whichever notifier is current; onCreate makes that listenerHolder__
        // first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Leaves phoneNumber unchanged when there are no extras or the key is absent.
     */
    private void loadExtras() {
        final Bundle args__ = getIntent().getExtras();
        if (args__ != null && args__.containsKey(EXTRA_PHONE_NUM)) {
            phoneNumber = args__.getString(EXTRA_PHONE_NUM);
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        titleBar = viewFinder.internalFindViewById(R.id.title_bar);
        phoneNumberView = (EditText) viewFinder.internalFindViewById(R.id.phone_number);
        titleBarIcon = (ImageView) viewFinder.internalFindViewById(R.id.titlebar_icon);
        clearButton = (ImageView) viewFinder.internalFindViewById(R.id.iv_clear);
        passwordView = (EditText) viewFinder.internalFindViewById(R.id.password);
        forgetPasswordView = (TextView) viewFinder.internalFindViewById(R.id.forget_password);
        loginHelpButton = (TextView) viewFinder.internalFindViewById(R.id.login_help_btn);
        areaCodeView = (AreaCodeTextView) viewFinder.internalFindViewById(R.id.area_code_view);
        croutonContainer = (CommonCroutonContainer) viewFinder.internalFindViewById(R.id.crouton_container);
        agreeCheckBox = (CheckBox) viewFinder.internalFindViewById(R.id.checkbox_agree);
        loginInfoView = (TextView) viewFinder.internalFindViewById(R.id.tv_login_info);
        platformContainer = (FrameLayout) viewFinder.internalFindViewById(R.id.platform_container);
        otherPlatformView = (TextView) viewFinder.internalFindViewById(R.id.tv_other_platform);
        privacyView = (TextView) viewFinder.internalFindViewById(R.id.tv_bottom_privacy);
        View view_login = viewFinder.internalFindViewById(R.id.login);
        if (view_login != null) {
            view_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onLoginClicked();
                }
            });
        }
        View view_area_code = areaCodeView;
        if (view_area_code != null) {
            view_area_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onChooseCountryClicked();
                }
            });
        }
        View view_login_help_btn = loginHelpButton;
        if (view_login_help_btn != null) {
            view_login_help_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onFeedbackClicked();
                }
            });
        }
        View view_forget_password = forgetPasswordView;
        if (view_forget_password != null) {
            view_forget_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onForgetPasswordClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate attaches this activity to its own holder, then
        // restores the previous notifier for other code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(listenerHolder__);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here calls notifyViewChanged, which runs onViewChanged and therefore
        // initViews.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        listenerHolder__.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        listenerHolder__.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        listenerHolder__.notifyViewChanged(this);
    }

    public static LoginActivity_.IntentBuilder intentBuilder(Context context) {
        return new LoginActivity_.IntentBuilder(context);
    }

    public static LoginActivity_.IntentBuilder fragmentIntentBuilder(Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            (Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can route through it.
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stores the value under EXTRA_PHONE_NUM, which loadExtras reads on launch.
         */
        public LoginActivity_.IntentBuilder phoneNumber(String phoneNumber) {
            return super.extra(EXTRA_PHONE_NUM, phoneNumber);
        }
    }
}
