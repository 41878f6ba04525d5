/*
 * Gives NewUserFriendsGuideFragment its arguments and view bindings. Builder stores the
 * outside-touch flag and a parcelable list of UserWithRelation in the argument Bundle. onCreate
 * installs this instance's notifier, registers the fragment and copies the present entries into
 * the parent's canceledOnTouchOutside and users fields before the parent's onCreate runs. Once
 * onCreateView has stored the root, onViewCreated makes the notifier call onViewChanged, which
 * looks up the button and the RecyclerView and calls initViews.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UserWithRelation;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class NewUserFriendsGuideFragment_
    extends NewUserFriendsGuideFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Builder and readArguments share these keys, so both sides always agree on where each value
     * lives.
     */
    public static final String CANCELED_ON_TOUCH_OUTSIDE_KEY = "isCanceledOnTouchOutside";
    public static final String USERS_KEY = "users";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Only keys present in the Bundle overwrite fields. Without setUsers the users field keeps its
     * prior value, and with no Bundle nothing is read.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(CANCELED_ON_TOUCH_OUTSIDE_KEY)) {
                canceledOnTouchOutside = args.getBoolean(CANCELED_ON_TOUCH_OUTSIDE_KEY);
            }
            if (args.containsKey(USERS_KEY)) {
                // A key written through setUsers(null) is still present, so users becomes null
                // here.
                users = args.getParcelableArrayList(USERS_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are found in the root kept by onCreateView, and initViews runs only after
        // both are assigned.
        knowButton = ((Button) hasViews.internalFindViewById(R.id.btn_know));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration and argument reading happen while this instance's notifier is current and
        // before the parent's onCreate, so the parent sees the argument values.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This puts the previously current notifier back.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged after the parent's onViewCreated, once for each view
        // created.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static NewUserFriendsGuideFragment_.Builder builder() {
        return new NewUserFriendsGuideFragment_.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so lookups return null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class Builder
        extends FragmentBuilder<NewUserFriendsGuideFragment_.Builder, NewUserFriendsGuideFragment>
    {


        @Override
        public NewUserFriendsGuideFragment build() {
            NewUserFriendsGuideFragment_ fragment = new NewUserFriendsGuideFragment_();
            // Each build yields a fresh fragment carrying this builder's Bundle.
            fragment.setArguments(args);
            return fragment;
        }

        public NewUserFriendsGuideFragment_.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            args.putBoolean(CANCELED_ON_TOUCH_OUTSIDE_KEY, canceledOnTouchOutside);
            return this;
        }

        public NewUserFriendsGuideFragment_.Builder setUsers(ArrayList<UserWithRelation> users) {
            // This takes an ArrayList, matching the list type that readArguments reads back with
            // getParcelableArrayList.
            args.putParcelableArrayList(USERS_KEY, users);
            return this;
        }

    }
}
