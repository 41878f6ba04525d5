/*
 * Connects the photo fragment's lifecycle to its view fields and its "user" argument. onCreate
 * registers this object as listener on its own notifier and copies the argument into the parent's
 * field. onCreateView then takes the parent's view or inflates the photo layout. onViewCreated
 * fires the notifier, whose onViewChanged binds recyclerView and calls initViews. builder()
 * creates instances whose arguments hold the user.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPhotoFragment_ extends UserPhotoFragment
    implements
        HasViews,
        OnViewChangedListener
{

    public static final String ARG_USER = "user";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared current notifier is swapped only for this call, so the registration in init_
        // lands on this fragment's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments are read before the parent's onCreate, so user is already set when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // This runs only when the parent's onCreateView returns no view.
            rootView = inflater.inflate(R.layout.fragment_user_profile_photo, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clears the bound list reference together with rootView, so nothing holds the destroyed
        // views until the next onCreateView.
        super.recyclerView = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, whenever rootView is unset.
        return (rootView == null)?null:((T) rootView.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // With no arguments or no "user" key, the parent's user field stays as it was.
        if (args_!= null && args_.containsKey("user")) {
            super.user = ((User) args_.getParcelable("user"));
        }
    }

    public static UserPhotoFragment_.UserPhotoFragmentBuilder builder() {
        return new UserPhotoFragment_.UserPhotoFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        super.recyclerView = hasViews.internalFindViewById(R.id.listview);
        // initViews runs only after recyclerView has been bound, so it can use the list.
        initViews();
    }

    public static class UserPhotoFragmentBuilder
        extends FragmentBuilder<UserPhotoFragment_.UserPhotoFragmentBuilder, UserPhotoFragment>
    {


        @Override
        public UserPhotoFragment build() {
            // Returns the subclass so the wiring above is what runs, even though the declared type
            // is the parent.
            UserPhotoFragment_ fragment_ = new UserPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public UserPhotoFragment_.UserPhotoFragmentBuilder withUser(User user) {
            args.putParcelable("user", user);
            return this;
        }

    }

}
