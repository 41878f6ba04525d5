package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import app.viewbinding.c_2;

public final class LiveRechargeView_ extends LiveRechargeView implements da.a, da.b_2 {
    private boolean hasInflated = false;

    private final c_2 viewHelper = new c_2();

    public LiveRechargeView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.initHelper();
    }

    /**
     * Code-built instances must go through here so the layout is inflated and bound. See
     * onFinishInflate().
     */
    public static LiveRechargeView create(Context context, AttributeSet attrs) {
        LiveRechargeView_ instance = new LiveRechargeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelper() {
        c_2 viewChangeNotifier = c_2.b(viewHelper);
        c_2.registerOnViewChangedListener(this);
        c_2.b(viewChangeNotifier);
    }

    @Override
    public void I(da.a hasViews) {
        this.listView = (RecyclerView) hasViews.l(R.id.list_view);
        this.balanceView = (TextView) hasViews.l(R.id.account_balance);
        this.reloadContainer = (LinearLayout) hasViews.l(R.id.reload_container);
        View helpView = hasViews.l(R.id.live_deposit_help);
        View billView = hasViews.l(R.id.my_bill);
        View cancelView = hasViews.l(R.id.live_deposit_cancel);
        View reloadView = hasViews.l(R.id.reload);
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
        // Last, because it needs listView already bound.
        setupList();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when both create() and the framework call this.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_live_recharge, this);
            viewHelper.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
