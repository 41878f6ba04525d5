/*
 * Fills NoticeNoResultFragment's pageType, text and isShowGuide fields from the argument Bundle
 * and binds its icon and message views, using the AndroidAnnotations runtime. The arguments are
 * read in onCreate, before the parent's onCreate. Once the view exists, onViewCreated fires
 * onViewChanged, which looks up both views in the stored root and then calls initViews. The nested
 * builder writes the values under the same keys that readArguments reads.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class NoticeNoResultFragment_ extends NoticeNoResultFragment implements HasViews, OnViewChangedListener {

    public static final String IS_SHOW_GUIDE_ARG = "isShowGuide";

    public static final String TEXT_ARG = "text";

    public static final String PAGE_TYPE_ARG = "pageType";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while prepareInjection registers the listener,
        // then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments are copied into the fields before super.onCreate runs.
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, so the views are bound only after onCreateView has stored the
        // root.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing key leaves its field unchanged, so isShowGuide stays false and pageType stays
        // 0 unless they were set.
        if (args != null) {
            if (args.containsKey(IS_SHOW_GUIDE_ARG)) {
                isShowGuide = args.getBoolean(IS_SHOW_GUIDE_ARG);
            }
            if (args.containsKey(TEXT_ARG)) {
                text = args.getString(TEXT_ARG);
            }
            if (args.containsKey(PAGE_TYPE_ARG)) {
                pageType = args.getInt(PAGE_TYPE_ARG);
            }
        }
    }

    public static NoticeNoResultFragmentBuilder newBuilder() {
        return new NoticeNoResultFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run, because rootView is still unset.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        infoText = (TextView) hasViews.internalFindViewById(R.id.tipInfo);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.tipIcon);
        // initViews runs only after both views are assigned, because it writes to both.
        initViews();
    }

    public static class NoticeNoResultFragmentBuilder extends FragmentBuilder<NoticeNoResultFragmentBuilder, NoticeNoResultFragment> {


        @Override
        public NoticeNoResultFragment build() {
            NoticeNoResultFragment_ fragment_ = new NoticeNoResultFragment_();
            // Holds whatever the setters put in. For example, setPageType(1).setText(msg).build()
            // gives a fragment that shows the like image with msg.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NoticeNoResultFragmentBuilder setShowGuide(boolean isShowGuide) {
            args.putBoolean(IS_SHOW_GUIDE_ARG, isShowGuide);
            return this;
        }

        public NoticeNoResultFragmentBuilder setPageType(int pageType) {
            args.putInt(PAGE_TYPE_ARG, pageType);
            return this;
        }

        public NoticeNoResultFragmentBuilder setText(String text) {
            args.putString(TEXT_ARG, text);
            return this;
        }

    }
}
