/*
 * Fills ShowThirdPlatformInfoFragment's fields from its arguments and binds its two views. In
 * onCreate, this instance's notifier is made current just long enough to register the fragment.
 * The "name", "avatar" and "showOriginalAvatar" arguments are copied into fields before the
 * parent's onCreate runs. onCreateView keeps the inflated root, and onViewCreated fires the
 * notifier. That calls onViewChanged, which looks up the avatar and greeting views in the kept
 * root and then calls setupViews. The nested builder writes the same three keys into the argument
 * Bundle.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowThirdPlatformInfoFragment_
        extends ShowThirdPlatformInfoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this fragment as its listener during onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Non-null only between onCreateView and onDestroyView; lookups outside that window return
     * null.
     */
    private View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registration only affects
        // this instance's notifier.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle localBundle1 = getArguments();
        boolean bool;
        // bool is true only when a Bundle exists and has "name"; otherwise userName keeps its
        // current value, null on a new instance.
        if (localBundle1 == null) {
            bool = false;
        } else {
            bool = localBundle1.containsKey("name");
        }
        if (bool) {
            this.userName = localBundle1.getString("name");
        }
        if ((localBundle1 != null) && (localBundle1.containsKey("avatar"))) {
            // Read as a Parcelable and cast to Uri, matching setAvatar in the builder.
            this.avatarUri = ((Uri) localBundle1.getParcelable("avatar"));
        }
        if ((localBundle1 != null) && (localBundle1.containsKey("showOriginalAvatar"))) {
            // If the key is absent, the field keeps its default false, which lets onActionClick
            // write the custom_avatar keys.
            this.showOriginalAvatar = localBundle1.getBoolean("showOriginalAvatar");
        }
        // Arguments are copied before the parent's onCreate, so it already sees them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public final View internalFindViewById(int id) {
        View localView1;
        if (this.contentView == null) {
            localView1 = null;
        } else {
            View localView2 = this.contentView;
            localView1 = localView2.findViewById(id);
        }
        return localView1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = view;
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the parent's teardown, so no view from the old layout can be found
        // afterwards.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // avatarView and greetingView stay null until this triggers onViewChanged.
        this.injectionHelper.notifyViewChanged(this);
    }

    public static ShowThirdPlatformInfoFragmentBuilder builder() {
        return new ShowThirdPlatformInfoFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews targetFinder) {
        SquareDraweeView squareDraweeView = (SquareDraweeView) targetFinder.internalFindViewById(R.id.local_square_drawee_view);
        this.avatarView = squareDraweeView;
        TextView textView = (TextView) targetFinder.internalFindViewById(R.id.name_view_5);
        this.greetingView = textView;
        // Runs after both views are assigned; setupViews dereferences them and also reads userName
        // and avatarUri from the arguments.
        setupViews();
    }

    public static final class ShowThirdPlatformInfoFragmentBuilder
            extends FragmentBuilder<ShowThirdPlatformInfoFragmentBuilder, ShowThirdPlatformInfoFragment> {

        public final ShowThirdPlatformInfoFragment build() {
            ShowThirdPlatformInfoFragment_ fragment = new ShowThirdPlatformInfoFragment_();
            // args is the Bundle filled by the setters below; onCreate reads those same keys.
            fragment.setArguments(this.args);
            return fragment;
        }

        public final ShowThirdPlatformInfoFragmentBuilder setName(String name) {
            this.args.putString("name", name);
            return this;
        }

        public final ShowThirdPlatformInfoFragmentBuilder setAvatar(Uri avatar) {
            this.args.putParcelable("avatar", avatar);
            return this;
        }

        public final ShowThirdPlatformInfoFragmentBuilder setShowOriginalAvatar(boolean showOriginalAvatar) {
            this.args.putBoolean("showOriginalAvatar", showOriginalAvatar);
            return this;
        }
    }
}
