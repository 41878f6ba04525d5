/*
 * Adds intent extras and view binding to ProfileActivityV2. The nested builder packs uid, name,
 * preModuleId and avatar into an Intent for this class. onCreate reads those extras into the
 * parent's fields before the parent's onCreate runs. Setting the content view then fires this
 * instance's notifier, which calls onViewChanged to look up the main layout and run setupViews.
 * While the parent's onCreate runs, the notifier is installed as the current one, so view
 * listeners registered in that window attach to this activity.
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

public final class ProfileActivityV2_ extends ProfileActivityV2 implements HasViews, OnViewChangedListener {
    /**
     * The intent builder for the {@link ProfileActivityV2_} activity
     */
    public static class ProfileActivityV2Builder extends ActivityIntentBuilder<ProfileActivityV2Builder> {

        private Fragment fragment;

        public ProfileActivityV2Builder(Context context) {
            super(context, ProfileActivityV2_.class);
        }

        /**
         * The context comes from the fragment's host activity, so the fragment must already be
         * attached. The fragment is kept so that startForResult can launch through it and results
         * return to that fragment.
         */
        public ProfileActivityV2Builder(Fragment fragment) {
            super(fragment.getActivity(), ProfileActivityV2_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch path, in order: through the fragment if one was given, then through the
            // activity when the context is one. Otherwise it falls back to a plain startActivity,
            // which does not use requestCode or the stored options.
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
        
        public ProfileActivityV2Builder uid(long uid) {
            return super.extra("uid", uid);
        }

        public ProfileActivityV2Builder name(String name) {
            return super.extra("name", name);
        }

        /**
         * Stored under the key preModuleId, but readIntentExtras copies it into the moduleId
         * field, not into a field of the same name.
         */
        public ProfileActivityV2Builder preModuleId(String preModuleId) {
            return super.extra("preModuleId", preModuleId);
        }

        public ProfileActivityV2Builder avatar(String avatar) {
            return super.extra("avatar", avatar);
        }
    }

    public final static String EXTRA_UID = "uid";
    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_PRE_MODULE_ID = "preModuleId";
    public final static String EXTRA_AVATAR = "avatar";
    /**
     * Per-instance notifier. onCreate makes it current while listeners register, and each
     * setContentView overload fires it afterwards.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle saveInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }
    private void readIntentExtras() {
        Intent extras_ = getIntent();
        Bundle extras = extras_.getExtras();
        // With no extras bundle, every field keeps its existing value. Each key below is also read
        // only when present, so an absent key leaves that field untouched rather than resetting
        // it.
        if (extras == null) {
            return;
        }
        if (extras.containsKey("uid")) {
            this.uid = extras.getLong("uid");
        }
        if (extras.containsKey("name")) {
            this.name = extras.getString("name");
        }
        if (extras.containsKey("preModuleId")) {
            this.moduleId = extras.getString("preModuleId");
        }
        if (extras.containsKey("avatar")) {
            this.avatar = extras.getString("avatar");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after content is set, so R.id.main can be resolved before setupViews uses
        // mainLayout.
        this.mainLayout  = hasViews.internalFindViewById( R.id.main );
        this.setupViews( );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerViewListener attach this activity to its own notifier, and also
        // fills the fields from extras before super.onCreate can read them. The previous notifier
        // is restored right after, so other activities are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers notifyViewChanged, which leads to onViewChanged and
        // setupViews.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so the fields follow the new intent; the views are not set up again.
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

    public static ProfileActivityV2Builder builder(Context context) {
        return new ProfileActivityV2Builder(context);
    }

    public static ProfileActivityV2Builder builder(Fragment fragment) {
        return new ProfileActivityV2Builder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById( int id ) {
        return findViewById( id );
    }
}
