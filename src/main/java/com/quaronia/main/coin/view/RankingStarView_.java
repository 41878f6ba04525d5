/*
 * Subclass of RankingStarView that inflates ranking_star_layout into itself, binds starText,
 * starNum and starLayout, and routes taps on the rule and star level areas to onRuleClicked and
 * onStarLevelClicked. The constructors register the view with its own notifier. The build methods
 * construct an instance and call onFinishInflate, which inflates once and fires the notifier so
 * onViewChanged runs. Data is filled in later through bindData.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.LiveStarLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingStarView_ extends RankingStarView
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean hasInflated_ = false;

    public RankingStarView_(Context context) {
        super(context);
        registerListeners();
    }

    public static RankingStarView build(Context context) {
        RankingStarView_ instance = new RankingStarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public RankingStarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As with the one-argument constructor, registration follows super(...), so the notifier
        // field is already set.
        registerListeners();
    }

    public static RankingStarView build(Context context, AttributeSet attrs) {
        RankingStarView_ instance = new RankingStarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded by hasInflated_, so a repeated call neither inflates the children twice nor
        // attaches the listeners again.
        if (!hasInflated_) {
            hasInflated_ = true;
            View.inflate(getContext(), R.layout.ranking_star_layout, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListeners() {
        // Swapping the static notifier around registration ties this view's listener to
        // viewChangedNotifier_, and restoring it leaves other views' registrations alone.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's own inflated children.
        return ((T)super.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        starText = (TextView) hasViews.internalFindViewById(R.id.star_text);
        starNum = (TextView) hasViews.internalFindViewById(R.id.star_num);
        starLayout = (LiveStarLayout) hasViews.internalFindViewById(R.id.star_layout);
        View view_rule_layout = hasViews.internalFindViewById(R.id.rule_layout);
        View view_star_level_layout = hasViews.internalFindViewById(R.id.star_level_layout);

        // A layout without one of these areas simply gets no handler for it.
        if (view_rule_layout != null) {
            view_rule_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRuleClicked();
                }
            });
        }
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
