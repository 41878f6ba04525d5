/*
 * Builds the score-and-vote detail view by inflating view_detail_score_vote_item into itself and
 * binding eighteen child views to the parent's fields. After binding, it calls the parent's
 * initClickListeners. The static factories call onFinishInflate by hand, while XML inflation
 * reaches the same method through the framework. Binding runs through a private
 * OnViewChangedNotifier: inflation fires it, it calls onViewChanged, and that fills the fields.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailScoreVoteView_ extends DetailScoreVoteView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate call, so the layout is inflated only once even if a factory
     * and the framework both call that method.
     */
    private boolean inflated = false;

    /**
     * This view's own notifier, with this view as its listener; onFinishInflate fires it to run
     * the binding.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DetailScoreVoteView_(Context context) {
        super(context);
        registerViewListener();
    }

    public DetailScoreVoteView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DetailScoreVoteView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }

    /**
     * A view made with new never gets the framework's onFinishInflate call, so the factory calls
     * it to return an inflated, bound view.
     */
    public static DetailScoreVoteView build(Context context) {
        DetailScoreVoteView_ view = new DetailScoreVoteView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailScoreVoteView createViewWithAttrs(Context context, AttributeSet attrs) {
        DetailScoreVoteView_ view = new DetailScoreVoteView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DetailScoreVoteView createViewWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        DetailScoreVoteView_ view = new DetailScoreVoteView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Listeners register on a static current notifier, so this swaps in the instance notifier,
     * registers, and then restores the previous one.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Every field is assigned before initClickListeners runs, so that method can use any of them;
     * an id missing from the layout leaves its field null.
     */
    private void initAllViews(HasViews hasViews) {
        this.scoreLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_score));
        this.scoreView = ((TextView) hasViews.internalFindViewById(R.id.tv_score));
        this.scoreUnitView = ((TextView) hasViews.internalFindViewById(R.id.tv_score_unit));
        this.tipIconView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_tips));
        this.emptyDescView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_desc));
        this.subDescView = ((TextView) hasViews.internalFindViewById(R.id.tv_sub_desc));
        this.leftLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_left));
        this.dividerView = hasViews.internalFindViewById(R.id.view_divider_line);
        this.leftTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_left_status_title));
        this.rightTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_right_status_title));
        this.progressView = ((GoodsVoteProgressView) hasViews.internalFindViewById(R.id.vote_progress));
        this.leftIconView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_left_vote_btn_icon));
        this.leftNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_left_vote_btn_name));
        this.leftVoteButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_left_vote_btn));
        this.rightIconView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_right_vote_btn_icon));
        this.rightNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_right_vote_btn_name));
        this.rightVoteButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_right_vote_btn));
        this.rightLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_right));
        initClickListeners();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initAllViews(hasViews);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the layout's children directly under this view, so
            // findViewById on this view finds them.
            View.inflate(getContext(), R.layout.view_detail_score_vote_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and the type comes from the caller's assignment, so a mismatched
        // id fails with ClassCastException there.
        return (T) findViewById(id);
    }
}
