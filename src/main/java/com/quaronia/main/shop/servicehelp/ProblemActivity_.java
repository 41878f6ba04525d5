/*
 * Subclass of ProblemActivity that fills its title and id fields from the launching Intent and
 * calls onViewsReady once a content view is set. onCreate installs its own view-change notifier
 * around the superclass onCreate, so the listener registered in init_ attaches to it. Every
 * setContentView overload then fires that notifier, which lands in onViewChanged. The nested
 * builder creates the Intent that starts this class, using the same extra keys that injectExtras_
 * reads.
 */
package com.quaronia.main.shop.servicehelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProblemActivity_ extends ProblemActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static final String TITLE_EXTRA = "title";

    public static final String ID_EXTRA = "id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is put back at the end
        // of onCreate, so the swap lasts only while this activity is being created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so title and id are already set if the superclass
        // sets a content view and onViewsReady runs during it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        // Registers with whichever notifier is current, which here is onViewChangedNotifier_
        // because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, or a missing key, the field keeps its prior value, which is null
        // for a fresh instance.
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so title and id follow the new Intent; onViewsReady is not called here,
        // so the centre title changes only on the next setContentView.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is in place, so onViewChanged, and through it
        // onViewsReady, can find views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProblemActivity_.ProblemActivityBuilder intentBuilder(Context context) {
        return new ProblemActivity_.ProblemActivityBuilder(context);
    }

    public static ProblemActivity_.ProblemActivityBuilder intentBuilder(Fragment fragment) {
        return new ProblemActivity_.ProblemActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per setContentView call, so setting the content view twice sets the title
        // twice.
        onViewsReady();
    }

    public static class ProblemActivityBuilder extends ActivityIntentBuilder<ProblemActivity_.ProblemActivityBuilder> {

        private Fragment fragment;

        public ProblemActivityBuilder(Context context) {
            super(context, ProblemActivity_.class);
        }

        public ProblemActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ProblemActivity_.class);
            this.fragment = fragment;
        }

        public ProblemActivityBuilder setId(String id) {
            // The key matches ID_EXTRA, so injectExtras_ picks it up as id.
            return super.extra("id", id);
        }

        public ProblemActivityBuilder title(String title) {
            return super.extra("title", title);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder routes the result back to the fragment. Otherwise an
            // Activity context gets startActivityForResult with any options set on the builder,
            // and a plain Context can only start the activity, so requestCode is ignored in that
            // case.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                        (Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
