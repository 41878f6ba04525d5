/*
 * Concrete activity for the fast address form: it binds the annotated view fields, then runs
 * initViews, and offers IntentBuilder to start it. onCreate makes this instance's
 * OnViewChangedNotifier current only while registering itself, restores the previous notifier,
 * then sets the layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged to look up the views and call initViews.
 */
package com.quaronia.main.shop.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.address_fast_input)
public final class AddressFastInputActivity_
    extends AddressFastInputActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity, and only this instance is registered with it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped so that registration lands on this instance's notifier.
        // Restoring the previous one afterwards leaves other listeners as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier
            .replaceNotifier(previousNotifier);
        // Calling the overridden setContentView after super.onCreate triggers view binding and
        // initViews.
        setContentView(R.layout.activity_address_fast_input);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView call rebinds all view fields by id and then runs initViews, so the
     * fields are set before initViews uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recognizeEditText = (android.widget.EditText) hasViews.internalFindViewById(R.id.et_recognize);
        recognizeTextView = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_recognize);
        nameEditText = (android.widget.EditText) hasViews.internalFindViewById(R.id.et_name);
        phoneEditText = (android.widget.EditText) hasViews.internalFindViewById(R.id.et_phone);
        addressAreaTextView = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_address_area);
        addAddressLayout = (android.widget.LinearLayout) hasViews.internalFindViewById(R.id.ll_add_address);
        addressDetailEditText = (android.widget.EditText) hasViews.internalFindViewById(R.id.tv_address_detail);
        saveCheckBox = (android.widget.CheckBox) hasViews.internalFindViewById(R.id.cb_save);
        applyTextView = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_apply);
        initViews();
    }

    public static AddressFastInputActivity_.IntentBuilder intentBuilder(Context context) {
        return new AddressFastInputActivity_.IntentBuilder(context);
    }

    public static AddressFastInputActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new AddressFastInputActivity_.IntentBuilder(fragment);
    }

    /**
     * Builds the launch intent. The Fragment constructor takes the fragment's activity as context
     * and keeps the fragment so that results go back to it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AddressFastInputActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddressFastInputActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context starts for result
            // with the stored options. Any other context starts the activity plainly, and no
            // result comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * The view lookups in onViewChanged go through the activity's findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
