/*
 * Carries out what CertifyActivity's annotations declare. It copies the "certifySrc",
 * "authGuideStr" and "source" extras into the inherited fields before the parent's onCreate runs,
 * and copies them again whenever setIntent is called. After each setContentView, it binds the
 * seven annotated views, attaches onStartCertifyClicked to btn_certify and calls init.
 * CertifyIntentBuilder builds launch intents for this class using the same extra keys.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.anchor_real_name_certify)
public final class CertifyActivity_ extends CertifyActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys read in injectExtras_; the builder's with-methods write the same literal strings.
     */
    public static final String EXTRA_CERTIFY_SRC = "certifySrc";
    public static final String EXTRA_AUTH_GUIDE = "authGuideStr";
    public static final String EXTRA_SOURCE = "source";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static CertifyIntentBuilder intentBuilderFor(Context context) {
        return new CertifyIntentBuilder(context);
    }

    public static CertifyIntentBuilder fragmentIntentBuilder(Fragment v4Fragment) {
        return new CertifyIntentBuilder(v4Fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only for the duration of super.onCreate and then
        // the previous one is restored. Registering the listener and injecting extras inside that
        // window sets the fields before CertifyActivity.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies the listener, so the views are bound and init runs only after
        // the parent's onCreate has finished.
        setContentView(R.layout.activity_certify);
    }

    private void registerViewListener(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Absent keys leave the field defaults in place; for example, certifySrc stays "nice" when
        // no certifySrc extra is given.
        if (extras_!=null) {
            if (extras_.containsKey(EXTRA_CERTIFY_SRC)) {
                certifySrc= extras_.getString(EXTRA_CERTIFY_SRC);
            }
            if (extras_.containsKey(EXTRA_AUTH_GUIDE)) {
                authGuideStr= extras_.getString(EXTRA_AUTH_GUIDE);
            }
            if (extras_.containsKey(EXTRA_SOURCE)) {
                source= extras_.getString(EXTRA_SOURCE);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are rebound and init runs again whenever
        // the content is replaced.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent, so calling setIntent refreshes all three
        // fields.
        injectExtras_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's expected type must match the view the id refers to.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etName = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        etPhone = ((EditText) hasViews.internalFindViewById(R.id.et_number));
        etIdCard = ((EditText) hasViews.internalFindViewById(R.id.et_id_card));
        niceCertifyText = ((TextView) hasViews.internalFindViewById(R.id.tv_start_nice_certify));
        certifyButton = ((Button) hasViews.internalFindViewById(R.id.btn_certify));
        croutonContainer = ((CommonCroutonContainer) hasViews.internalFindViewById(R.id.crouton_container));
        agreementText = ((TextView) hasViews.internalFindViewById(R.id.agreement));
        // The click handler is attached only when the layout contains btn_certify.
        if (certifyButton != null) {
            certifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertifyActivity_.this.onStartCertifyClicked();
                }
            });
        }
        // Called last, once every view field has been assigned, because init uses them directly.
        init();
    }

    public static class CertifyIntentBuilder extends ActivityIntentBuilder<CertifyIntentBuilder> {

        private Fragment fragment;

        public CertifyIntentBuilder(Context context) {
            super(context, CertifyActivity_.class);
        }

        /**
         * The fragment's activity is used as the context, so the fragment must be attached when
         * the builder is created.
         */
        public CertifyIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CertifyActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch is preferred; otherwise an Activity context launches for a result
            // with lastOptions.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context starts the activity without a result, so requestCode is
                    // ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public CertifyIntentBuilder withAuthGuideStr(String authGuideStr) {
            return ((CertifyIntentBuilder) super.extra("authGuideStr", authGuideStr));
        }

        public CertifyIntentBuilder withCertifySrc(String certifySrc) {
            return ((CertifyIntentBuilder) super.extra("certifySrc", certifySrc));
        }

        public CertifyIntentBuilder source(String source) {
            return ((CertifyIntentBuilder) super.extra("source", source));
        }
    }
}
