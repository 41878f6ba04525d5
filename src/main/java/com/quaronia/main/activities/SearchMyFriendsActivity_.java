/*
 * This concrete activity is the one actually launched for SearchMyFriendsActivity. It copies the
 * module id extras from the intent into the parent's fields and, once the content view is set,
 * calls the parent's initViews. Its nested builder creates intents with those extras and starts
 * the screen from a fragment, an activity or any other context.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

@ActivityCenterTitleRes(R.string.find_friends)
public final class SearchMyFriendsActivity_ extends SearchMyFriendsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String PRE_MODULE_ID_KEY = "preModuleId";
    public final static String FROM_MODULE_ID_KEY = "fromModuleId";
    /**
     * Collects the listeners registered while this activity's onCreate runs and notifies them each
     * time a content view is set.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so preModuleId and fromModuleId are set before
        // initViews passes them to the fragment.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Intent intent = getIntent();
        Bundle extras;
        // Only keys present in the intent replace the parent's empty-string defaults; a key
        // present with a null value stores null.
        if ((extras = intent.getExtras())!= null) {
            if (extras.containsKey("preModuleId")) {
                super.preModuleId = extras.getString("preModuleId");
            }
            if (extras.containsKey("fromModuleId")) {
                super.fromModuleId = extras.getString("fromModuleId");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes this activity's registration land in viewChangedHelper; the
        // previous notifier is restored right after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires viewChangedHelper, which reaches onViewChanged and so
        // initViews; it has to come after the extras are loaded.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates the module id fields but does not rebuild the fragment
        // already added.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    public static SearchMyFriendsIntentBuilder intentBuilder(Context context) {
        return new SearchMyFriendsIntentBuilder(context);
    }

    public static SearchMyFriendsIntentBuilder intentBuilder(Fragment fragment) {
        return new SearchMyFriendsIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs the parent's view setup each time a content view is set through any of the three
        // overrides.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class SearchMyFriendsIntentBuilder
        extends ActivityIntentBuilder<SearchMyFriendsIntentBuilder>
    {

        private Fragment fragment;

        public SearchMyFriendsIntentBuilder(Context context) {
            super(context, SearchMyFriendsActivity_.class);
        }

        public SearchMyFriendsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchMyFriendsActivity_.class);
            this.fragment = fragment;
        }

        public SearchMyFriendsIntentBuilder fromModuleId(String fromModuleId) {
            return super.extra("fromModuleId", fromModuleId);
        }

        public SearchMyFriendsIntentBuilder preModuleId(String preModuleId) {
            return super.extra("preModuleId", preModuleId);
        }

        /**
         * With a fragment, the result returns to that fragment. From an activity context, the
         * request code and the last options set on the builder are used. From any other context
         * the screen starts without a result and reqCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int reqCode) {
            Fragment fragment = this.fragment;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, reqCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
