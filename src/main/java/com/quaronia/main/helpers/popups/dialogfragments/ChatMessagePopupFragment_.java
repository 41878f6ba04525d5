/*
 * Subclass that connects ChatMessagePopupFragment to its views. onCreate installs this fragment's
 * own notifier around super.onCreate and registers the fragment on it. onCreateView keeps the
 * inflated root. onViewCreated then fires the notifier, and onViewChanged binds the share button
 * and calls initViews. View lookups go through internalFindViewById, which returns null while no
 * root view exists. Instances come from builder().build(), which attaches the builder's argument
 * bundle.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessagePopupFragment_ extends ChatMessagePopupFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMessagePopupFragment_() {
    }

    public static ChatMessagePopupFragmentBuilder builder() {
        return new ChatMessagePopupFragmentBuilder();
    }

    /**
     * Runs while this fragment's notifier is installed, so the registration lands on
     * viewChangedNotifier_ rather than on any other one.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null before onCreateView has stored a root.
        return view == null ? null : view.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so registrations made
        // elsewhere are not redirected to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored before onViewCreated fires, so lookups in onViewChanged can find the
        // button.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // The button must be bound first because initViews dereferences shareButton.
        this.shareButton = (Button)hasViews.internalFindViewById(R.id.chat_popup_share);
        ChatMessagePopupFragment_.this.initViews();
    }

    public static class ChatMessagePopupFragmentBuilder extends FragmentBuilder<ChatMessagePopupFragmentBuilder, ChatMessagePopupFragment> {
        public ChatMessagePopupFragmentBuilder() {
        }

        public ChatMessagePopupFragment build() {
            // The subclass is instantiated so that the view binding above takes part in the
            // lifecycle.
            ChatMessagePopupFragment_ fragment_ = new ChatMessagePopupFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
