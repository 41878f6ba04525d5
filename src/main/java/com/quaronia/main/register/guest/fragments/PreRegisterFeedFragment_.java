/*
 * Creates the pre-registration feed fragment and wires its views for the AndroidAnnotations
 * view-binding callbacks. During onCreate the shared notifier is swapped for this instance's
 * bridge and then restored, so any listener registered in that window attaches here. onCreateView
 * keeps the superclass view or inflates the default layout, and onViewCreated then notifies the
 * bridge's listeners. The nested Builder is the way to obtain an instance with arguments attached.
 */
package com.quaronia.main.register.guest.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreRegisterFeedFragment_
    extends PreRegisterFeedFragment
    implements HasViews
{

    /**
     * Set in onCreateView; until then view lookups return null.
     */
    private View rootView_;
    private final OnViewChangedNotifier bridge = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so registrations made by
        // other views outside this window are not captured by this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bridge);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run, for example if a lookup happens during
        // onCreate.
        return rootView_ == null ? null: ((T) rootView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView_ = inflater.inflate(R.layout.fragment_pre_register_feed, container, false);
        }
        return rootView_;
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so superclass setup is finished before bound listeners
        // look up views.
        bridge.notifyViewChanged((this));
    }

    public static PreRegisterFeedFragment_.Builder builder() {
        return new PreRegisterFeedFragment_.Builder();
    }

    public static class Builder
        extends FragmentBuilder<Builder, PreRegisterFeedFragment>
    {


        @Override
        public PreRegisterFeedFragment build() {
            return createFragment();
        }

        /**
         * Returns the subclass instance, typed as the superclass, so the lifecycle overrides above
         * still apply.
         */
        public PreRegisterFeedFragment createFragment() {
            PreRegisterFeedFragment_ prefragment_ = new PreRegisterFeedFragment_();
            // The arguments collected by the builder become the fragment's arguments bundle before
            // it is handed out.
            prefragment_ .setArguments((this.args));
            return prefragment_;
        }

    }

}
