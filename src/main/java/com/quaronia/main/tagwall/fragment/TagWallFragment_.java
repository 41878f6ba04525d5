/*
 * Concrete subclass of TagWallFragment that reads the user argument from the Bundle before the
 * parent's onCreate and calls initViews once the view exists. It uses the same per-instance
 * notifier swap as the album detail subclass, and TagWallBuilder stores the user under ARG_USER.
 */
package com.quaronia.main.tagwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagWallFragment_ extends TagWallFragment
        implements HasViews, OnViewChangedListener {

    public static final String ARG_USER = "user";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static TagWallBuilder builder() {
        return new TagWallBuilder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ registers the listener and the
        // parent's onCreate runs; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Loaded first because the parent's onCreate calls isSelf, which reads user.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without this key, user stays null and isSelf returns false.
            if (args.containsKey(ARG_USER)) {
                user = (User) args.getParcelable(ARG_USER);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers initViews through onViewChanged once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has run.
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
     * Collects arguments and attaches them to a new TagWallFragment_ on build.
     */
    public static class TagWallBuilder extends FragmentBuilder<TagWallBuilder, TagWallFragment> {

        @Override
        public TagWallFragment build() {
            TagWallFragment_ fragment_ = new TagWallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagWallBuilder setUser(User user) {
            args.putParcelable(ARG_USER, user);
            return this;
        }
    }
}
