/*
 * Adds view binding to the live-creation fragment. onCreate temporarily installs a private
 * OnViewChangedNotifier so that registering this fragment attaches it to that notifier, then puts
 * the previous notifier back. The parent's onCreateView supplies the root view, which is stored so
 * that internalFindViewById can search it. onViewCreated then fires the notifier. onViewChanged
 * fills the parent's ten view fields (layouts, streaming info and control views, red-envelope
 * container and dialog) and then calls initViews, so initViews sees every field set. The Builder
 * creates this subclass and attaches the argument bundle.
 */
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CreateLiveFragment_ extends CreateLiveFragment
    implements  HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier. It is the current one only during onCreate, which is where this
     * fragment registers as its listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Whatever view the parent's onCreateView returned. Lookups return null while it is unset.
     */
    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up by id in the stored root. A missing id leaves that field null,
        // and the cast would fail for a view of another type.
        mainLayout = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.main);
        layoutContent = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.layout_content);
        focusIndexView = hasViews.internalFindViewById(com.quaronia.main.R.id.focus_index);
        streamViewContainer = (LinearLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.stream_view_container);
        createViewContainer = (LinearLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.create_view_container);
        maskContainer = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.mask_container);
        streamingInfoView = (NiceStreamingInfoView) hasViews.internalFindViewById(com.quaronia.main.R.id.cv_live_streaming_info);
        streamingControlView = (NiceStreamingControlView) hasViews.internalFindViewById(com.quaronia.main.R.id.cv_live_streaming_ctrl);
        redEnvelopeContainer = (LiveRedEnvelopeContainer) hasViews.internalFindViewById(com.quaronia.main.R.id.red_envelope_container);
        redEnvelopeSendDialog = (RedEnvelopeSendDialog) hasViews.internalFindViewById(com.quaronia.main.R.id.red_envelope_send_dialog);
        // Called last, so initViews can rely on all of the fields above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install the private notifier. The registration in the next call then attaches to it, not
        // to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the notifier that was current before, so other components that register later
        // are not caught by this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // No fallback layout here. The view comes only from the parent, and may be null.
        return rootView;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the parent's onViewCreated has finished.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CreateLiveFragment_.Builder newBuilder() {
        return new CreateLiveFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or if the parent returned no view, every lookup gives null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<CreateLiveFragment_.Builder, CreateLiveFragment> {
        @Override
        public CreateLiveFragment build() {
            // The subclass is created, so lookups and the initViews call take place. The arguments
            // come from the builder's bundle.
            CreateLiveFragment_ fragment_ = new CreateLiveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
