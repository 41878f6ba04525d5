/*
 * Starts the avatar editor with the editType and avatarUri launch extras. onCreate reads the
 * extras, runs AvatarEditorActivity.onCreate, which creates avatarData, then sets the container
 * layout. That makes the notifier call onViewChanged, which sets up the status bar and calls
 * initAllDataAfterViews to pick the first step from editMode. IntentBuilder writes the same two
 * extras.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvatarEditorActivity_ extends AvatarEditorActivity implements HasViews, OnViewChangedListener {

    public static final String AVATAR_URI_EXTRA = "avatarUri";
    public static final String EDIT_TYPE_EXTRA = "editType";
    /**
     * Per-instance notifier; this activity is registered on it while it is the current one in
     * onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Reads extras first, so editMode is set before initAllDataAfterViews picks the starting
        // fragment.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Comes after super.onCreate, so avatarData exists when onViewChanged leads to
        // initFragments reading it.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void initState(Bundle savedInstanceState) {
        this.readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant fires onViewChanged, which runs initAllDataAfterViews again
        // and builds a new set of fragments.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, editMode keeps its ONLYTAG default and avatarUri stays null.
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("editType")) {
            // The enum travels as a Serializable under "editType", matching setEditMode below.
            editMode = (EditMode) extras_.getSerializable("editType");
        }
        if (extras_.containsKey("avatarUri")) {
            avatarUri = (Uri) extras_.getParcelable("avatarUri");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates editMode and avatarUri, but the flow already shown is not
        // restarted.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once the layout is set, since setupStatusBar looks up R.id.main.
        setupStatusBar();
        initAllDataAfterViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AvatarEditorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AvatarEditorActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stored as a Serializable under the key readIntentExtras reads.
         */
        public IntentBuilder setEditMode(EditMode editType) {
            return super.extra("editType", editType);
        }

        public IntentBuilder setAvatarUri(Uri avatarUri) {
            return super.extra("avatarUri", avatarUri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when one was given; an Activity context uses the
            // builder's options. Any other context starts without a result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
