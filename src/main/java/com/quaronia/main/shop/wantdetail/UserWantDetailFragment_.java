/*
 * Subclass that does the annotation wiring for the fragment: it reads the user argument in
 * onCreate, keeps the inflated root view and binds the title view once the view exists.
 * ArgsBuilder puts the user into the arguments bundle and returns a new instance of this subclass,
 * which is how the activity builds the fragment.
 */
package com.quaronia.main.shop.wantdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class UserWantDetailFragment_ extends UserWantDetailFragment
        implements HasViews, OnViewChangedListener {

    public static final String ARG_USER_EXTRA = "user";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to whichever notifier is current, so this one is
        // swapped in around init_ and super.onCreate and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_USER_EXTRA)) {
                // user is set only when the key is present, so a fragment built without a user
                // keeps it null.
                user = ((User) args.getParcelable(ARG_USER_EXTRA));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after onCreateView has stored contentView, lets onViewChanged find the
        // title view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or when it returned null, every lookup yields null.
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    public static ArgsBuilder fragmentBuilder() {
        return new ArgsBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (OwnDetailTitleView) hasViews.internalFindViewById(R.id.view_sku_title);
    }

    public static class ArgsBuilder extends FragmentBuilder<ArgsBuilder, UserWantDetailFragment> {

        @Override
        public UserWantDetailFragment build() {
            // Returns this subclass, not the base fragment, so the wiring above runs.
            UserWantDetailFragment_ fragment_ = new UserWantDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ArgsBuilder user(User user) {
            args.putParcelable(ARG_USER_EXTRA, user);
            return this;
        }

    }

}
