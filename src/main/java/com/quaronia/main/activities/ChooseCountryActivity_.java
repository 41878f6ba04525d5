/*
 * Subclass that binds the layout's views and clicks to ChooseCountryActivity and builds intents to
 * start it. onCreate installs this instance's notifier while super.onCreate runs, so the listener
 * registration lands in it, then restores the previous notifier and sets the layout. Each
 * setContentView overload then notifies, and onViewChanged looks up the views, attaches the click
 * handlers and calls initViews. The Builder starts the screen for a result from a Fragment or an
 * Activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChooseCountryActivity_ extends ChooseCountryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier, and this activity is the only listener registered with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((IndexableListView) hasViews.internalFindViewById(R.id.listview));
        searchEditText = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt));
        searchCancelButton = ((ImageButton) hasViews.internalFindViewById(R.id.search_cancel_btn));
        // The close button needs no field, only a click handler.
        View view_cancel_btn = hasViews.internalFindViewById(R.id.cancel_btn);
        // Each binding is skipped when its view is absent from the layout, so a missing id does
        // not throw here.
        if (searchEditText!= null) {
            searchEditText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChooseCountryActivity_.this.search_txt();
                }

            }
            );
        }
        if (view_cancel_btn!= null) {
            view_cancel_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChooseCountryActivity_.this.cancel_btn();
                }

            }
            );
        }
        if (searchCancelButton!= null) {
            searchCancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChooseCountryActivity_.this.search_cancel_btn();
                }

            }
            );
        }
        // Runs after every field above is set, since initViews uses listView and searchEditText.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one around super.onCreate and
        // restored afterwards, so listeners registered during creation go to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after onCreate, and the override below then triggers onViewChanged.
        setContentView(R.layout.activity_choose_country);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs right after each content change, whichever overload is used.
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

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's declared type must match the view with that id.
        return ((T) findViewById(id));
    }

    public static ChooseCountryActivity_.Builder createIntent(Context context) {
        return new ChooseCountryActivity_.Builder(context);
    }

    public static ChooseCountryActivity_.Builder createIntent(Fragment fragment) {
        return new ChooseCountryActivity_.Builder(fragment);
    }

    public static class Builder
        extends ActivityIntentBuilder<ChooseCountryActivity_.Builder>
    {

        private Fragment fragment;

        public Builder(Context context) {
            super(context, ChooseCountryActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, so the fragment must be attached when the
         * builder is created.
         */
        public Builder(Fragment fragment) {
            super(fragment.getActivity(), ChooseCountryActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a Fragment, the result comes back to that fragment. From an Activity context it
            // comes back through ActivityCompat. Any other context can only start the screen, and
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

    }

}
