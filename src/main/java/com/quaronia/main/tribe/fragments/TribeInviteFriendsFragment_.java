/*
 * Generated subclass that supplies TribeInviteFriendsFragment with its inputs. onCreate copies the
 * "tribe" parcelable from the arguments before the parent's onCreate. After onViewCreated
 * notifies, onViewChanged binds listView, puts an InviteFriendsClickListener on the search input
 * and calls initViews. The temporary notifier installed in onCreate is what routes that
 * notification to this fragment. The builder's withTribe stores the tribe under the same "tribe"
 * key that onCreate reads.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.InviteFriendsClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeInviteFriendsFragment_ extends TribeInviteFriendsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier old$viewInject$_ = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle mArguments = this.getArguments();
        // Without a "tribe" argument the field stays null, so tribe.tid throws inside
        // onActionClick's try block and only the toast appears.
        if (mArguments != null && mArguments.containsKey("tribe")) {
            this.tribe = mArguments.getParcelable("tribe");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old$viewInject$_);
    }

    @Override
    public final View internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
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
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static TribeInviteFriendsFragmentBuilder createBuilder() {
        return new TribeInviteFriendsFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        View view;
        view = finder.internalFindViewById(R.id.clear_button_2);
        // initViews reads listView, so it has to be bound here before initViews is called at the
        // end.
        this.listView = (IndexableListView) finder.internalFindViewById(R.id.list_view_4);
        view = finder.internalFindViewById(R.id.search_input);
        if (view != null) {
            // The listener is attached only when the layout contains a search_input view.
            view.setOnClickListener(new InviteFriendsClickListener(this));
        }
        initViews();
    }

    public static final class TribeInviteFriendsFragmentBuilder extends FragmentBuilder<TribeInviteFriendsFragmentBuilder, TribeInviteFriendsFragment> {
        public final TribeInviteFriendsFragment build() {
            TribeInviteFriendsFragment_ fragment = new TribeInviteFriendsFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final TribeInviteFriendsFragmentBuilder withTribe(Tribe tribe) {
            this.args.putParcelable("tribe", tribe);
            return this;
        }
    }
}
