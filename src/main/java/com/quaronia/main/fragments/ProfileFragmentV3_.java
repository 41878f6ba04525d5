/*
 * Subclass of ProfileFragmentV3 that reads its arguments into fields, binds the profile layout's
 * views by id once the view exists, and offers a builder that packs user, blurAvatarUrl and
 * preModuleId into arguments. onCreate installs its notifier around super.onCreate and registers
 * itself. onViewCreated fires the notifier, which runs onViewChanged to fill the view fields and
 * then calls initViews. rootView is held from onCreateView until onDestroyView, and id lookups
 * return null outside that span.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragmentV3_ extends ProfileFragmentV3 implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so profileUser and statId are already set when
        // the base onCreate runs.
        final OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("user")) {
                profileUser = (User) args_.getParcelable("user");
            }
            if (args_.containsKey("blurAvatarUrl")) {
                args_.getString("blurAvatarUrl");
            }
            if (args_.containsKey("preModuleId")) {
                // The preModuleId argument is stored in statId.
                statId = args_.getString("preModuleId");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View internalFindViewById(final int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups in those
        // periods return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the base teardown, so any lookup during it returns null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the base setup runs before the view fields are bound
        // and initViews is called.
        viewHelper.notifyViewChanged(this);
    }

    public static ProfileFragmentV3Builder builder() {
        return new ProfileFragmentV3Builder();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        topLayout = (LinearLayout) finder.internalFindViewById(R.id.top_layout);
        emptyLayout = (RelativeLayout) finder.internalFindViewById(R.id.empty_layout);
        headerLayout = (RelativeLayout) finder.internalFindViewById(R.id.header_layout);
        photoRecyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);
        followLayout = (RelativeLayout) finder.internalFindViewById(R.id.follow_layout);
        subNameText = (TextView) finder.internalFindViewById(R.id.sub_name_text);
        divider = finder.internalFindViewById(R.id.divider);
        nameText = (TextView) finder.internalFindViewById(R.id.name_text);
        blockedLayout = (RelativeLayout) finder.internalFindViewById(R.id.blocked_layout);
        chatLayout = (RelativeLayout) finder.internalFindViewById(R.id.chat_layout);
        emptyText = (TextView) finder.internalFindViewById(R.id.empty_text);
        refreshLayout = (NiceSwipeRefreshLayout) finder.internalFindViewById(R.id.swipe_refresh_layout);
        finder.internalFindViewById(R.id.header_view);
        // Called last so that initViews sees every field assigned above; an id missing from the
        // layout leaves its field null.
        initViews();
    }

    public static final class ProfileFragmentV3Builder extends FragmentBuilder<ProfileFragmentV3Builder, ProfileFragmentV3> {

        /**
         * Builds this subclass rather than the base class, so argument reading and view binding
         * happen. The builder's keys match the ones onCreate reads.
         */
        public final ProfileFragmentV3 build() {
            final ProfileFragmentV3_ fragment = new ProfileFragmentV3_();
            fragment.setArguments(args);
            return fragment;
        }

        public final ProfileFragmentV3Builder setUser(final User user) {
            args.putParcelable("user", user);
            return this;
        }

        public final ProfileFragmentV3Builder setBlurAvatarUrl(final String blurAvatarUrl) {
            args.putString("blurAvatarUrl", blurAvatarUrl);
            return this;
        }

        public final ProfileFragmentV3Builder setPreModuleId(final String preModuleId) {
            args.putString("preModuleId", preModuleId);
            return this;
        }

    }

}
