/*
 * A concrete subclass of GrowthWxFragment that the app instantiates; it inflates the layout, binds
 * views and click handlers, and then calls afterViewsReady. In onCreate it registers itself with
 * its own OnViewChangedNotifier. onViewCreated fires that notifier, and onViewChanged then looks
 * up each view by id from the stored content view. createBuilder returns a builder whose build
 * passes the arguments through to a new instance.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrowthWxFragment_
    extends GrowthWxFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ attaches to it, then
        // restores the previous one so other fragments' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_trade_withdraw when the superclass supplies no view;
        // contentView_ is what internalFindViewById searches.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_trade_withdraw, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Running after super.onViewCreated means contentView_ exists, so the lookups in
        // onViewChanged can find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GrowthWxFragment_.GrowthWxFragmentBuilder_ createBuilder() {
        return new GrowthWxFragment_.GrowthWxFragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        realNameView = ((TextView) hasViews.internalFindViewById(R.id.real_name));
        weixinIdView = ((TextView) hasViews.internalFindViewById(R.id.weixin_id));
        withdrawAmountInput = ((EditText) hasViews.internalFindViewById(R.id.withdraw_amount));
        allWithdrawView = ((TextView) hasViews.internalFindViewById(R.id.tv_all_withdraw));
        withdrawTipView = ((TextView) hasViews.internalFindViewById(R.id.withdraw_tip));
        View view_withdraw = hasViews.internalFindViewById(R.id.withdraw);
        View view_help = hasViews.internalFindViewById(R.id.withdraw_help);
        // Reuses the field just bound instead of a second lookup; a view missing from the layout
        // simply gets no listener.
        View view_all_withdraw = allWithdrawView;
        if (view_all_withdraw != null) {
            view_all_withdraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthWxFragment_.this.fillMaxAmount();
                }

            });
        }
        if (view_withdraw != null) {
            view_withdraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthWxFragment_.this.onWithdrawClick();
                }

            });
        }
        if (view_help != null) {
            view_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthWxFragment_.this.openWithdrawHelp();
                }

            });
        }
        // Called last so the title bar and refreshViews see all fields and listeners already
        // assigned.
        afterViewsReady();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView stores a view, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static class GrowthWxFragmentBuilder_
        extends FragmentBuilder<GrowthWxFragment_.GrowthWxFragmentBuilder_, GrowthWxFragment>
    {


        @Override
        public GrowthWxFragment build() {
            GrowthWxFragment_ fragment_ = new GrowthWxFragment_();
            // args is the Bundle collected by the FragmentBuilder base, attached as the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
