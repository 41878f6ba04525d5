package com.quaronia.main.shop.wantdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Subclass that loads the user argument and binds titleView once the view exists.
 */
public final class UserWantDetailFragment_ extends UserWantDetailFragment
        implements da.a, b_2 {

    public static final String ARG_USER_EXTRA = "user";
    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // user is set only when the argument key is present. Otherwise it stays null.
        if (args != null) {
            if (args.containsKey(ARG_USER_EXTRA)) {
                user = ((User) args.getParcelable(ARG_USER_EXTRA));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so l() can look up views. l() returns null before this runs.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after onViewCreated, so titleView is still null during onCreateView,
        // including its onRefresh call.
        onViewChangedNotifier_.a(this);
    }

    @Override
    public <T extends View> T l(int id) {
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    public static ArgsBuilder fragmentBuilder() {
        return new ArgsBuilder();
    }

    @Override
    public void I(da.a hasViews) {
        titleView = (OwnDetailTitleView) hasViews.l(R.id.view_sku_title);
    }

    public static class ArgsBuilder extends FragmentBuilder<ArgsBuilder, UserWantDetailFragment> {

        /**
         * Builds the subclass so argument loading and view binding apply.
         */
        @Override
        public UserWantDetailFragment build() {
            UserWantDetailFragment_ fragment_ = new UserWantDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ArgsBuilder user(User user) {
            // Same key that loadArguments reads.
            args.putParcelable(ARG_USER_EXTRA, user);
            return this;
        }

    }

}
