/*
 * Extends ChangeUserNameActivity with the wiring its annotations need: it loads the previousName
 * extra, binds the three annotated views, attaches the two click handlers and calls initView once
 * the layout is set. onCreate installs this instance's view-change notifier, while init_ registers
 * the listener and loads the extras before the parent's onCreate. It then restores the previous
 * notifier and sets the layout, which fires onViewChanged. A nested builder puts previousName into
 * the launch intent and starts the activity, for a result when it can.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.modify_nice_name)
public final class ChangeUserNameActivity_
        extends ChangeUserNameActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The key read by loadExtras; setPreviousName writes the same literal.
     */
    public static final String PREVIOUS_NAME_EXTRA = "previousName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // previousName is loaded before super.onCreate, so the parent class has it from the start.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_change_name);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * A missing key or a null bundle leaves previousName unchanged, which is null on a fresh
     * instance.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PREVIOUS_NAME_EXTRA)) {
                previousName = extras_.getString(PREVIOUS_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public void setIntent(Intent newIntent) {
        // A replacement intent reloads previousName but does not rerun initView, so the input
        // keeps its current text.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are bound before the click listeners and before initView, which reads
        // nameInput.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.main));
        croutonContainer = ((CommonCroutonContainer) hasViews.internalFindViewById(R.id.common_crouton_container));
        nameInput = ((EditText) hasViews.internalFindViewById(R.id.user_name));
        {
            View view = hasViews.internalFindViewById(R.id.action_container);
            {
                // Each listener is attached only if its view exists. A root tap goes to
                // onLinkInputClick and an action-container tap to onQuickRouteClick.
                if (rootLayout!= null) {
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChangeUserNameActivity_.this.onLinkInputClick();
                        }
                    });
                }
            }
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangeUserNameActivity_.this.onQuickRouteClick();
                    }
                });
            }
        }
        initView();
    }

    public static ChangeUserNameActivityBuilder builderForContext(Context context) {
        return new ChangeUserNameActivityBuilder(context);
    }

    public static ChangeUserNameActivityBuilder builderForFragment(Fragment fragment) {
        return new ChangeUserNameActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ChangeUserNameActivityBuilder
            extends ActivityIntentBuilder<ChangeUserNameActivityBuilder> {

        private Fragment fragment;

        public ChangeUserNameActivityBuilder(Context context) {
            super(context, ChangeUserNameActivity_.class);
        }

        public ChangeUserNameActivityBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached. The
            // fragment is kept so that startForResult can start from it.
            super(fragment.getActivity(), ChangeUserNameActivity_.class);
            this.fragment = fragment;
        }

        public ChangeUserNameActivityBuilder setPreviousName(String previousName) {
            return super.extra("previousName", previousName);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) this.context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
