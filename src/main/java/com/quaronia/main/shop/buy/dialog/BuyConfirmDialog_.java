/*
 * Subclass that carries out the annotation bindings of BuyConfirmDialog. In onCreate it installs
 * its own notifier, registers itself on it and reads the alert content from the arguments. When
 * the view is created, the notifier calls onViewChanged. That method looks up the views, wires the
 * two buttons and the two toggle targets to the parent's handlers, and finally runs initViews. The
 * nested builder puts the content into an argument bundle under ARG_DATA_KEY, and build creates
 * this subclass with that bundle.
 */
package com.quaronia.main.shop.buy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BuyConfirmDialog_
    extends BuyConfirmDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder's setContent, which writes the parcelable, and readArguments, which
     * reads it back.
     */
    public final static String ARG_DATA_KEY = "data";
    private View rootView_;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so alertContent is set before any view callback; a missing
        // key leaves it null and initViews then returns early.
        readArguments();
    }

    private void readArguments() {
        Bundle args = this.getArguments();
        if (args!= null) {
            if (args.containsKey(ARG_DATA_KEY)) {
                alertContent = ((SkuSecSellInfo.AlertContent) args.getParcelable(ARG_DATA_KEY));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the root view is missing or the id is absent; the click
        // wiring below checks for null, but these field assignments do not.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        contentView = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        selectTipView = ((ImageView) hasViews.internalFindViewById(R.id.img_select_tip));
        tipView = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_btn_ok = hasViews.internalFindViewById(R.id.btn_ok);
        View view_linear_select_tip = hasViews.internalFindViewById(R.id.linear_select_tip);
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onCancelClick();
                }

            });
        }
        if (view_btn_ok!= null) {
            view_btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onConfirmClick();
                }

            });
        }
        // The row container and the icon both route to the same onClick, so tapping either one
        // toggles the icon.
        if (view_linear_select_tip!= null) {
            view_linear_select_tip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onClick(view);
                }

            });
        }
        if (selectTipView!= null) {
            selectTipView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onClick(view);
                }

            });
        }
        // Called last, after every field is assigned, because initViews reads all four views.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, and registerOnViewChangedListener
        // adds to whichever is current. Restoring the previous one afterwards keeps this
        // fragment's registration in its own helper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout itself when the superclass supplies no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.dialog_buy_confirm, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // notifyViewChanged calls onViewChanged on the registered listener, passing this fragment
        // as the view source.
        helper.notifyViewChanged(this);
    }

    public static BuyConfirmDialog_.ConfirmDialogBuilder builder() {
        return new BuyConfirmDialog_.ConfirmDialogBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return ((rootView_ == null)?null:rootView_.findViewById(id));
    }

    public static class ConfirmDialogBuilder
        extends FragmentBuilder<BuyConfirmDialog_.ConfirmDialogBuilder, BuyConfirmDialog>
    {


        @Override
        public BuyConfirmDialog build() {
            BuyConfirmDialog_ fragment = new BuyConfirmDialog_();
            // args already holds whatever setContent placed in it.
            fragment.setArguments(args);
            return fragment;
        }

        public BuyConfirmDialog_.ConfirmDialogBuilder setContent(SkuSecSellInfo.AlertContent content) {
            args.putParcelable(ARG_DATA_KEY, content);
            return this;
        }

    }

}
