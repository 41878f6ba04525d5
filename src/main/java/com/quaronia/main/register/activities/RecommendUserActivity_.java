/*
 * Subclass that wires RecommendUserActivity's annotations. It copies the "platform" extra into the
 * inherited field, binds the title text and action button, routes button clicks to onSkipClick,
 * then calls initView. onCreate registers it with a temporary notifier, runs the parent onCreate,
 * restores the previous notifier and sets the layout, which triggers the binding. setIntent
 * rereads the extra so that a replacing intent updates platform. IntentBuilder_ builds the launch
 * intent, and its platform(...) adds the extra.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RecommendUserActivity_
        extends RecommendUserActivity
        implements HasViews,
        OnViewChangedListener {

    /**
     * Key used both by the builder's platform(...) and by loadPlatformExtra, so the sending and
     * receiving sides agree.
     */
    public static final String PLATFORM_KEY = "platform";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the extra before the parent onCreate, so platform is already set when initView or
        // any fragment code runs.
        loadPlatformExtra();
    }

    private void loadPlatformExtra() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave platform unchanged: null on first creation, or the
        // previous value after setIntent.
        if (extras_ != null
                && extras_.containsKey(PLATFORM_KEY)) {
            platform = extras_.getString(PLATFORM_KEY);
        }
    }

    public static RecommendUserActivity_.IntentBuilder_ intent(Context context) {
        return new RecommendUserActivity_.IntentBuilder_(context);
    }

    public static RecommendUserActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RecommendUserActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged and so initView, which means the fragment
        // transaction is committed at the end of onCreate.
        setContentView(R.layout.activity_recommend_user);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps platform in step with getIntent() when a new intent replaces the old one; if the
        // new intent lacks the key, the old value stays.
        loadPlatformExtra();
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
        titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.titlebar_center_title);
        actionButton = (Button) hasViews.internalFindViewById(R.id.titlebar_action_btn);
        // A layout without the button simply gets no skip handler instead of crashing.
        if (actionButton != null) {
            actionButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RecommendUserActivity_.this.onSkipClick();
                        }
                    });
        }
        // Runs after both fields are bound; every setContentView call runs it again and commits a
        // new contacts fragment.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RecommendUserActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RecommendUserActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RecommendUserActivity_.class);
            fragment_ = fragment;
        }

        public RecommendUserActivity_.IntentBuilder_ platform(String platform) {
            // extra() returns the builder, so calls can be chained, for example
            // intent(ctx).platform("weixin").start().
            return super.extra(PLATFORM_KEY, platform);

        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same routing as in the re-login builder: a fragment, an Activity with options, or a
            // plain Context that drops the request code.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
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
