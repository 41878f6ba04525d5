package com.quaronia.main.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.LiveStarLayout;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * Generated subclass that inflates the star layout, binds its three views and wires the rules and
 * star-level taps.
 */
public final class RankingStarView_ extends RankingStarView
        implements ViewFinder, ViewChangeListener
{

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();
    private boolean hasInflated_ = false;

    public RankingStarView_(Context context) {
        super(context);
        registerListeners();
    }

    public static RankingStarView build(Context context) {
        RankingStarView_ instance = new RankingStarView_(context);
        // A view created in code gets no onFinishInflate from an inflater, so build() triggers it
        // to fill and bind the view.
        instance.onFinishInflate();
        return instance;
    }

    public RankingStarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public static RankingStarView build(Context context, AttributeSet attrs) {
        RankingStarView_ instance = new RankingStarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // hasInflated_ ensures the layout is added once per instance, so repeated onFinishInflate
        // calls do not stack copies.
        if (!hasInflated_) {
            hasInflated_ = true;
            View.inflate(getContext(), R.layout.ranking_star_layout, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListeners() {
        // The listener is registered with this view's notifier made current, and the previously
        // current notifier is put back afterwards.
        ViewChangeNotifier previousNotifier_ = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier_);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return ((T)super.findViewById(id));
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        starText = (TextView) hasViews.findViewById2(R.id.star_text);
        starNum = (TextView) hasViews.findViewById2(R.id.star_num);
        starLayout = (LiveStarLayout) hasViews.findViewById2(R.id.star_layout);
        View view_rule_layout = hasViews.findViewById2(R.id.rule_layout);
        View view_star_level_layout = hasViews.findViewById2(R.id.star_level_layout);

        // Each click handler is attached only when its id exists in the inflated layout.
        if (view_rule_layout != null) {
            view_rule_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRuleClicked();
                }
            });
        }
        // Neither handler is attached if the layout lacks the id, and the view then ignores taps
        // there.
        if (view_star_level_layout != null) {
            view_star_level_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onStarLevelClicked();
                }
            });
        }
    }

}
