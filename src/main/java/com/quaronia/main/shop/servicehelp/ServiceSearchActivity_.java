/*
 * Subclass of ServiceSearchActivity that sets the activity_service_search layout, binds the search
 * views and both buttons, and then runs initViews. onCreate registers for view changes on its own
 * notifier, runs super.onCreate, restores the previous notifier and sets the layout, which
 * triggers onViewChanged. The nested builder starts this screen and, unlike the other screens,
 * takes no extras.
 */
package com.quaronia.main.shop.servicehelp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceSearchActivity_ extends ServiceSearchActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ first means registerListener attaches to this
        // activity's notifier rather than to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here reaches the override below, which notifies and so calls
        // onViewChanged; without it no view field is bound and initViews never runs.
        setContentView(R.layout.activity_service_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call also rebinds the views and reruns initViews, which adds a
        // TextWatcher to the search box and creates a new adapter.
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

    /**
     * The Bundle is unused; this only registers the listener with the current notifier.
     */
    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ServiceSearchActivity_.ServiceSearchIntentBuilder intentBuilder(Context context) {
        return new ServiceSearchActivity_.ServiceSearchIntentBuilder(context);
    }

    public static ServiceSearchActivity_.ServiceSearchIntentBuilder intentBuilder(Fragment fragment) {
        return new ServiceSearchActivity_.ServiceSearchIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // cancelButton must be bound before the click wiring below, which reads this field instead
        // of looking the view up again.
        cancelButton = (ImageButton) hasViews.internalFindViewById(R.id.search_cancel_btn);
        searchText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        emptyView = (TextView) hasViews.internalFindViewById(R.id.tv_empty);
        // cancel_btn and search_cancel_btn are different views: the first finishes the activity,
        // and the second empties the search box.
        View view_cancel_btn = hasViews.internalFindViewById(R.id.cancel_btn);
        // A button missing from the layout is skipped rather than failing.
        if (view_cancel_btn != null) {
            view_cancel_btn.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    ServiceSearchActivity_.this.onBackClick();
                                                                }
                                                            }
            );
        }
        View view_search_cancel_btn = this.cancelButton;
        if (view_search_cancel_btn != null) {
            view_search_cancel_btn.setOnClickListener(new View.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(View view) {
                                                                     ServiceSearchActivity_.this.clearSearch();
                                                                 }
                                                             }
            );
        }

        // initViews comes last because it uses searchText and recyclerView, and its watcher
        // touches cancelButton.
        initViews();
    }

    public static class ServiceSearchIntentBuilder extends ActivityIntentBuilder<ServiceSearchActivity_.ServiceSearchIntentBuilder> {

        private Fragment fragment;

        public ServiceSearchIntentBuilder(Context context) {
            super(context, ServiceSearchActivity_.class);
        }

        public ServiceSearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ServiceSearchActivity_.class);
            this.fragment = fragment;
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder delivers the result to the fragment, and an Activity context uses
            // startActivityForResult with the builder's options. Any other Context can only start
            // the screen and drops requestCode.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface; findViewById returns
        // null for ids not in the layout.
        return findViewById(id);
    }

}
