/*
 * Makes the recommended-accounts screen runnable. onCreate installs its own view-change notifier
 * while the parent's onCreate runs, so this activity is registered as a listener, then restores
 * the previous notifier and sets the layout. Each setContentView overload fires the notifier,
 * whose callback binds the list view and calls initView, so initView runs only after the layout
 * exists. Static factories return a builder that starts the screen from a context or a fragment.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RegisterRecommendBrandAccountActivity_
    extends RegisterRecommendBrandAccountActivity
    implements OnViewChangedListener, HasViews
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, which is why helper is swapped in before
        // registerListener and swapped back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_recommend_brand_layout);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initView uses this field at once, so the lookup has to come first.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview_for_recommend_brand));
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Same as intentFor; both return a fresh builder for this screen.
    public static RegisterRecommendBrandAccountActivity_.IntentBuilder intent(Context context) {
        return intentFor(context);
    }

    public static RegisterRecommendBrandAccountActivity_ .IntentBuilder intentFor(Context context) {
        return new RegisterRecommendBrandAccountActivity_ .IntentBuilder(context);
    }

    public static RegisterRecommendBrandAccountActivity_ .IntentBuilder intentForFragment(Fragment fragment) {
        return new RegisterRecommendBrandAccountActivity_ .IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<RegisterRecommendBrandAccountActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RegisterRecommendBrandAccountActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, and the fragment is kept so
            // startForResult can launch through it.
            super(fragment.getActivity(), RegisterRecommendBrandAccountActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes precedence so the result goes to it; an Activity context starts for
            // result with the builder's lastOptions, and any other context falls back to
            // startActivity, dropping requestCode so no result is delivered.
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

    }

}
