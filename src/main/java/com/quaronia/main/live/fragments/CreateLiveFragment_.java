package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.live.view.LiveRedEnvelopeContainer;
import com.quaronia.main.live.view.NiceStreamingControlView;
import com.quaronia.main.live.view.NiceStreamingInfoView;
import com.quaronia.main.live.view.RedEnvelopeSendDialog;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CreateLiveFragment_ extends CreateLiveFragment
    implements  ViewFinder, ViewChangeListener
{


    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
    private View rootView;

    /**
     * Each field is looked up by id in the inflated root. An id absent from the layout leaves its
     * field null, and a cast throws if a view of another type sits under that id. initViews runs
     * last so it sees every field assigned.
     */
    @Override
    public void onViewChanged(ViewFinder hasViews) {
        mainContainer = (RelativeLayout) hasViews.findViewById2(com.quaronia.main.R.id.main);
        contentLayout = (RelativeLayout) hasViews.findViewById2(com.quaronia.main.R.id.layout_content);
        focusIndex = hasViews.findViewById2(com.quaronia.main.R.id.focus_index);
        streamViewContainer = (LinearLayout) hasViews.findViewById2(com.quaronia.main.R.id.stream_view_container);
        createViewContainer = (LinearLayout) hasViews.findViewById2(com.quaronia.main.R.id.create_view_container);
        maskContainer = (RelativeLayout) hasViews.findViewById2(com.quaronia.main.R.id.mask_container);
        streamingInfoView = (NiceStreamingInfoView) hasViews.findViewById2(com.quaronia.main.R.id.cv_live_streaming_info);
        streamingControlView = (NiceStreamingControlView) hasViews.findViewById2(com.quaronia.main.R.id.cv_live_streaming_ctrl);
        redEnvelopeContainer = (LiveRedEnvelopeContainer) hasViews.findViewById2(com.quaronia.main.R.id.red_envelope_container);
        redEnvelopeSendDialog = (RedEnvelopeSendDialog) hasViews.findViewById2(com.quaronia.main.R.id.red_envelope_send_dialog);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration and super.onCreate must both happen while this notifier is
        // current. Restoring the previous one afterwards keeps an enclosing fragment's notifier
        // intact.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // There is no fallback inflation here. If the parent returns null, findViewById2 yields
        // null for every id and all bound fields stay null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the parent's own view setup is done.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    public static CreateLiveFragment_.Builder newBuilder() {
        return new CreateLiveFragment_.Builder();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<CreateLiveFragment_.Builder, CreateLiveFragment> {
        @Override
        public CreateLiveFragment build() {
            CreateLiveFragment_ fragment_ = new CreateLiveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
