/*
 * Wires the Alipay withdraw screen to its layout. It inflates fragment_alipay_withdraw when the
 * parent supplies no view. Once the view exists, it looks up the account, amount, phone, code and
 * tip widgets into the parent's fields, routes four clickable views to the parent's shared
 * onViewClick, and then calls initViews. A notifier owned by each instance carries the view-ready
 * signal: onCreate registers this fragment on it, onViewCreated fires it, and onViewChanged does
 * the binding, so the widget fields stay null until onViewCreated has run.
 */
package com.quaronia.main.shop.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlipayWithdrawFragment_ extends AlipayWithdrawFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onCreate registers this fragment on it, and onViewCreated
     * fires it, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one only for the span of super.onCreate, so
        // the registration below lands on it, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; inflating with attachToRoot false leaves attaching
        // to the container to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_alipay_withdraw, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the root is stored in contentView_, so the lookups in onViewChanged can
        // find their views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AlipayWithdrawFragment_.AlipayWithdrawFragmentBuilder newBuilder() {
        return new AlipayWithdrawFragment_.AlipayWithdrawFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the id is absent from the layout; the click wiring below skips
        // null views.
        alipayAccountText = hasViews.internalFindViewById(R.id.alipay_account);
        bindOrChangeButton = hasViews.internalFindViewById(R.id.bind_or_change);
        moneyInput = hasViews.internalFindViewById(R.id.et_money);
        phoneText = hasViews.internalFindViewById(R.id.tv_phone);
        codeInput = hasViews.internalFindViewById(R.id.et_code);
        getCodeButton = hasViews.internalFindViewById(R.id.tv_get_code);
        tipText = hasViews.internalFindViewById(R.id.tv_tip);
        View view_tv_withdraw = hasViews.internalFindViewById(R.id.tv_withdraw);
        View view_tv_all_withdraw = hasViews.internalFindViewById(R.id.tv_all_withdraw);
        if (bindOrChangeButton != null) {
            bindOrChangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // All four views share one handler, and the clicked view is passed on so the
                    // handler can tell them apart.
                    AlipayWithdrawFragment_.this.onViewClick(view);
                }
            });
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    AlipayWithdrawFragment_.this.onViewClick(view);
                }
            });
        }
        if (view_tv_withdraw != null) {
            view_tv_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    AlipayWithdrawFragment_.this.onViewClick(view);
                }
            });
        }
        if (view_tv_all_withdraw != null) {
            view_tv_all_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    AlipayWithdrawFragment_.this.onViewClick(view);
                }
            });
        }
        // Called last so initViews sees every field above already assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView stores the root there is nothing to search, so every lookup gives
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    public static class AlipayWithdrawFragmentBuilder extends FragmentBuilder<AlipayWithdrawFragment_.AlipayWithdrawFragmentBuilder, AlipayWithdrawFragment> {

        @Override
        public AlipayWithdrawFragment build() {
            AlipayWithdrawFragment_ fragment_ = new AlipayWithdrawFragment_();
            // Carries over any arguments the builder collected.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
