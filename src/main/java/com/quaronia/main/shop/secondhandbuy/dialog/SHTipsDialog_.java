/*
 * Subclass of SHTipsDialog that copies the content and coverUrl arguments into the parent's
 * fields, inflates dialog_shtips, binds the four view fields and routes the button click to
 * onKnowClicked. onCreate makes this instance's notifier current while it registers the dialog and
 * injects arguments, then restores the previous one. onViewCreated fires the notifier, which calls
 * onViewChanged, and onViewChanged ends with setupViews. The nested builder stores both values in
 * a Bundle attached to a new instance.
 */
package com.quaronia.main.shop.secondhandbuy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SHTipsDialog_
        extends SHTipsDialog
        implements HasViews, OnViewChangedListener {
    /**
     * Public names for the two argument keys. injectArguments and the builder write the same text
     * as literals, so changing a constant alone does not change the key actually used.
     */
    public static final String ARG_CONTENT = "content";
    public static final String ARG_COVER_URL = "coverUrl";
    /**
     * Per-instance notifier that collects this dialog's registration while onCreate has it
     * installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView; internalFindViewById returns null while it is null.
     */
    private View rootView_;

    public static SHTipsDialogBuilder builder() {
        return new SHTipsDialogBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * Each field changes only if its key is present. With no arguments, content and coverUrl keep
     * their defaults, and setupViews then shows no cover image.
     */
    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("content")) {
                content = args_.getString("content");
            }
            if (args_.containsKey("coverUrl")) {
                coverUrl = args_.getString("coverUrl");
            }
        }
    }

    /**
     * Binds fields by id, and an id missing from the layout gives null. Only the button gets a
     * click handler here; the checkbox listener is set in setupViews.
     */
    @Override
    public void onViewChanged(HasViews v_) {
        coverImage = (SquareDraweeView) v_.internalFindViewById(R.id.sn_tv_float_img_top);
        contentText = (TextView) v_.internalFindViewById(R.id.sn_tv_content);
        agreeCheckBox = (CheckBox) v_.internalFindViewById(R.id.checkbox_agree);
        knowButton = (TextView) v_.internalFindViewById(R.id.sn_know);
        if (knowButton != null) {
            knowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SHTipsDialog_.this.onKnowClicked();
                }
            });
        }
        // Called last because setupViews dereferences agreeCheckBox, contentText and coverImage
        // without null checks.
        setupViews();
    }

    /**
     * Lookup used by onViewChanged. It searches only under the root view from onCreateView.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    /**
     * The notifier swap must surround init_ and super.onCreate so the registration reaches this
     * instance's notifier. The previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the superclass view when one is returned, else inflates dialog_shtips without
        // attaching it to container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Inflate the layout for this fragment
            rootView_ = inflater.inflate(R.layout.dialog_shtips, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so view binding and setupViews follow each view
        // creation.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fluent builder. build returns a SHTipsDialog_ so the injection and binding above apply, with
     * the accumulated args set as its arguments.
     */
    public static class SHTipsDialogBuilder
            extends FragmentBuilder<SHTipsDialogBuilder, SHTipsDialog> {
        @Override
        public SHTipsDialog build() {
            SHTipsDialog_ fragment_ = new SHTipsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SHTipsDialogBuilder setContent(String content) {
            args.putString("content", content);
            return this;
        }

        public SHTipsDialogBuilder setCoverUrl(String coverUrl) {
            args.putString("coverUrl", coverUrl);
            return this;
        }
    }
}
