/*
 * Subclass of ReLoginActivity that performs the view binding and click wiring its annotations
 * declare, and that adds an intent builder for launching it. onCreate installs this activity's own
 * notifier so that init_ registers it as a listener, runs the parent onCreate, restores the
 * previous notifier, then sets the layout. Every setContentView overload fires the notifier, which
 * calls onViewChanged. That method looks up the views, attaches the click listeners and finally
 * runs setupViews. Start it with intent(context) or intent(fragment).
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ReLoginActivity_
        extends ReLoginActivity
        implements HasViews,
        OnViewChangedListener {

    /**
     * Per-instance notifier; listeners reach it only when registered while it is the current one,
     * which is why init_ runs between the two replaceNotifier calls.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ReLoginActivity_.IntentBuilder_ intent(Context context) {
        return new ReLoginActivity_.IntentBuilder_(context);
    }

    public static ReLoginActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ReLoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in so that the static registration in init_ lands on it,
        // and keeps the previous one so it can be put back right after.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        // The parent onCreate runs before any layout exists, so activityRef is set before views
        // are bound.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so binding and setupViews happen at the
        // very end of onCreate.
        setContentView(R.layout.activity_re_login);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three fields are assigned only here, so they stay null until a content view has been
        // set.
        loginButton = (Button) hasViews.internalFindViewById(R.id.login_btn);
        userIcon = (SquareDraweeView) hasViews.internalFindViewById(R.id.user_icon);
        usernameText = (TextView) hasViews.internalFindViewById(R.id.username_txt);
        View view_titlebar_icon = hasViews.internalFindViewById(R.id.titlebar_icon);
        // Views missing from the layout are skipped instead of causing a crash; clicks on present
        // views are routed to the parent's handlers.
        if (view_titlebar_icon != null) {
            view_titlebar_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReLoginActivity_.this.onTitleBarClick(view);
                }
            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReLoginActivity_.this.onLoginBtnClick(view);
                }
            });
        }
        // Runs after the fields are bound, so setupViews can use them; it runs again on every
        // later setContentView call.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById, which returns null for ids that are not in the
        // current layout.
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ReLoginActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ReLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, but keeps the fragment so that
            // results are delivered to it.
            super(fragment.getActivity(), ReLoginActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder starts through the fragment. An Activity context passes the
            // request code and any options. A plain Context cannot receive results, so it starts
            // normally and the request code is dropped.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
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

}
