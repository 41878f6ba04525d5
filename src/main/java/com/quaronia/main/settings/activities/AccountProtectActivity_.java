/*
 * Subclass of AccountProtectActivity that reads its intent extras, binds its views and provides a
 * launch builder. onCreate reads bindStatus and phoneNumber from the intent, runs the superclass
 * onCreate, then sets the layout. Each setContentView call notifies the registered listener, whose
 * onViewChanged fills the three view fields and calls initViews, so the first draw sees both
 * extras and views. The nested builder writes the same extra keys into an intent and starts the
 * screen from a context or a fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

@ActivityCenterTitleRes(R.string.account_protect_title)
public final class AccountProtectActivity_ extends AccountProtectActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BIND_STATUS_KEY = "bindStatus";
    public final static String PHONE_NUMBER_KEY = "phoneNumber";
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public AccountProtectActivity_()
    {
    }

    public static AccountProtectActivityBuilder newBuilder(Context context)
    {
        return new AccountProtectActivityBuilder(context);
    }

    public static AccountProtectActivityBuilder newBuilderForFragment(Fragment fragment)
    {
        return new AccountProtectActivityBuilder(fragment);
    }

    private void initFromBundle(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only keys present in the extras overwrite the fields, so a missing bindStatus keeps the
     * default false, and an intent with no extras leaves both fields unchanged.
     */
    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("bindStatus"))
                bindStatus = bundle.getBoolean("bindStatus");
            if(bundle.containsKey("phoneNumber"))
                phoneNumber = bundle.getString("phoneNumber");
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier while super.onCreate runs, so the listener
        // registration in initFromBundle lands on it, then restores the previous one.
        // setContentView must come after this, since it is what triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_account_protect);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        phoneImage = (ImageView)viewfinder.internalFindViewById(R.id.phone_pic);
        tipText = (TextView)viewfinder.internalFindViewById(R.id.txt_tip);
        bindPhoneButton = (Button)viewfinder.internalFindViewById(R.id.bind_phone);
        // Called only after all three fields are set, because refreshBindView uses them.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView overload notifies, so replacing the content view rebinds the fields
        // and redraws the screen.
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A new intent updates the extra fields but does not redraw the view.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public static class AccountProtectActivityBuilder extends ActivityIntentBuilder<AccountProtectActivityBuilder>
    {

        private Fragment fragment;

        public AccountProtectActivityBuilder(Context context)
        {
            super(context, com.quaronia.main.settings.activities.AccountProtectActivity_.class);
        }

        public AccountProtectActivityBuilder(Fragment fragment1)
        {
            // Uses the fragment's host activity as the intent context, so the fragment must be
            // attached.
            super(fragment1.getActivity(), com.quaronia.main.settings.activities.AccountProtectActivity_.class);
            fragment = fragment1;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // A fragment caller receives the result in its own onActivityResult, and an Activity
            // context goes through ActivityCompat with lastOptions. Any other context starts the
            // screen with no result.
            if(fragment != null)
                fragment.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        public AccountProtectActivityBuilder withBindStatus(boolean flag)
        {
            return super.extra("bindStatus", flag);
        }

        public AccountProtectActivityBuilder withPhoneNumber(String s)
        {
            return super.extra("phoneNumber", s);
        }
    }

}
