/*
 * Extends StreamingBillDialogFragment with the AndroidAnnotations wiring it relies on. A builder
 * writes the lid, uid, reputeType and isStreaming arguments, and onCreate registers this fragment
 * as a view-change listener and copies those arguments into the inherited fields. Once the view
 * exists, onViewCreated fires the notifier, and onViewChanged looks up the segment controller and
 * pager before calling initViews. The parent's setup therefore runs with its views and arguments
 * in place.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class StreamingBillDialogFragment_ extends StreamingBillDialogFragment implements HasViews, OnViewChangedListener {

    public static final String LID_KEY = "lid";
    public static final String UID_KEY = "uid";
    public static final String REPUTE_TYPE_KEY = "reputeType";
    public static final String IS_STREAMING_KEY = "isStreaming";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier before init_ makes the registration inside init_
        // land on it; the previous notifier is restored once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = view;
        // When the parent supplies no view, the dialog's layout is inflated here without attaching
        // it, leaving attachment to the fragment framework.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.bill_dialog_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the views and runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null for every id before onCreateView has stored a content view.
        if (contentView_ == null) {
            return null;
        }
        View view = contentView_.findViewById(id);
        if (view == null) {
            return null;
        }
        return (T) view;
    }

    public static StreamingBillDialogFragmentBuilder builder() {
        return new StreamingBillDialogFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            // Keys lid and uid fill liveId and userId. A missing key leaves the field at its
            // current value, such as false for isStreaming.
            if (args.containsKey("lid")) {
                liveId = args.getLong("lid");
            }
            if (args.containsKey("uid")) {
                userId = args.getLong("uid");
            }
            if (args.containsKey("reputeType")) {
                reputeType = args.getString("reputeType");
            }
            if (args.containsKey("isStreaming")) {
                isStreaming = args.getBoolean("isStreaming");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        segmentController = (SegmentController) hasViews.internalFindViewById(R.id.segment_controller);
        viewPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.viewpager);
        // Views are assigned before initViews so its setup finds them set.
        initViews();
    }

    public static class StreamingBillDialogFragmentBuilder extends FragmentBuilder<StreamingBillDialogFragmentBuilder, StreamingBillDialogFragment> {

        @Override
        public StreamingBillDialogFragment build() {
            StreamingBillDialogFragment_ fragment_ = new StreamingBillDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public StreamingBillDialogFragmentBuilder isStreaming(boolean isStreaming) {
            args.putBoolean(StreamingBillDialogFragment_.IS_STREAMING_KEY, isStreaming);
            return this;
        }

        /**
         * lid and liveId write the same key, so whichever is called last decides the live id.
         */
        public StreamingBillDialogFragmentBuilder lid(long lid) {
            args.putLong(StreamingBillDialogFragment_.LID_KEY, lid);
            return this;
        }

        public StreamingBillDialogFragmentBuilder liveId(long liveId) {
            args.putLong(StreamingBillDialogFragment_.LID_KEY, liveId);
            return this;
        }

        public StreamingBillDialogFragmentBuilder reputeType(String reputeType) {
            args.putString(StreamingBillDialogFragment_.REPUTE_TYPE_KEY, reputeType);
            return this;
        }

        public StreamingBillDialogFragmentBuilder uid(long uid) {
            args.putLong(StreamingBillDialogFragment_.UID_KEY, uid);
            return this;
        }
    }
}
