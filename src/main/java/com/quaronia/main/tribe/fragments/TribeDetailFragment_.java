/*
 * Concrete detail fragment that fills its fields from the argument bundle and is built through a
 * Builder. onCreate copies the sid, cid, commentId and commentType arguments into the parent's
 * fields before the parent's onCreate runs, and swaps in this fragment's view-change notifier
 * while it runs. The view comes from the parent or from a fallback layout, and view-change
 * listeners are notified once the parent's onViewCreated has finished.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.fragments.CommentMode;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeDetailFragment_ extends TribeDetailFragment
        implements HasViews {
    /**
     * Read by internalFindViewById; it is null before onCreateView and after onDestroyView.
     */
    private View rootView;
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so the previous one can be restored
        // after super.onCreate; listeners registered in between go to viewState.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewState);
        Bundle args = getArguments();
        // A key missing from the bundle leaves its field at the default; for example, no cid means
        // clubId 0 in both requests.
        if (args != null) {
            if (args.containsKey("sid")) {
                showId = args.getLong("sid");
            }
            if (args.containsKey("commentType")) {
                commentType =
                        (CommentMode) args.getSerializable("commentType");
            }
            if (args.containsKey("commentId")) {
                commentId = args.getLong("commentId");
            }
            if (args.containsKey("cid")) {
                clubId = args.getLong("cid");
            }
        }
        // Runs after the fields are set, because the parent builds its header and later requests
        // from them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback layout is inflated only when the parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tribe_detail_fragment_2, container, false);
        }
        return rootView;
    }

    @Override
    public final View internalFindViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners registered during onCreate are told the views exist only after the parent has
        // sent its detail request and set the list listener.
        viewState.notifyViewChanged(this);
    }

    public static TribeDetailFragment_.Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter writes under the same key that onCreate reads (sid, commentType, commentId,
     * cid); build attaches the collected bundle to a new TribeDetailFragment_.
     */
    public static final class Builder
            extends FragmentBuilder<Builder, com.quaronia.main.tribe.fragments.TribeDetailFragment> {

        // Creates the fragment with the collected arguments.
        public final com.quaronia.main.tribe.fragments.TribeDetailFragment build() {
            TribeDetailFragment_ fragment_ =
                    new TribeDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final Builder setShowId(long showId) {
            args.putLong("sid", showId);
            return this;
        }

        public final Builder setCommentType(CommentMode commentType) {
            args.putSerializable("commentType", commentType);
            return this;
        }

        public final Builder setCommentId(long commentId) {
            args.putLong("commentId", commentId);
            return this;
        }

        public final Builder setClubId(long clubId) {
            args.putLong("cid", clubId);
            return this;
        }
    }
}
