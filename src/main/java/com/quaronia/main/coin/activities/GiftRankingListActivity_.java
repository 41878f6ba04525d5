/*
 * A concrete subclass of GiftRankingListActivity that does the wiring its annotations ask for. It
 * copies intent extras into the type, uid and starLevel fields, inflates the layout, then calls
 * setupFragment, and it offers an intent builder for launching it. In onCreate it installs its own
 * OnViewChangedNotifier so its listener registration lands there. It restores the previous
 * notifier after super.onCreate and only then sets the content view, whose notification triggers
 * onViewChanged. The builder writes extras under the same keys that loadExtras reads.
 */
package com.quaronia.main.coin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class GiftRankingListActivity_ extends GiftRankingListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * These keys must match the literal strings in loadExtras and in the builder methods, or the
     * extras are silently lost.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_STAR_LEVEL = "starLevel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registerOnViewChangedListener call in initAnnotations
        // attaches this activity to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate and before setupFragment, so the extra fields are set when
        // the fragment is built.
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so the shared static slot does not keep pointing at this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the restore; the override below notifies this activity's listener, which
        // runs setupFragment.
        setContentView(R.layout.activity_gift_ranking_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later setContentView call runs setupFragment again and
        // replaces the fragment.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields but does not rebuild the fragment, so the current list
        // stays until setupFragment runs again.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field as it was (null, 0 or null at first). A null bundle
        // leaves all three fields unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
            if (extras_.containsKey("uid")) {
                uid = extras_.getLong("uid");
            }
            if (extras_.containsKey("starLevel")) {
                // Expects the Parcelable StarLevel stored by the builder's starLevel method.
                starLevel = ((StarLevel) extras_.getParcelable("starLevel"));
            }
        }
    }

    public static GiftRankingListIntentBuilder intentBuilder(Context context) {
        return new GiftRankingListIntentBuilder(context);
    }

    public static GiftRankingListIntentBuilder intentBuilder(Fragment supportFragment) {
        return new GiftRankingListIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class GiftRankingListIntentBuilder extends ActivityIntentBuilder<GiftRankingListActivity_.GiftRankingListIntentBuilder> {

        private Fragment fragment;

        public GiftRankingListIntentBuilder(Context context) {
            super(context, GiftRankingListActivity_.class);
        }

        public GiftRankingListIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so results go
            // back to it.
            super(fragment.getActivity(), GiftRankingListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three routes: a fragment receives the result; an Activity context receives it with
            // lastOptions; any other context starts the activity plainly and drops requestCode.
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

        @Override
        public GiftRankingListIntentBuilder type(String type) {
            return super.extra("type", type);
        }

        public GiftRankingListIntentBuilder uid(long uid) {
            return super.extra("uid", uid);
        }

        public GiftRankingListIntentBuilder starLevel(StarLevel starLevel) {
            return super.extra("starLevel", starLevel);
        }

    }

}
