/*
 * Subclass of the invitation dialog that reads its InviteResponse from the fragment arguments,
 * inflates the dialog layout and binds the views. In onCreate it registers on a private notifier
 * and loads the arguments. onCreateView keeps the root view. onViewCreated fires the notifier,
 * which finds the image, button and close views, hooks the close click and calls setupViews.
 * FragmentBuilder creates the dialog with the arguments bundle.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.checkcodebeans.InviteResponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteDialog_
    extends InviteDialog
    implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Argument key for the response; the builder writes the same literal key, so the two must stay
     * equal.
     */
    public static final String ARG_INVITE_RESPONSE = "inviteResponse";

    public static InviteDialog_.FragmentBuilder builder() {
        return new InviteDialog_.FragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise the dialog layout is inflated
        // without attaching it, and either way it is kept for view lookups.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_invite_checkcode, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root view.
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and argument loading happen while the private notifier is current and
        // before super.onCreate, so inviteResponse is set before any view work; the previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        initListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    private void initListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * With no arguments or no response key, inviteResponse stays null and setupViews returns right
     * after its null-safe logging step.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_INVITE_RESPONSE)) {
                inviteResponse = (InviteResponse) args.getParcelable(ARG_INVITE_RESPONSE);
            }

        }
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<InviteDialog_.FragmentBuilder, InviteDialog> {

        public InviteDialog_.FragmentBuilder setInviteResponse(InviteResponse inviteResponse) {
            args.putParcelable("inviteResponse", inviteResponse);
            return this;
        }

        @Override
        public InviteDialog build() {
            // The returned dialog is this subclass, so the argument loading and view binding above
            // always apply.
            InviteDialog_ fragment_ = new InviteDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        inviteImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.invite_img);
        lookButton = (TextView) hasViews.internalFindViewById(R.id.invite_look);
        closeButton = (ImageView) hasViews.internalFindViewById(R.id.invite_close);

        // The close click is wired only when the view was found, and setupViews runs afterwards
        // regardless.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteDialog_.this.onCloseClick();
                }
            });
        }
        setupViews();
    }

}
