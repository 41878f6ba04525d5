/*
 * Subclass of HonestAccountRechargeDialog that supplies the view and its wiring. onCreate
 * registers this fragment on a notifier that is current only during super.onCreate. onCreateView
 * inflates the layout when the superclass returns no view. onViewCreated fires the notifier, which
 * calls onViewChanged: it assigns the two view fields, connects the close and recharge buttons to
 * their handlers, and then calls initViews. The Builder creates instances and attaches its
 * arguments.
 */
package com.quaronia.main.shop.honestaccount.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class HonestAccountRechargeDialog_
    extends HonestAccountRechargeDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view returned from onCreateView. Until then internalFindViewById returns null for
     * every id.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.btnRecharge = (Button) hasViews.internalFindViewById(R.id.btn_recharge);
        this.rechargeList = (LinearLayout) hasViews.internalFindViewById(R.id.ll_recharge_list);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        // A layout without the close view is tolerated. Only the handler attachment is skipped.
        if (view_iv_close!= null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClick();
                }

            }
            );
        }
        View view_btn_recharge = this.btnRecharge;
        if (view_btn_recharge!= null) {
            view_btn_recharge.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRechargeClick();
                }

            }
            );
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier current while super.onCreate runs means the registration
        // goes to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        // The layout is inflated here only if the superclass produced no view. It is not attached
        // to the container, and the framework adds it.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_honest_account_recharge_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means initViews runs with the view fully in place.
        // rechargeData has to be set by this point.
        notifier.notifyViewChanged(this);
    }

    public static HonestAccountRechargeDialog_.Builder newBuilder() {
        return new HonestAccountRechargeDialog_.Builder();
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((rootView == null)?null:((T) rootView.findViewById(id)));
    }

    public static class Builder
        extends FragmentBuilder<HonestAccountRechargeDialog_.Builder, com.quaronia.main.shop.honestaccount.views.HonestAccountRechargeDialog>
    {


        @Override
        public HonestAccountRechargeDialog build() {
            HonestAccountRechargeDialog_ fragment_ = new HonestAccountRechargeDialog_();
            // Only the builder's arguments are attached. The recharge data still has to be passed
            // with setRechargeData on the fragment that is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
