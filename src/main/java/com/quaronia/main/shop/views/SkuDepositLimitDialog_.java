/*
 * Extends the deposit-limit dialog with view binding and argument handling. onCreate registers the
 * dialog with its own notifier and copies the parcelable "data" argument into limitData before the
 * superclass runs. onCreateView supplies the root view. onViewCreated then fires the notifier,
 * which calls onViewChanged to look up the title, description, tip, button row and both buttons,
 * attach the click handlers and call initViews. DialogBuilder packs the data argument and creates
 * the dialog.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuDepositLimitDialog_
        extends SkuDepositLimitDialog
        implements HasViews, OnViewChangedListener
{

    /**
     * Argument key used by DialogBuilder.withData; readArguments reads the same literal.
     */
    public final static String ARG_DATA = "data";
    /**
     * Root returned by onCreateView; internalFindViewById searches only inside it.
     */
    private View rootView_;
    /**
     * Holds this dialog as its only listener and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    /**
     * Any id missing from the layout leaves its field null, and click handlers are attached only
     * to buttons that were found; initViews runs last so it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        descView = hasViews.internalFindViewById(R.id.rv_desc);
        tipView = hasViews.internalFindViewById(R.id.tv_tip);
        buttonLayout = hasViews.internalFindViewById(R.id.ll_button);
        leftButton = hasViews.internalFindViewById(R.id.btn_left);
        rightButton = hasViews.internalFindViewById(R.id.btn_right);
        {
            View view = this.leftButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDepositLimitDialog_.this.onLeftClick();
                    }

                }
                );
            }
        }
        {
            View view = this.rightButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDepositLimitDialog_.this.onRightClick();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration in initDialog attaches to this
        // dialog's notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments are read before super.onCreate so limitData is already set when the
        // superclass's creation code runs.
        initDialog(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initDialog(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; otherwise the layout is inflated without
        // attaching it to the container.
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView_ == null) {
            this.rootView_ = inflater.inflate(R.layout.dialog_sku_deposit_limit, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the superclass's onViewCreated has run, because the root is only in
        // place now.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView there is no root, so every lookup yields null.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    /**
     * Without arguments or without the key, limitData keeps whatever value it had.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("data")) {
                limitData = ((SkuDepositLimitData) args_.getParcelable("data"));
            }
        }
    }

    public static class DialogBuilder
            extends FragmentBuilder<DialogBuilder, SkuDepositLimitDialog>
    {


        /**
         * Each call makes a new dialog carrying the arguments collected so far, such as the data
         * set by withData.
         */
        @Override
        public SkuDepositLimitDialog build() {
            SkuDepositLimitDialog_ dialog_ = new SkuDepositLimitDialog_();
            dialog_.setArguments(args);
            return dialog_;
        }

        public DialogBuilder withData(SkuDepositLimitData data) {
            args.putParcelable(SkuDepositLimitDialog_.ARG_DATA, data);
            return this;
        }

    }

}
