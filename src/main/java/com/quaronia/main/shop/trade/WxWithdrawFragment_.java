/*
 * Subclass that binds WxWithdrawFragment's views and clicks. During onCreate it registers itself
 * with its own notifier. After the view is created, that notifier calls onViewChanged, which looks
 * up the three fields, attaches the three click handlers and then calls initViews. Instances come
 * from builder(), which returns this subclass with the builder's arguments set.
 */
package com.quaronia.main.shop.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class WxWithdrawFragment_ extends WxWithdrawFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public static WxWithdrawFragmentBuilder builder() {
        return new WxWithdrawFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so registerListeners registers with it, then puts
        // the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        // Keeps a view from the parent class if it returns one; otherwise inflates the layout
        // without attaching it, since the fragment manager adds it to the container.
        rootView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = layoutInflater.inflate(R.layout.fragment_trade_withdraw, viewGroup, false);
        }

        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after rootView_ is set, so the lookups in internalFindViewById
        // can find the views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so lookups give null; the fields then stay
        // null and no click handler is attached.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    private void registerListeners(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        realNameView = (TextView) finder.internalFindViewById(R.id.real_name);
        weixinIdView = (TextView) finder.internalFindViewById(R.id.weixin_id);
        withdrawAmountView = (EditText) finder.internalFindViewById(R.id.withdraw_amount);
        // Each click handler below is attached only if the layout contains that view.
        View view_2131365268 = finder.internalFindViewById(R.id.tv_all_withdraw);
        View view_2131366401 = finder.internalFindViewById(R.id.withdraw);
        View view_2131366407 = finder.internalFindViewById(R.id.withdraw_help);

        if (view_2131365268 != null) {
            view_2131365268.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWithdrawAllClick();
                }
            });
        }

        if (view_2131366401 != null) {
            view_2131366401.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWithdrawClick();
                }
            });
        }

        if (view_2131366407 != null) {
            view_2131366407.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHelpClick();
                }
            });
        }

        // Called last, so initViews and the updateViews call inside it see the fields bound above.
        initViews();
    }

    public static class WxWithdrawFragmentBuilder extends FragmentBuilder<WxWithdrawFragmentBuilder, WxWithdrawFragment> {
        @Override
        public WxWithdrawFragment build() {
            // Builds this subclass rather than the base class, so the binding above runs for
            // fragments made by the builder.
            WxWithdrawFragment_ fragment_ = new WxWithdrawFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
