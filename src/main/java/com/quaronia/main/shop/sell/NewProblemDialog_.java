/*
 * Subclass of NewProblemDialog that reads one Parcelable alert content from its arguments,
 * inflates dialog_new_problem and binds five view fields. It sends clicks on the select-tip row
 * and the OK text to the parent's onClick. onCreate makes this instance's notifier current while
 * it registers the dialog and injects the argument, then restores the previous notifier.
 * onViewCreated fires the notifier, which runs onViewChanged and then initViews. The nested
 * builder stores the alert content under ARG_ALERT_CONTENT, which injectArguments reads back by
 * the same literal key.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewProblemDialog_ extends NewProblemDialog implements HasViews, OnViewChangedListener {

    /**
     * The key is written through this constant in the builder but read as a literal in
     * injectArguments, so both must stay the same text.
     */
    public static final String ARG_ALERT_CONTENT = "mAlertContent";
    /**
     * Per-instance notifier that collects this dialog's registration while onCreate has it
     * installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public static NewProblemDialogBuilder builder() {
        return new NewProblemDialogBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * mAlertContent changes only if the key is present, so a dialog created without the builder's
     * setter keeps the superclass default.
     */
    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mAlertContent")) {
                // setAlertContent stores an AlertContent Parcelable under this key, so the cast
                // matches values written through the builder.
                mAlertContent = (SkuSecSellInfo.AlertContent) args_.getParcelable("mAlertContent");
            }
        }
    }

    /**
     * Binds fields by id, and an id missing from the layout gives null. The select-tip row is only
     * a click target, so it stays a local variable.
     */
    @Override
    public void onViewChanged(HasViews v_) {
        tvTitle = (TextView) v_.internalFindViewById(R.id.tv_title);
        tvContent = (TextView) v_.internalFindViewById(R.id.tv_content);
        imgSelectTip = (ImageView) v_.internalFindViewById(R.id.img_select_tip);
        tvTip = (TextView) v_.internalFindViewById(R.id.tv_tip);
        tvOk = (TextView) v_.internalFindViewById(R.id.tv_ok);

        View llSelectTip = v_.internalFindViewById(R.id.linear_select_tip);
        if (llSelectTip != null) {
            llSelectTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both handlers call the same onClick(View) and pass the clicked view, so the
                    // superclass tells the select-tip row and the OK button apart by the view.
                    NewProblemDialog_.this.onClick(v);
                }
            });
        }

        if (tvOk != null) {
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewProblemDialog_.this.onClick(v);
                }
            });
        }
        // Runs after all bindings and listeners so initViews sees populated fields.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    /**
     * The notifier swap surrounds init_ and super.onCreate so the registration reaches this
     * instance's notifier, and the previous one is then restored.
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
        // Falls back to inflating dialog_new_problem only when the superclass returns no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Inflate the layout for this fragment
            rootView_ = inflater.inflate(R.layout.dialog_new_problem, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after super.onViewCreated, so binding runs once per created view.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build returns a NewProblemDialog_ with the accumulated args, so the argument injection and
     * view binding apply.
     */
    public static class NewProblemDialogBuilder extends FragmentBuilder<NewProblemDialogBuilder, NewProblemDialog> {

        @Override
        public NewProblemDialog build() {
            NewProblemDialog_ fragment_ = new NewProblemDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewProblemDialogBuilder setAlertContent(SkuSecSellInfo.AlertContent alertContent) {
            args.putParcelable(ARG_ALERT_CONTENT, alertContent);
            return this;
        }
    }
}
