/*
 * Performs the view binding for TotalIncomeView: it inflates the layout once, looks up the title,
 * sum and prize views, and attaches the prize click handler. The constructor registers this
 * instance on its own notifier. onFinishInflate then inflates the layout and fires that notifier,
 * so onViewChanged assigns the fields. create() builds an instance and calls onFinishInflate
 * itself, for code that constructs the view without XML.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TotalIncomeView_ extends TotalIncomeView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    class PrizeClickListener implements View.OnClickListener {
        PrizeClickListener() {
        }

        public void onClick(View view) {
            TotalIncomeView_.this.onPrizeClicked();
        }
    }

    public TotalIncomeView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public static TotalIncomeView create(Context context, AttributeSet attributeSet) {
        TotalIncomeView_ builder = new TotalIncomeView_(context, attributeSet);
        builder.onFinishInflate();
        return builder;
    }

    private void init() {
        // The instance's notifier is swapped in as the current one so the registration lands on
        // it, and then the previous notifier is restored.
        OnViewChangedNotifier swapForNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(swapForNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.live_income_title);
        this.sumView = (TextView) hasViews.internalFindViewById(R.id.live_income_sum);
        this.prizeImage = (ImageView) hasViews.internalFindViewById(R.id.rank_prize_iv);
        // The click handler is attached only if the layout contains the prize image.
        if (this.prizeImage != null) {
            this.prizeImage.setOnClickListener(new PrizeClickListener());
        }
    }

    public void onFinishInflate() {
        // The inflated flag stops repeated calls from adding the layout again and rebinding the
        // fields; the parent's onFinishInflate still runs every time.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_gift_total_income, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
