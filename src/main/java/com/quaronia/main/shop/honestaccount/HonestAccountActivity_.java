/*
 * Extends HonestAccountActivity. It copies the account data extra from the intent into
 * accountData, sets the container layout, and so triggers showInitialStep through the view-changed
 * callback. Its IntentBuilder starts the screen from a Context or a Fragment and carries the
 * account data as a Parcelable extra, under the same key that readExtras_ reads.
 */
package com.quaronia.main.shop.honestaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class HonestAccountActivity_ extends HonestAccountActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Must match the literal key that IntentBuilder.accountData writes.
     */
    public static final String EXTRA_ACCOUNT_DATA = "accountData";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Extras are read before super.onCreate, so accountData is set before any parent setup and
        // before showInitialStep runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged and so shows the
        // first step.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras whenever a new intent is installed, which updates accountData. The
        // step on screen does not change here.
        super.setIntent(newIntent);
        this.readExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        readExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves accountData as it was, which is null on first launch.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_ACCOUNT_DATA)) {
                this.accountData = (AccountData) extras_.getParcelable(EXTRA_ACCOUNT_DATA);
            }
        }
    }

    public static HonestAccountActivity_.IntentBuilder intentBuilder(Context context) {
        return new HonestAccountActivity_.IntentBuilder(context);
    }

    public static HonestAccountActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new HonestAccountActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showInitialStep();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<HonestAccountActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, HonestAccountActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the fragment, or to an Activity context along with the builder's
            // options. From any other context the activity starts without a result.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the host activity as the context, so the fragment must be attached for
            // getActivity to return it.
            super(fragment.getActivity(), HonestAccountActivity_.class);
            this.fragment = fragment;
        }

        /**
         * @param accountData 申请状态或详情数据
         */
        public HonestAccountActivity_.IntentBuilder accountData(AccountData accountData) {
            // Passed as a Parcelable extra, so AccountData is written through its writeToParcel
            // and rebuilt through its Parcel constructor on the receiving side.
            return super.extra("accountData", accountData);
        }
    }
}
