package com.quaronia.main.tagwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Subclass that reads the user argument and runs initViews once the view is created.
 */
public final class TagWallFragment_ extends TagWallFragment
        implements ViewFinder, ViewChangeListener {

    public static final String ARG_USER = "user";

    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();
    private View contentView_;

    public static TagWallBuilder builder() {
        return new TagWallBuilder();
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to this fragment's notifier, and the previous one is restored after
        // onCreate.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        loadArguments();
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // Without this key user stays null. isSelf is then false, but loadMore still reads
        // user.uid.
        if (args != null) {
            if (args.containsKey(ARG_USER)) {
                user = (User) args.getParcelable(ARG_USER);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here, after the recycler view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    /**
     * build returns the subclass with the bundle attached so loadArguments finds the user.
     */
    public static class TagWallBuilder extends FragmentBuilder<TagWallBuilder, TagWallFragment> {

        @Override
        public TagWallFragment build() {
            TagWallFragment_ fragment_ = new TagWallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagWallBuilder withUser(User user) {
            args.putParcelable(ARG_USER, user);
            return this;
        }
    }
}
