/*
 * Generated subclass that hands TribeNotificationFragment its tribe. onCreate copies the "tribe"
 * parcelable from the arguments before the parent's onCreate, so the field is set before any view
 * or load exists. It keeps rootView for internalFindViewById and clears it in onDestroyView. It
 * notifies its OnViewChangedNotifier after onViewCreated but registers no listener of its own. The
 * builder's tribe method stores the tribe under the key that onCreate reads.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.tribe.data.Tribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeNotificationFragment_ extends TribeNotificationFragment implements HasViews {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while the parent's onCreate runs and is restored right
        // after.
        OnViewChangedNotifier old$viewInject$_ = OnViewChangedNotifier.replaceNotifier(this.injector);
        Bundle mArguments = this.getArguments();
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

    public static TribeNotificationFragmentBuilder createBuilder() {
        return new TribeNotificationFragmentBuilder();
    }

    public static final class TribeNotificationFragmentBuilder extends FragmentBuilder<TribeNotificationFragmentBuilder, TribeNotificationFragment> {
        /**
         * build attaches the collected arguments, so calling tribe(...) beforehand is what makes
         * the tribe available in onCreate.
         */
        public final TribeNotificationFragment build() {
            TribeNotificationFragment_ fragment = new TribeNotificationFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final TribeNotificationFragmentBuilder tribe(Tribe tribe) {
            this.args.putParcelable("tribe", tribe);
            return this;
        }
    }

}
