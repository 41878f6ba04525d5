/*
 * Subclass of PreviewActivity that reads the "index" extra into position, binds the layout's views
 * into the parent's fields, wires the title bar buttons and offers a builder for launch intents.
 * In onCreate, extras are read before super.onCreate runs. Once the layout is set, the
 * view-changed notifier calls back into onViewChanged, which finds the views, attaches the close
 * and next listeners and then runs initViews. The nested builder puts the index extra under the
 * same key that injectIntentExtras reads back.
 */
package com.quaronia.main.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class PreviewActivity_
    extends PreviewActivity
    implements HasViews, OnViewChangedListener {

    /**
     * withIndex writes the literal "index", so this constant and that literal must stay equal or
     * position is never filled.
     */
    public final static String EXTRA_INDEX = "index";
    /**
     * Per-instance notifier; every setContentView overload fires it, and this activity is its only
     * registered listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectIntentExtras();
    }

    /**
     * position is overwritten only when the key is present, so a launch without it keeps the
     * field's default. With no extras bundle at all, nothing is touched.
     */
    private void injectIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_INDEX)) {
                position = extras_.getInt(EXTRA_INDEX);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null. The casts throw if the layout
        // holds a different view type under that id.
        photoContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.photo_preview_container));
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager));
        selectedNumberText = ((TextView) hasViews.internalFindViewById(R.id.already_select_number_tv));
        loadingContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.content_loading_container));
        View view_titlebar_close = hasViews.internalFindViewById(R.id.titlebar_close);
        View view_titlebar_next = hasViews.internalFindViewById(R.id.titlebar_next);
        if (view_titlebar_close!= null) {
            view_titlebar_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreviewActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (view_titlebar_next!= null) {
            view_titlebar_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreviewActivity_.this.onDoneClicked();
                }

            }
            );
        }
        // Runs last, so initViews sees every bound field and both click listeners already in
        // place.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in while initOnCreate registers this activity, so
        // the listener lands on this instance's notifier; the previous one is restored straight
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's onCreate already sees
        // position taken from the intent.
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout triggers notifyViewChanged, which binds the views and runs initViews.
        setContentView(R.layout.activity_preview_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the fields and runs initViews again, not just the first one.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent refreshes position but does not rerun view setup, so views built
        // from the old position stay as they are.
        super.setIntent(newIntent);
        injectIntentExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PreviewActivity_.PreviewIntentBuilder intentBuilder(Context context) {
        return new PreviewActivity_.PreviewIntentBuilder(context);
    }

    public static PreviewActivity_.PreviewIntentBuilder intentBuilder(Fragment supportFragment) {
        return new PreviewActivity_.PreviewIntentBuilder(supportFragment);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides the cast, and a mismatch only fails at
        // the assignment site.
        return ((T) findViewById(id));
    }

    public static class PreviewIntentBuilder
        extends ActivityIntentBuilder<PreviewActivity_.PreviewIntentBuilder> {

        private Fragment fragment_;

        public PreviewIntentBuilder(Context context) {
            super(context, PreviewActivity_.class);
        }

        public PreviewIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PreviewActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder starts through the fragment so the result comes back to it.
            // A plain non-Activity context cannot receive results, so there the request code and
            // the launch options are dropped and a normal start is used.
            if (fragment_!= null) {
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

        public PreviewActivity_.PreviewIntentBuilder withIndex(int index) {
            return super.extra("index", index);
        }

    }

}
