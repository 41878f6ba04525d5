/*
 * Launchable subclass of RecommendBrandUsersActivity built on AndroidAnnotations. onCreate copies
 * the required and regist extras into the inherited fields. Each setContentView call notifies
 * onViewChanged, which binds recyclerView and then runs initView. The nested IntentBuilder writes
 * the same extra keys and starts the screen from a Context or a Fragment.
 */
package com.quaronia.main.register.activities;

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

public final class RecommendBrandUsersActivity_
        extends RecommendBrandUsersActivity
        implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_REQUIRED = "required";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final static String EXTRA_REGIST = "regist";

    public static RecommendBrandUsersActivity_.IntentBuilder intentBuilder(Context context) {
        return new RecommendBrandUsersActivity_.IntentBuilder(context);
    }

    public static RecommendBrandUsersActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new RecommendBrandUsersActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Runs before super.onCreate, so the listener is registered with this activity's notifier and
     * the extras are in place before any base class code reads them.
     */
    private void onCreateInternal(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only keys present in the bundle overwrite a field, so a missing key leaves its previous
     * value, which is false at first.
     */
    private void loadExtras() {
        Bundle init$args = getIntent().getExtras();
        if (init$args!= null) {
            if (init$args.containsKey(EXTRA_REQUIRED)) {
                required = init$args.getBoolean(EXTRA_REQUIRED);
            }
            if (init$args.containsKey(EXTRA_REGIST)) {
                regist = init$args.getBoolean(EXTRA_REGIST);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view must be bound before initView, which configures recyclerView straight away; a
        // later setContentView call repeats both steps.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerview_for_recommend_brand);
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier only for the duration of super.onCreate and restores
        // the previous one afterwards; the setContentView after it fires onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        onCreateInternal(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_recommend_brand_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a replacing intent updates required and regist.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<RecommendBrandUsersActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RecommendBrandUsersActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RecommendBrandUsersActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Results go to the fragment when one was given, otherwise to the Activity context; a
         * non-Activity context just starts the screen and requestCode goes unused.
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

        public RecommendBrandUsersActivity_.IntentBuilder regist(boolean regist) {
            return super.extra(EXTRA_REGIST, regist);
        }

        /**
         * Writes the same regist key as regist(), so the last of the two calls wins.
         */
        public RecommendBrandUsersActivity_.IntentBuilder fromRegister(boolean fromRegister) {
            return super.extra(EXTRA_REGIST, fromRegister);
        }

        public RecommendBrandUsersActivity_.IntentBuilder required(boolean required) {
            return super.extra(EXTRA_REQUIRED, required);
        }

    }

}
