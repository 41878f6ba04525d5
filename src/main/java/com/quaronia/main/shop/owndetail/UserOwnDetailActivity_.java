/*
 * Subclass that reads the user extra, binds views and click handlers, and builds launch intents.
 * onCreate registers the activity with its notifier and reads the extra before super.onCreate, so
 * user is set when the base onCreate checks it. setContentView then fires the notifier, and
 * onViewChanged looks up the views, wires the clicks and calls initViews. setIntent reads the
 * extra again whenever the intent is replaced.
 */
package com.quaronia.main.shop.owndetail;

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

public final class UserOwnDetailActivity_ extends UserOwnDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Intent extra key that readUserExtra reads and setUser writes.
     */
    public static final String EXTRA_USER = "user";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readUserExtra();
    }

    private void readUserExtra() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey(EXTRA_USER)) {
                // User is replaced only when the key is present; without it the field keeps its
                // value, which is null at first.
                super.user = ((User) args.getParcelable(EXTRA_USER));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.addButton = (ImageView) hasViews.internalFindViewById(R.id.iv_add);
        this.shareButton = (ImageView) hasViews.internalFindViewById(R.id.iv_share);
        this.shareContainer = (OwnShareContainerView) hasViews.internalFindViewById(R.id.view_share_container);
        // Each button is wired only if the layout has it, so a missing view just skips its
        // listener.
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserOwnDetailActivity_.this.onShareClicked();
                }
            });
        }

        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserOwnDetailActivity_.this.onAddClicked();
                }
            });
        }
        // Called last, so the fields and click handlers are in place before initViews uses them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in only around registration and super.onCreate, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content is set after super.onCreate, so the base onCreate (and the guide) runs
        // before the views exist, and initViews runs after.
        setContentView(R.layout.activity_user_own_detail);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant fires the notifier, so views are bound however the layout is
        // set.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent with a user extra overwrites the field, but the views and fragment are not
        // rebuilt here.
        readUserExtra();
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

    public static UserOwnDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new UserOwnDetailActivity_.IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Collects the user extra and starts this activity from either a Context or a support
     * Fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private androidx.fragment.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, UserOwnDetailActivity_.class);
        }

        public UserOwnDetailActivity_.IntentBuilder setUser(User user) {
            return super.extra(EXTRA_USER, user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes back to that fragment. An Activity context uses
            // ActivityCompat with lastOptions. Any other context falls back to startActivity, so
            // no result is delivered.
            if (fragment != null) {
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

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment for
            // startForResult.
            super(fragment.getActivity(), UserOwnDetailActivity_.class);
            this.fragment = fragment;
        }
    }
}
