/*
 * Subclass that inflates view_live_gift into itself, looks up the annotated fields, wires the
 * click and touch handlers to the parent's methods, and then runs initViews. The constructor
 * registers this view with its own notifier. The first onFinishInflate inflates the layout and
 * fires that notifier, which calls onViewChanged. build performs the same steps for views created
 * in code.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.progressbar.DonutProgress;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftView_ extends LiveGiftView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called again.
     */
    private boolean viewChanged_ = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public LiveGiftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * Creating a view in code requires the explicit onFinishInflate call to inflate and bind its
     * children.
     */
    public static LiveGiftView build(Context context, AttributeSet attrs) {
        LiveGiftView_ view = new LiveGiftView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initListeners() {
        // Swaps in this view's notifier only for the registration, then restores the previous one
        // so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id; click and touch wiring below is skipped for any view id that
        // is missing.
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.viewpager));
        viewPagerIndicator = ((RecycleBlockIndicator) hasViews.internalFindViewById(R.id.viewpager_indicator));
        accountBalanceView = ((TextView) hasViews.internalFindViewById(R.id.account_balance));
        sendGiftButton = ((TextView) hasViews.internalFindViewById(R.id.send_gift));
        reloadContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.reload_container));
        sendGiftLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.send_gift_layout));
        dribbleProgress = ((DonutProgress) hasViews.internalFindViewById(R.id.dribble_progress));
        bigAmountPopup = ((LiveLargeAmountView) hasViews.internalFindViewById(R.id.big_amount_popup));
        View view_rc_btn = hasViews.internalFindViewById(R.id.live_recharge_btn);
        View view_rc_ar = hasViews.internalFindViewById(R.id.live_recharge_arrow);
        View view_re = hasViews.internalFindViewById(R.id.reload);
        if (view_rc_btn != null) {
            view_rc_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveGiftView_.this.onRechargeClick();
                }
            });
        }
        if (view_rc_ar != null) {
            view_rc_ar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveGiftView_.this.onRechargeClick();
                }
            });
        }
        if (sendGiftLayout != null) {
            sendGiftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveGiftView_.this.onSendClick();
                }
            });
        }
        if (view_re != null) {
            view_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveGiftView_.this.onReloadClick();
                }
            });
        }
        if (dribbleProgress != null) {
            // Returning true consumes every touch, so the ring receives the UP and CANCEL events
            // that onDribbleTouch handles.
            dribbleProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LiveGiftView_.this.onDribbleTouch(v, event);
                    return true;
                }
            });
        }
        // Runs only after every field above is set, since initViews uses the pager, indicator,
        // ring and popup.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!viewChanged_) {
            viewChanged_ = true;
            View.inflate(getContext(), R.layout.view_live_gift, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by the notifier to look up children of this view.
        return findViewById(id);
    }
}
