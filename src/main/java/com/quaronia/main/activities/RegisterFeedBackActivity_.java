/*
 * Extends RegisterFeedBackActivity to read its extras, bind its views and click handlers, and then
 * call initViews. onCreate reads the extras, registers this activity as the view listener and sets
 * the feedback layout. Setting the layout triggers onViewChanged, which binds the fields before
 * initViews reads them. RegisterFeedBackActivityBuilder writes the same extra keys that readExtras
 * reads.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.ContactClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SubmitClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RegisterFeedBackActivity_ extends RegisterFeedBackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration attaches this activity to injectionHelper while it is the current notifier.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier parentHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so countryInfo, mobile and feedbackType are set before
        // initViews uses them.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentHelper);
        // Setting the layout leads, through the override below, to onViewChanged, which binds the
        // views and runs initViews.
        setContentView(R.layout.fragment_register_feedback);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static RegisterFeedBackActivity_.RegisterFeedBackActivityBuilder intentBuilder(final Context context) {
        return new RegisterFeedBackActivity_.RegisterFeedBackActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back key press goes to onBackPressed. The event is still
        // passed to super afterwards.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Every field initViews touches is assigned here first. A missing id would leave its field
        // null when initViews runs.
        typeGroup = (RadioGroup) finder.internalFindViewById(R.id.feedback_type_group);
        titleInput = (EditText) finder.internalFindViewById(R.id.feedback_title);
        typeTwoButton = (RadioButton) finder.internalFindViewById(R.id.feedback_type_two);
        typeThreeButton = (RadioButton) finder.internalFindViewById(R.id.feedback_type_three);
        descriptionInput = (EditText) finder.internalFindViewById(R.id.feedback_description);
        typeOneButton = (RadioButton) finder.internalFindViewById(R.id.feedback_type_one);
        contactLayout = (RelativeLayout) finder.internalFindViewById(R.id.feedback_contact);
        View view = finder.internalFindViewById(R.id.btn_submit);
        // The click targets are optional: an id missing from the layout just leaves it without a
        // listener.
        if (view != null) {
            view.setOnClickListener(new SubmitClickListener(this));
        }
        View btnContact = finder.internalFindViewById(R.id.btn_contact);
        if (btnContact != null) {
            btnContact.setOnClickListener(new ContactClickListener(this));
        }
        // Runs last, after every view field and listener is in place.
        initViews();
    }

    public static final class RegisterFeedBackActivityBuilder
            extends ActivityIntentBuilder<RegisterFeedBackActivity_.RegisterFeedBackActivityBuilder> {

        public RegisterFeedBackActivityBuilder(final Context context) {
            super(context, RegisterFeedBackActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context receives a result. Otherwise requestCode is ignored.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final RegisterFeedBackActivity_.RegisterFeedBackActivityBuilder setCountryInfo(String countryInfo) {
            return super.extra("countryInfo", countryInfo);
        }

        public final RegisterFeedBackActivity_.RegisterFeedBackActivityBuilder setMobile(String mobile) {
            return super.extra("mobile", mobile);
        }

        /**
         * Read back with getInt. Values 0 to 2 choose the checked type button.
         */
        public final RegisterFeedBackActivity_.RegisterFeedBackActivityBuilder setType(int type) {
            return super.extra("type", type);
        }
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each field changes only if its key is present. With no "type" extra, feedbackType stays
        // 0 and the first button is checked.
        if (extras_!= null) {
            if (extras_.containsKey("countryInfo")) {
                countryInfo = extras_.getString("countryInfo");
            }
            if (extras_.containsKey("mobile")) {
                mobile = extras_.getString("mobile");
            }
            if (extras_.containsKey("type")) {
                feedbackType = extras_.getInt("type");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for the new Intent. Views already set up by initViews are not
        // updated.
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view found at that id.
        return (T) findViewById(id);
    }
}
