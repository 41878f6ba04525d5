/*
 * Concrete PaperPlaneDetailFragment made through its builder. It reads the plane from the "show"
 * argument, inflates fragment_paper_plane_detail when the base class supplies no view, and binds
 * view fields through AndroidAnnotations' OnViewChangedNotifier. Order matters: onCreate registers
 * this fragment with its notifier, and onViewCreated fires onViewChanged. That looks up the views,
 * sets the back-button listener and finally calls bindImage, by which point paperPlane and every
 * field it reads are set.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.MessageTouchLayout;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.common.image.RemoteDraweeView;

import unnamed.PaperPlaneBackClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class PaperPlaneDetailFragment_
    extends PaperPlaneDetailFragment
    implements HasViews, OnViewChangedListener
{


    private View rootView;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener attach this fragment to injectionHelper;
        // the previous notifier is restored afterwards so other registrations are unaffected.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        final Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("show")) {
                // Set before super.onCreate so paperPlane is already present while the base class
                // runs.
                this.paperPlane = (PaperPlane.PaperPlaneEntity) args_.getParcelable("show");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null once onDestroyView has cleared rootView, so later lookups find nothing.
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout when the base class returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_paper_plane_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static PaperPlaneDetailFragmentBuilder builder() {
        return new PaperPlaneDetailFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        finder.internalFindViewById(R.id.bg);
        this.loadingLayout = ((RelativeLayout) finder.internalFindViewById(R.id.loading_layout));
        this.image = ((RemoteDraweeView) finder.internalFindViewById(R.id.image_view));
        this.touchLayout = ((MessageTouchLayout) finder.internalFindViewById(R.id.touch_layout));
        finder.internalFindViewById(R.id.content_layout);
        this.timeText = ((TextView) finder.internalFindViewById(R.id.time_content));
        // The back button may be absent from the layout; then no listener is set.
        View view = finder.internalFindViewById(R.id.nice_button_back);
        if (view != null) {
            view.setOnClickListener(new PaperPlaneBackClickListener(this));
        }
        // Called last, after every field it reads has been assigned.
        bindImage();
    }

    public static final class PaperPlaneDetailFragmentBuilder
        extends FragmentBuilder<PaperPlaneDetailFragmentBuilder, PaperPlaneDetailFragment>
    {


        /**
         * Creates the PaperPlaneDetailFragment_ subclass and hands it the collected arguments.
         */
        public final PaperPlaneDetailFragment build() {
            PaperPlaneDetailFragment_ fragment_ = new PaperPlaneDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the plane under "show", the key onCreate reads back.
         */
        public final PaperPlaneDetailFragmentBuilder show(PaperPlane.PaperPlaneEntity paperPlane) {
            args.putParcelable("show", paperPlane);
            return this;
        }

    }

}
