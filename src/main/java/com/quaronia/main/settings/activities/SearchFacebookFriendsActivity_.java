/*
 * Gives SearchFacebookFriendsActivity its layout and click wiring. onCreate registers this
 * activity as a view listener on its own notifier, runs the parent's onCreate, then sets the
 * layout. setContentView triggers onViewChanged, which attaches onFindFriendsClick to the
 * btn_find_friends view. The nested builder starts the page, for a result when the context allows.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

@ActivityTitleRes(value = R.string.facebook)
public final class SearchFacebookFriendsActivity_ extends SearchFacebookFriendsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this activity's notifier is current, which is why the
        // previous notifier is restored only after the parent onCreate.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(
                this.annotationHelper);
        this.initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // The layout is set last; the click listener exists only after this call.
        setContentView(R.layout.activity_search_facebook_friends);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        this.annotationHelper.notifyViewChanged(this);
    }

    public static SearchFacebookFriendsActivity_.SearchFacebookIntentBuilder intent(Context context) {
        return new SearchFacebookFriendsActivity_.SearchFacebookIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_find_friends = hasViews.internalFindViewById(R.id.btn_find_friends);
        // A layout without btn_find_friends leaves the page with no click handler instead of
        // throwing.
        if (view_btn_find_friends != null) {
            view_btn_find_friends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchFacebookFriendsActivity_.this.onFindFriendsClick();
                }
            });
        }
    }

    public static class SearchFacebookIntentBuilder
            extends ActivityIntentBuilder<SearchFacebookFriendsActivity_.SearchFacebookIntentBuilder> {

        private Fragment fragment;

        public SearchFacebookIntentBuilder(Context context) {
            super(context, SearchFacebookFriendsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same dispatch as ModifyFacebookAccountActivity_: an Activity context gets the
            // result, while any other context just starts the page and the request code is lost.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            // Returned so callers can chain a transition animation after the start.
            return new PostActivityStarter(context);
        }
    }
}
