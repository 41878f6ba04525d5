/*
 * Wires the views of AuthorizeAccountDialog through AndroidAnnotations' OnViewChangedNotifier.
 * onCreate registers this fragment on its own helper. onCreateView inflates dialog_author_account
 * when the superclass supplies no view. onViewCreated then fires the helper, so onViewChanged
 * looks up the three clickable views, attaches their handlers and calls loadButtonBean(). The
 * nested builder returns this subclass, so that wiring takes effect.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AuthorizeAccountDialog_ extends AuthorizeAccountDialog implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this helper current and returns the old one, so the registration
        // inside bindInjection lands on this instance. The old notifier is restored afterwards,
        // and later registrations elsewhere go to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        bindInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root, so any lookup made before that
        // finds nothing.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins. Otherwise the layout is inflated unattached, because
        // the fragment adds its view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_author_account, container, false);
        }
        return rootView;
    }

    private void bindInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.helper.notifyViewChanged(this);
    }

    public static AuthorizeAccountDialog_.AuthorizeAccountDialogBuilder newBuilder() {
        return new AuthorizeAccountDialog_.AuthorizeAccountDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the id is absent from the layout. The null checks below then
        // skip that view's click handler instead of failing.
        titleText = hasViews.internalFindViewById(R.id.again_author);
        messageText = hasViews.internalFindViewById(R.id.cancle_author);
        confirmText = hasViews.internalFindViewById(R.id.cancle_dialog);

        if (titleText != null) {
            titleText.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  onAuthorizeRequested();
                                              }
                                          }
            );
        }
        if (messageText != null) {
            messageText.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  onAuthorizeClicked();
                                              }
                                          }
            );
        }
        if (confirmText != null) {
            confirmText.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  dismissDialog();
                                              }
                                          }
            );
        }
        // Runs last, once all three fields hold their looked-up views or null.
        loadButtonBean();
    }

    public static class AuthorizeAccountDialogBuilder extends FragmentBuilder<AuthorizeAccountDialogBuilder, AuthorizeAccountDialog> {
        @Override
        public AuthorizeAccountDialog build() {
            return create();
        }
            /**
             * Always builds the AuthorizeAccountDialog_ subclass, so the wiring above runs. args
             * is the builder's bundle, and this builder adds no entries of its own.
             */
            public AuthorizeAccountDialog create() {
            AuthorizeAccountDialog_ fragment = new AuthorizeAccountDialog_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
