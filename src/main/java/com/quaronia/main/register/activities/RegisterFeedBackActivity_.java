/*
 * Turns the feedback screen's class into a runnable activity. It reads launch extras into the
 * parent's fields, binds the layout's views to the parent's fields, and offers a builder for
 * launch intents. onCreate installs its own view-change notifier so this activity is registered as
 * a listener, runs the parent's onCreate, restores the previous notifier, and only then sets the
 * layout. Each setContentView overload fires the notifier, which calls onViewChanged to look up
 * every view and then initViews. Callers build the intent with intentFor or intentForFragment plus
 * setType, setMobile and setCountryInfo, whose keys loadExtras reads back.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
@ActivityCenterTitleRes(R.string.feedback_title)
public final class RegisterFeedBackActivity_
    extends RegisterFeedBackActivity
    implements OnViewChangedListener, HasViews
{

    // Extra keys shared by the builder setters and loadExtras; changing one side without the other
    // leaves the field at its default.
    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_MOBILE = "mobile";
    public final static String EXTRA_COUNTRY_INFO = "countryInfo";
    // Notifier fired by the setContentView overloads; it reaches this activity only because init_
    // registers it while this notifier is the current one.
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so helper must be installed
        // first and the previous one put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged and initViews run once the
        // parent's onCreate has finished.
        setContentView(R.layout.register_feedback);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    // Each key is read only when present, so a missing extra leaves its field unchanged; with no
    // extras at all nothing changes.
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                problemType = extras_.getInt(EXTRA_TYPE);
            }
            if (extras_.containsKey(EXTRA_MOBILE)) {
                prefillText = extras_.getString(EXTRA_MOBILE);
            }
            if (extras_.containsKey(EXTRA_COUNTRY_INFO)) {
                problemSuffix = extras_.getString(EXTRA_COUNTRY_INFO);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the swap keeps the fields in step with the new intent; fields whose
        // keys the new intent lacks keep their old values.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id absent from the layout, and initViews runs only after
        // all eight lookups, so it sees every bound field.
        feedbackContent = ((EditText) hasViews.internalFindViewById(R.id.feedbackContent));
        emailInput = ((EditText) hasViews.internalFindViewById(R.id.email));
        problemGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.problem_rg));
        loginProblemButton = ((RadioButton) hasViews.internalFindViewById(R.id.login_problem_rb));
        msgProblemButton = ((RadioButton) hasViews.internalFindViewById(R.id.msg_problem_rb));
        otherProblemButton = ((RadioButton) hasViews.internalFindViewById(R.id.other_problem_rb));
        croutonContainer = ((CommonCroutonContainer) hasViews.internalFindViewById(R.id.crouton_container));
        contactList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_contact));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    public static RegisterFeedBackActivity_ .IntentBuilder intentFor(Context context) {
        return new RegisterFeedBackActivity_ .IntentBuilder(context);
    }

    public static RegisterFeedBackActivity_ .IntentBuilder intentForFragment(Fragment fragment) {
        return new RegisterFeedBackActivity_ .IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<RegisterFeedBackActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RegisterFeedBackActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so
            // startForResult can route through it.
            super(fragment.getActivity(), RegisterFeedBackActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch takes precedence so the result reaches the fragment; otherwise an
            // Activity context starts for result with the builder's lastOptions, and any other
            // context falls back to a plain start where requestCode is dropped and no result comes
            // back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public RegisterFeedBackActivity_.IntentBuilder setType(int type) {
            return extra(EXTRA_TYPE, type);
        }

        public RegisterFeedBackActivity_.IntentBuilder setMobile(String mobile) {
            return extra(EXTRA_MOBILE, mobile);
        }

        public RegisterFeedBackActivity_.IntentBuilder setCountryInfo(String countryInfo) {
            return extra(EXTRA_COUNTRY_INFO, countryInfo);
        }

    }

}
