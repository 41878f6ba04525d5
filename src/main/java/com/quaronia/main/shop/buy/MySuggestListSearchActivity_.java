/*
 * Subclass of MySuggestListSearchActivity that sets its layout and then calls initViews, plus a
 * builder for launching it. onCreate makes this instance's notifier current while init_ registers
 * the activity, calls super.onCreate, restores the previous notifier and then sets the layout.
 * Every setContentView variant fires the notifier, and onViewChanged runs initViews. No extras are
 * injected here: initViews reads title and searchHintText from the intent itself, so callers add
 * them through the builder's extra methods.
 */
package com.quaronia.main.shop.buy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MySuggestListSearchActivity_
    extends MySuggestListSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means initViews runs with the base activity
        // already created.
        setContentView(R.layout.activity_suggest_list_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change reruns initViews, which replaces the fragment and logs the entry
        // event again.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static MySuggestListSearchActivity_.MySuggestListSearchActivityBuilder builder(Context context) {
        return new MySuggestListSearchActivity_.MySuggestListSearchActivityBuilder(context);
    }

    public static MySuggestListSearchActivity_.MySuggestListSearchActivityBuilder builder(Fragment fragment) {
        return new MySuggestListSearchActivity_.MySuggestListSearchActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class MySuggestListSearchActivityBuilder
        extends ActivityIntentBuilder<MySuggestListSearchActivity_.MySuggestListSearchActivityBuilder>
    {

        private Fragment fragment_;

        public MySuggestListSearchActivityBuilder(Context context) {
            super(context, MySuggestListSearchActivity_.class);
        }

        public MySuggestListSearchActivityBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the builder's context.
            super(fragment.getActivity(), MySuggestListSearchActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; a context that is not an activity cannot get
            // one back, so requestCode is ignored on that path.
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

    }

}
