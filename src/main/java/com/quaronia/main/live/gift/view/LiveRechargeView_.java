/*
 * Subclass of LiveRechargeView that inflates view_live_recharge into itself, then binds the three
 * @ViewById fields and wires the four @Click handlers. The static create and framework inflation
 * both end in onFinishInflate, which inflates once and notifies viewHelper. onViewChanged does the
 * binding and finishes by calling setupList.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class LiveRechargeView_ extends LiveRechargeView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public LiveRechargeView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.initHelper();
    }

    /**
     * A view built in code gets no framework onFinishInflate call, so it is called here to inflate
     * and bind before the view is returned.
     */
    public static LiveRechargeView create(Context context, AttributeSet attrs) {
        LiveRechargeView_ instance = new LiveRechargeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelper() {
        // The static current notifier is swapped for viewHelper only long enough to register this
        // view as its listener, and the previous one is then put back.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = (RecyclerView) hasViews.internalFindViewById(R.id.list_view);
        this.balanceView = (TextView) hasViews.internalFindViewById(R.id.account_balance);
        this.reloadContainer = (LinearLayout) hasViews.internalFindViewById(R.id.reload_container);
        View helpView = hasViews.internalFindViewById(R.id.live_deposit_help);
        View billView = hasViews.internalFindViewById(R.id.my_bill);
        View cancelView = hasViews.internalFindViewById(R.id.live_deposit_cancel);
        View reloadView = hasViews.internalFindViewById(R.id.reload);
        // Each click target is wired only if the layout contains it, so a layout without one of
        // these ids skips that handler instead of failing.
        if (helpView != null) {
            helpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRechargeView_.this.onHelpClick();
                }
            });
        }
        if (billView != null) {
            billView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRechargeView_.this.onBillClick();
                }
            });
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRechargeView_.this.onCancelClick();
                }
            });
        }
        if (reloadView != null) {
            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRechargeView_.this.onReloadClick();
                }
            });
        }
        // Runs last because setupList configures listView, which is assigned above.
        setupList();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // The layout must be inflated before notifyViewChanged, because onViewChanged finds
            // the views by id inside this view.
            inflate(getContext(), R.layout.view_live_recharge, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
