/*
 * Adds intent extras and view injection to RelatedUserActivity. The builder writes uid, type and
 * gender. registerViewListener copies these into userId, relationType and gender, and then
 * registers this activity on its own notifier, all before the parent's onCreate runs. After
 * onCreate, setting the container layout fires onViewChanged, which runs initFragment.
 * initFragment then sees the extras when it picks and configures the fragment.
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RelatedUserActivity_ extends RelatedUserActivity implements HasViews, OnViewChangedListener {
    /**
     * The intent builder for the {@link RelatedUserActivity_} activity
     */
    public static class RelatedUserActivityBuilder extends ActivityIntentBuilder<RelatedUserActivityBuilder> {

        private Fragment fragment;

        public RelatedUserActivityBuilder(Context context) {
            super(context, RelatedUserActivity_.class);
        }

        public RelatedUserActivityBuilder(Fragment fragment) {
            // The fragment must be attached, because its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), RelatedUserActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routes through the fragment, then an Activity context. Any other context falls back
            // to startActivity, which drops requestCode.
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
        
        public RelatedUserActivityBuilder uid(long uid) {
            return super.extra("uid", uid);
        }

        /**
         * The key is "type", not relationType. Omitting it leaves relationType at 0, which matches
         * no branch, so no fragment is shown.
         */
        public RelatedUserActivityBuilder type(int type) {
            return super.extra("type", type);
        }

        public RelatedUserActivityBuilder gender(String gender) {
            return super.extra("gender", gender);
        }
    }

    public final static String EXTRA_UID = "uid";
    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_GENDER = "gender";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle saveInstanceState_) {
        // Extras are read first, so userId, relationType and gender are set before listeners exist
        // and before the parent's onCreate.
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    private void readIntentExtras() {
        Intent extras_ = getIntent();
        Bundle extras = extras_.getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("uid")) {
            this.userId = extras.getLong("uid");
        }
        // Keys map to differently named fields: "uid" goes to userId and "type" goes to
        // relationType. Each is read only when present.
        if (extras.containsKey("type")) {
            this.relationType = extras.getInt("type");
        }
        if (extras.containsKey("gender")) {
            this.gender = extras.getString("gender");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initFragment runs on every setContentView call. Each call hides the action area again
        // and replaces the fragment again.
        this.initFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers the notifier, so initFragment runs with the
        // extras already loaded.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates the fields from the new intent, but does not rerun initFragment. The shown
        // fragment keeps the old values until content is set again.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static RelatedUserActivityBuilder builder(Context context) {
        return new RelatedUserActivityBuilder(context);
    }

    public static RelatedUserActivityBuilder builder(Fragment fragment) {
        return new RelatedUserActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById( int id ) {
        return findViewById( id );
    }
}
