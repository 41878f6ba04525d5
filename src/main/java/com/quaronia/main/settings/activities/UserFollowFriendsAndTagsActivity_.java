/*
 * Subclass of the follows-and-tags screen that copies the uid and moduleId extras into its fields
 * and binds the indicator layout and two buttons once a layout is set. onCreate makes this
 * instance's notifier current while init_ registers the activity and injects extras, and restores
 * the previous one after super.onCreate. The final setContentView then fires onViewChanged, which
 * finds the views, attaches click handlers and calls initViews last. The nested builder writes the
 * same two keys and starts this class with or without a result.
 */
package com.quaronia.main.settings.activities;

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
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class UserFollowFriendsAndTagsActivity_
        extends UserFollowFriendsAndTagsActivity
        implements HasViews, OnViewChangedListener {

    public final static String UID_EXTRA = "uid";
    public final static String MODULE_ID_EXTRA = "moduleId";
    /**
     * Each setContentView overload notifies this notifier, which calls onViewChanged on the
     * activity registered in init_.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder builderForContext(Context Context) {
        return new UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder(Context);
    }

    public static UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder builderForFragment(Fragment fragment) {
        return new UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier current before this call, so it can be put back
        // once init_ and super.onCreate have run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers the view binding, so indicatorLayout is set before
        // initViews uses it.
        setContentView(R.layout.activity_follow_friends_and_tags_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * A field is overwritten only when its key is present, and a null bundle leaves both fields as
     * they were.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(UID_EXTRA)) {
                this.uid = extras_.getLong(UID_EXTRA);
            }
            if (extras_.containsKey(MODULE_ID_EXTRA)) {
                this.moduleId = extras_.getString(MODULE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates uid and moduleId, but already shown fragments keep the arguments
        // they were built with.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks the id. The buttons are then left
        // without listeners.
        final View view_btnAddNewFriends = hasViews.internalFindViewById(R.id.btn_add_new_friends);
        final View view_titlebarReturn = hasViews.internalFindViewById(R.id.titlebar_return);
        // Assigned before initViews runs below. If the indicator is absent, initViews' setTabs
        // call throws outside its try block.
        indicatorLayout = ((IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout));
        if (view_btnAddNewFriends != null) {
            view_btnAddNewFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnAddNewFriendsClick();
                }

            }
            );
        }
        if (view_titlebarReturn != null) {
            view_titlebarReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onActionButtonClick();
                }

            }
            );
        }
        // Runs after all views and listeners are bound, so setTabs and the first fragment swap see
        // the inflated layout.
        initViews();
    }

    public static class UserFollowFriendsAndTagsBuilder
            extends ActivityIntentBuilder<UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder> {

        private Fragment fragment;

        public UserFollowFriendsAndTagsBuilder(Context context) {
            super(context, UserFollowFriendsAndTagsActivity_.class);
        }

        public UserFollowFriendsAndTagsBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserFollowFriendsAndTagsActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment receives the result itself. An Activity context gets the request code and the
         * last options. Any other context starts the screen with no result, so requestCode is
         * unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Stores moduleId under "moduleId", the key injectExtras_ reads. The activity passes it on
         * to fragments under "module_id".
         */
        public UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder moduleId(String moduleId) {
            return super.extra(MODULE_ID_EXTRA, moduleId);
        }


        /**
         * Stored as a long, matching the getLong read in injectExtras_. When the key is never set,
         * uid keeps its default of 0.
         */
        public UserFollowFriendsAndTagsActivity_.UserFollowFriendsAndTagsBuilder uid(long uid) {
            return super.extra(UID_EXTRA, uid);
        }

    }

}
