/*
 * List of a user's tags on a profile page, built on BaseShowListFragment. onAttach stores the
 * context and builds a User from the uid and gender arguments. onCreate, which Android calls after
 * onAttach, then uses that context to create the UserTagAdapter and attach the item listener.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.User;

import java.lang.ref.WeakReference;

import unnamed.UserTagAdapter;
import unnamed.ListenerSetter;
import unnamed.UserTagItemListener;
import unnamed.ItemListener;

public class UserTagFragment extends BaseShowListFragment {

    User user;

    /**
     * Static access to this fragment's context reference for code outside the class.
     */
    public static WeakReference getContextRef(UserTagFragment fragment) {
        return fragment.contextRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having already set contextRef.
        this.adapter = new UserTagAdapter(contextRef.get());
        ((ListenerSetter) this.adapter).setItemListener(listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arguments must be set: a missing uid gives 0 and a missing gender gives null.
        user = new User();
        user.uid = getArguments().getLong("uid");
        user.gender = getArguments().getString("gender");
        setPageType(ShowListFragmentType.PROFILE_BRAND);
    }

    /**
     * Initialized at construction, so it exists before onCreate hands it to the adapter.
     */
    private ItemListener listener = new UserTagItemListener(this);
    WeakReference<Context> contextRef;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createBaseView(R.layout.fragment_user_tag, inflater, container, null);
    }
}
