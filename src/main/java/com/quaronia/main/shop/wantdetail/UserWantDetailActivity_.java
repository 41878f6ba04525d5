/*
 * Subclass that does the annotation wiring for the activity: it reads the user extra, finds the
 * views, attaches the click handlers and then runs initViews. Creation follows a fixed order.
 * onCreate installs its own view-change notifier, registers itself and loads extras before the
 * parent onCreate, then restores the previous notifier. It then sets the layout, whose
 * setContentView fires onViewChanged. A nested builder creates the launch intent with the user
 * extra and starts the screen for a result from a fragment, an activity or a plain context.
 */
package com.quaronia.main.shop.wantdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserWantDetailActivity_ extends UserWantDetailActivity
        implements HasViews, OnViewChangedListener {

    public static final String USER_EXTRA = "user";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // user is overwritten only when the key is present, so a later intent without it keeps the
        // previous user.
        if (extras_ != null&& extras_.containsKey(USER_EXTRA)) {
            user = extras_.getParcelable("user");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current, so this one is swapped
        // in first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, so initViews runs only
        // once the views are bound and the user extra is loaded.
        setContentView(R.layout.activity_user_own_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps user in step with an intent delivered later; the fragment
        // already built is not rebuilt here.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addView = ((ImageView) hasViews.internalFindViewById(R.id.iv_add));
        shareView = ((ImageView) hasViews.internalFindViewById(R.id.iv_share));
        shareContainer = ((OwnShareContainerView) hasViews.internalFindViewById(R.id.view_share_container));
        // Views missing from the layout stay null and get no click handler.
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShareClick();
                }
            });
        }
        if (addView != null) {
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddClick();
                }
            });
        }
        // Called last so initViews sees every field bound above.
        initViews();
    }

    public static LaunchBuilder intentBuilder(Context context) {
        return new LaunchBuilder(context);
    }

    public static LaunchBuilder intentBuilderFromFragment(Fragment fragment) {
        return new LaunchBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    public static class LaunchBuilder extends ActivityIntentBuilder<LaunchBuilder> {

        private Fragment fragment;

        public LaunchBuilder(Context context) {
            super(context, UserWantDetailActivity_.class);
        }

        public LaunchBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserWantDetailActivity_.class);
            this.fragment = fragment;
        }

        public LaunchBuilder setUser(User user) {
            return super.extra("user", user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result to that fragment's onActivityResult. A
            // non-activity context cannot receive a result, so it falls back to a plain start and
            // requestCode is dropped.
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

    }

}
