/*
 * Hooks NiceChatEmoticonStoreFragment into AndroidAnnotations' view notification, so its
 * @AfterViews method initViews runs once the content view exists, and supplies a builder that
 * creates this subclass with arguments.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceChatEmoticonStoreFragment_ extends NiceChatEmoticonStoreFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so the listener registration lands on it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NiceChatEmoticonStoreFragmentBuilder builder() {
        return new NiceChatEmoticonStoreFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, and through it initViews, after the base class has set up the view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initViews();
    }

    public static class NiceChatEmoticonStoreFragmentBuilder extends FragmentBuilder<NiceChatEmoticonStoreFragmentBuilder, NiceChatEmoticonStoreFragment> {

        @Override
        public NiceChatEmoticonStoreFragment build() {
            // Creates this subclass rather than the base class, so the view hooks run, and passes
            // the builder's arguments to it.
            NiceChatEmoticonStoreFragment_ fragment_ = new NiceChatEmoticonStoreFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
