/*
 * Connects NoExistUserProfileFragment to its arguments and views through the AndroidAnnotations
 * runtime. In onCreate, the user name and the tag-wall flag are copied from the argument Bundle
 * into the parent's fields before the parent's own onCreate runs. onCreateView keeps the inflated
 * root so that internalFindViewById can search it. onViewCreated then fires onViewChanged, which
 * binds four views, attaches click handlers and calls setupViews. Callers create an instance
 * through the nested builder, which fills the same Bundle keys.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class NoExistUserProfileFragment_ extends NoExistUserProfileFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's setter and readArguments, so both sides must use this
     * constant.
     */
    public static final String USER_NAME_ARG = "userName";

    public static final String IS_NEW_STYLE_WITH_TAG_WALL_ARG = "isNewStyleWithTagWall";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own so the registration in
        // prepareInjection lands on it. The previous notifier is restored after super.onCreate so
        // any outer owner keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so the parent already sees its argument fields filled in.
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, so views are bound only once the root view exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no Bundle, or with a key missing, the field keeps its default value.
        if (args != null) {
            if (args.containsKey(USER_NAME_ARG)) {
                userName = args.getString(USER_NAME_ARG);
            }
            if (args.containsKey(IS_NEW_STYLE_WITH_TAG_WALL_ARG)) {
                // The boolean stored under the tag-wall key is the value that ends up in hideTags.
                hideTags = args.getBoolean(IS_NEW_STYLE_WITH_TAG_WALL_ARG);
            }
        }
    }

    public static NoExistUserProfileFragmentBuilder newBuilder() {
        return new NoExistUserProfileFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root, so any lookup made earlier yields
        // null views.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userNameView = (TextView) hasViews.internalFindViewById(R.id.profile_user_name);
        titlePlaceholder = hasViews.internalFindViewById(R.id.view_title_placeholder);
        backView = hasViews.internalFindViewById(R.id.img_back);
        tagLayout = (LinearLayout) hasViews.internalFindViewById(R.id.profile_tag_l);
        // Each listener is attached only if the layout contains that view. Both the back image and
        // the user name call onBackClicked.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (userNameView != null) {
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        // Called last so setupViews sees every field bound above.
        setupViews();
    }

    public static class NoExistUserProfileFragmentBuilder extends FragmentBuilder<NoExistUserProfileFragmentBuilder, NoExistUserProfileFragment> {


        @Override
        public NoExistUserProfileFragment build() {
            NoExistUserProfileFragment_ fragment_ = new NoExistUserProfileFragment_();
            // args is the Bundle the setters below have filled; the fragment reads it back in
            // readArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NoExistUserProfileFragmentBuilder setNewStyleWithTagWall(boolean isNewStyleWithTagWall) {
            args.putBoolean(IS_NEW_STYLE_WITH_TAG_WALL_ARG, isNewStyleWithTagWall);
            return this;
        }

        public NoExistUserProfileFragmentBuilder setUserName(String userName) {
            args.putString(USER_NAME_ARG, userName);
            return this;
        }

    }
}
