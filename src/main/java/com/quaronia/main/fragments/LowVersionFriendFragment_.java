/*
 * Subclass following the AndroidAnnotations pattern. During onCreate it registers itself with its
 * own OnViewChangedNotifier, and once the view exists it binds click listeners to the refresh
 * button and the three avatar images. It keeps the root view returned by the superclass so those
 * lookups can find their views, and Builder creates instances of this subclass with arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.CenterAvatarClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.LeftAvatarClickListener;
import unnamed.RefreshClickListener;
import unnamed.RightAvatarClickListener;
import org.androidannotations.api.view.HasViews;

public final class LowVersionFriendFragment_
    extends LowVersionFriendFragment
    implements HasViews, OnViewChangedListener

{

    /**
     * Notifier owned by this instance. It collects the listeners registered during onCreate and
     * notifies them from onViewCreated.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of super.onCreate, so the registration
        // lands in this fragment's holder. The previous notifier is then restored for any
        // enclosing injection.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is why onViewChanged checks each
        // result.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates its own copy only if the superclass returned no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_low_version_find_friend, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs after the view exists. The refresh listener set here replaces the
        // refreshClickListener from onCreateView (a listener of the same kind), because
        // setOnClickListener keeps only the last listener.
        this.holder.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each listener is attached only if its view id is found, and each receives this fragment.
        View view;
        view = finder.internalFindViewById(R.id.refresh);
        if (view != null) {
            view.setOnClickListener(new RefreshClickListener(this));
        }
        view = finder.internalFindViewById(R.id.friend_img_left);
        if (view != null) {
            view.setOnClickListener(new LeftAvatarClickListener(this));
        }
        view = finder.internalFindViewById(R.id.friend_img_center);
        if (view != null) {
            view.setOnClickListener(new CenterAvatarClickListener(this));
        }
        view = finder.internalFindViewById(R.id.friend_img_right);
        if (view != null) {
            view.setOnClickListener(new RightAvatarClickListener(this));
        }
    }

    public final static class Builder
        extends FragmentBuilder<Builder, LowVersionFriendFragment>
    {


        /**
         * Arguments gathered by the builder are set on a new instance of this subclass, so the
         * listener binding above runs for it.
         */
        public final LowVersionFriendFragment build() {
            LowVersionFriendFragment_ fragment_ = new LowVersionFriendFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
