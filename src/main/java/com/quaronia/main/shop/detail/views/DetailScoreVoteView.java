/*
 * Shows a product's score and a two-sided vote, "fashion" on the left and "silly" on the right,
 * from a DetailScoreBean. bindData counts the score number up from what is shown, sets the tip
 * icon, captions and sub-description, restyles both vote buttons and animates the progress bar
 * toward the vote rates. A click on a vote button writes userChoice into the bound bean, restyles
 * the buttons at once and reports the vote to the ShopSkuDetailListener. Drawables and colours are
 * loaded in the constructor, and click listeners are attached after the views are bound.
 */
package com.quaronia.main.shop.detail.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.DetailScoreBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品评分投票
 */
@EViewGroup(R.layout.view_detail_score_vote_item)
public class DetailScoreVoteView extends BaseItemView {

    public static final String TAG = "DetailScoreVoteView";

    /**
     * 基本评分
     */
    @ViewById(R.id.rl_score)
    RelativeLayout scoreLayout;
    @ViewById(R.id.tv_score)
    TextView scoreView;
    @ViewById(R.id.tv_score_unit)
    TextView scoreUnitView;
    @ViewById(R.id.iv_tips)
    RemoteDraweeView tipIconView;
    @ViewById(R.id.tv_empty_desc)
    TextView emptyDescView;
    @ViewById(R.id.tv_sub_desc)
    TextView subDescView;

    /**
     * 投票缩略图布局
     */
    @ViewById(R.id.ll_left)
    LinearLayout leftLayout;
    @ViewById(R.id.view_divider_line)
    View dividerView;
    @ViewById(R.id.tv_left_status_title)
    TextView leftTitleView;
    @ViewById(R.id.tv_right_status_title)
    TextView rightTitleView;
    @ViewById(R.id.vote_progress)
    GoodsVoteProgressView progressView;

    /**
     * 投票布局
     */
    @ViewById(R.id.iv_left_vote_btn_icon)
    RemoteDraweeView leftIconView;
    @ViewById(R.id.tv_left_vote_btn_name)
    TextView leftNameView;
    @ViewById(R.id.ll_left_vote_btn)
    LinearLayout leftVoteButton;
    @ViewById(R.id.iv_right_vote_btn_icon)
    RemoteDraweeView rightIconView;
    @ViewById(R.id.tv_right_vote_btn_name)
    TextView rightNameView;
    @ViewById(R.id.ll_right_vote_btn)
    LinearLayout rightVoteButton;
    @ViewById(R.id.ll_right)
    RelativeLayout rightLayout;

    /**
     * Style pairs: the left button uses the fashion pair when chosen, the right button uses the
     * silly pair when chosen, and an unchosen button uses the default pair.
     */
    private int fashionTextColor;
    private Drawable fashionBackground;
    private int sillyTextColor;
    private Drawable sillyBackground;
    private int defaultTextColor;
    private Drawable defaultBackground;
    /**
     * Set by bindData and changed in place by onVoteChosen; clicks before the first bind do
     * nothing.
     */
    private DetailScoreBean detailBean;
    private ShopSkuDetailListener listener;

    public static final int ANIMATION_DURATION = 300;

    public DetailScoreVoteView(Context context) {
        this(context, null);
    }

    public DetailScoreVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, so each constructor loads the
     * drawables and colours before any bind.
     */
    public DetailScoreVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawables(context);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    private void onLeftVoteClick(View view) {
        // The strings written here are read back through DetailScoreBean.isFashion and isSilly
        // when the buttons are restyled.
        onVoteChosen(leftVoteButton, "fashion");
    }

    private void onRightVoteClick(View view) {
        onVoteChosen(rightVoteButton, "silly");
    }

    /**
     * Title and content are set only when non-empty, and content is aligned to the start. Any
     * exception while building or showing the dialog is printed and swallowed, so a failed dialog
     * does not end the tap.
     */
    private void showVoteTipDialog(FragmentActivity activity, DetailScoreBean.VoteTipConfig tipConfig) {
        try {
            AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager());
            if (!TextUtils.isEmpty(tipConfig.voteAlertTitle)) {
                builder.setTitle(tipConfig.voteAlertTitle);
            }
            if (!TextUtils.isEmpty(tipConfig.voteAlertDesc)) {
                builder.setContent(tipConfig.voteAlertDesc);
                builder.setGravity(Gravity.START);
            }
            builder.setPositiveText("我知道了")
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The views are restyled before the listener is called, so the listener gets a bean that
     * already holds the new choice.
     */
    private void onVoteChosen(View btn, String voteType) {
        if (detailBean != null) {
            detailBean.userChoice = voteType;
            updateVoteViews(detailBean);
            if (listener != null) {
                listener.onScoreVote(this, btn, voteType, detailBean);
            }
        }
    }

    /**
     * RoundingMode.DOWN truncates, so 66.9 gives "66"; DecimalFormat's default HALF_EVEN rounding
     * would give "67".
     */
    private String formatScoreInt(float score) {
        DecimalFormat df = new DecimalFormat("#");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(score);
    }

    /**
     * Scores of 100 or more show as "100" without a decimal. Other scores keep one decimal with a
     * leading zero, e.g. 87.36 gives "87.4" and 0.5 gives "0.5".
     */
    private String formatScore(float score) {
        if (score >= 100.f) {
            return "100";
        }
        DecimalFormat scoreFormat = new DecimalFormat("#0.0");
        return scoreFormat.format(score);
    }

    private void loadDrawables(Context context) {
        defaultBackground = ContextCompat.getDrawable(context, R.drawable.bg_round_f2f2f2_corner_4dp);
        fashionBackground = ContextCompat.getDrawable(context, R.drawable.bg_333333_round_4dp);
        sillyBackground = ContextCompat.getDrawable(context, R.drawable.background_button_pressed);
        defaultTextColor = ContextCompat.getColor(context, R.color.black_text_color);
        fashionTextColor =  ContextCompat.getColor(context, R.color.white);
        sillyTextColor = ContextCompat.getColor(context, R.color.black_text_color);
    }

    private void updateLeftVote(DetailScoreBean bean) {
        if (bean == null) {
            return;
        }
        // Background, text colour and icon all follow this flag. Text and icon are touched only
        // when their beans exist, so otherwise they keep what an earlier bind set.
        boolean isFashionChosen = DetailScoreBean.isFashion(bean.userChoice);
        leftVoteButton.setBackground(isFashionChosen ? fashionBackground : defaultBackground);
        leftNameView.setTextColor(isFashionChosen ? fashionTextColor : defaultTextColor);
        if (bean.voteTextBean != null) {
            leftNameView.setText(bean.voteTextBean.leftContent);
        }
        if (bean.iconBean != null) {
            String iconUrl = isFashionChosen ? bean.iconBean.voteLeftSelectIcon : bean.iconBean.voteLeftDefaultIcon;
            // An empty URL hides the icon and is never parsed.
            leftIconView.setVisibility(TextUtils.isEmpty(iconUrl) ? GONE : VISIBLE);
            if (!TextUtils.isEmpty(iconUrl)) {
                leftIconView.setUri(Uri.parse(iconUrl));
            }
        }
    }

    private void updateRightVote(DetailScoreBean bean) {
        if (bean == null) {
            return;
        }
        // Same rules as updateLeftVote, keyed on the silly choice and the right-hand icons.
        boolean isSillyChosen = DetailScoreBean.isSilly(bean.userChoice);
        rightVoteButton.setBackground(isSillyChosen ? sillyBackground : defaultBackground);

        rightNameView.setTextColor(isSillyChosen ? sillyTextColor : defaultTextColor);

        if (bean.voteTextBean != null) {
            rightNameView.setText(bean.voteTextBean.rightContent);
        }
        if (bean.iconBean != null) {
            String iconUrl = isSillyChosen ? bean.iconBean.voteRightSelectIcon : bean.iconBean.voteRightDefaultIcon;
            rightIconView.setVisibility(TextUtils.isEmpty(iconUrl) ? GONE : VISIBLE);
            if (!TextUtils.isEmpty(iconUrl)) {
                rightIconView.setUri(Uri.parse(iconUrl));
            }
        }
    }

    /**
     * Both sides are restyled together, so choosing one side returns the other to its default
     * look.
     */
    private void updateVoteViews(DetailScoreBean bean) {
        updateLeftVote(bean);
        updateRightVote(bean);
    }

    private void animateProgress(DetailScoreBean bean) {
        // A null voteRate makes the division throw, which is caught, so that side's target stays
        // 0. Rates are on a 0-100 scale, e.g. fashion 62 becomes 0.62.
        float fashionPercentage = 0.f;
        try {
            fashionPercentage = bean.voteRate.fashion / 100.0F;
        } catch (Exception e) {
            e.printStackTrace();
        }
        float sillyPercentage = 0.f;
        try {
            sillyPercentage = bean.voteRate.silly / 100.0F;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The animation starts from what the bar shows now, so a rebind moves from the previous
        // rates. For example, left at 0.30 with a target of 0.62 gives an offset of 0.32.
        float leftPercentageOrigin = progressView.getLeftPercentage();
        float rightPercentageOrigin = progressView.getRightPercentage();
        float leftOffset = fashionPercentage - leftPercentageOrigin;
        float rightOffset = sillyPercentage - rightPercentageOrigin;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener((a) -> this
                .onProgressAnimate(leftPercentageOrigin, leftOffset, rightPercentageOrigin, rightOffset, a));
        float endLeftPercentage = fashionPercentage;
        float endRightPercentage = sillyPercentage;
        // Writes the exact targets when the animation ends, independent of the last interpolated
        // frame.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                super.onAnimationEnd(a);
                if (progressView != null) {
                    progressView.setPercentages(endLeftPercentage, endRightPercentage);
                }
            }
        });
        valueAnimator.start();
    }

    private void onProgressAnimate(float leftOrigin,
                                   float leftOffset,
                                   float rightOrigin,
                                   float rightOffset,
                                   ValueAnimator valueAnimator) {
        // t runs from 0 to 1. With the example above, t = 0.5 puts the left side at 0.30 + 0.32 ×
        // 0.5 = 0.46.
        float t = (float) valueAnimator.getAnimatedValue();

        float leftPer = leftOrigin + leftOffset  * t;
        float rightPer = rightOrigin + rightOffset * t;
        if (progressView != null) {
            progressView.setPercentages(leftPer, rightPer);
        }
    }

    private void onScoreAnimationUpdate(ValueAnimator animator) {
        try {
            // Each frame formats the current animated value and writes it into scoreView. A bad
            // value is printed and skipped rather than thrown from the animator.
            TypefaceHelper.setDinPlainText(formatScore((Float)animator.getAnimatedValue()), scoreView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setScore(float score) {
        // The count starts from the number already shown, so a rebind animates from the previous
        // score. Empty or unparsable text starts it at 0. For example, a shown "72.5" and a new
        // score of 80 count up over 300 ms.
        float originScore = 0.0F;
        try {
            if (!TextUtils.isEmpty(this.scoreView.getText().toString())) {
                originScore =  Float.parseFloat(this.scoreView.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(originScore, score);
        valueAnimator.setDuration(ANIMATION_DURATION)
            .addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Writes the exact formatted target once the animation ends, whatever the last
                    // frame showed.
                    TypefaceHelper.setDinPlainText(formatScore(score), scoreView);
                }
            });
        valueAnimator.addUpdateListener(this::onScoreAnimationUpdate);
        valueAnimator.start();
    }

    @Override
    protected void bindData() {
        // A null item or one of another type leaves every view as it was.
        if (!(data.getItem() instanceof DetailScoreBean)) {
            return;
        }
        detailBean = (DetailScoreBean) data.getItem();

        if (detailBean.showScore) {
            scoreLayout.setVisibility(View.VISIBLE);
            emptyDescView.setVisibility(View.GONE);

            setScore(detailBean.score);
            scoreUnitView.setText(detailBean.scoreUnit);

            // With no voteTipConfig the icon's visibility is left untouched from any earlier bind.
            if (detailBean.voteTipConfig != null) {
                DetailScoreBean.VoteTipConfig tipConfig = detailBean.voteTipConfig;
                if (!TextUtils.isEmpty(tipConfig.voteTitleIcon)) {
                    tipIconView.setVisibility(View.VISIBLE);
                    tipIconView.setUri(Uri.parse(tipConfig.voteTitleIcon));
                    tipIconView.setOnClickListener((v) -> {
                        // The tap resolves the application's current activity as a
                        // FragmentActivity and posts the dialog to its UI thread.
                        FragmentActivity activity = (FragmentActivity) NiceApplication.getApplication().getCurrentActivity();
                        activity.runOnUiThread(() -> showVoteTipDialog(activity, tipConfig));
                    });
                } else {
                    tipIconView.setVisibility(View.GONE);
                }
            }
        } else {
            scoreLayout.setVisibility(View.GONE);
            emptyDescView.setVisibility(View.VISIBLE);
            emptyDescView.setText(detailBean.votingDesc);
        }

        if (!TextUtils.isEmpty(detailBean.votingSubDesc)) {
            subDescView.setVisibility(VISIBLE);
            subDescView.setText(detailBean.votingSubDesc);
        } else {
            subDescView.setVisibility(GONE);
        }

        if (detailBean.voteRate != null) {
            leftTitleView.setVisibility(VISIBLE);
            rightTitleView.setVisibility(VISIBLE);

            // A missing text bean or empty label becomes "", and the percentage is added only when
            // showProgressText is set. For example, label "A" with fashion 66.9 gives "A 66%", or
            // "A " without the percentage.
            String leftContent = detailBean.voteTextBean == null || TextUtils.isEmpty(detailBean.voteTextBean.leftContent) ? "" : detailBean.voteTextBean.leftContent;
            String rightContent = detailBean.voteTextBean == null || TextUtils.isEmpty(detailBean.voteTextBean.rightContent) ? "" : detailBean.voteTextBean.rightContent;

            String leftRatio = detailBean.showProgressText ? formatScoreInt(detailBean.voteRate.fashion) + "%" : "";
            String rightRatio = detailBean.showProgressText ? formatScoreInt(detailBean.voteRate.silly) + "%" : "";
            leftTitleView.setText(String.format(Locale.CHINA, "%s %s", leftContent, leftRatio));
            rightTitleView.setText(String.format(Locale.CHINA, "%s %s", rightContent, rightRatio));
        } else {
            leftTitleView.setVisibility(GONE);
            rightTitleView.setVisibility(GONE);
        }

        // Runs on every bind, so buttons and progress bar reflect the bean even when voteRate is
        // null and the bar animates toward 0.
        updateVoteViews(detailBean);
        animateProgress(detailBean);
    }

    @AfterViews
    void initClickListeners() {
        // The null checks leave a button without a click handler when its id is missing from the
        // layout.
        if (leftVoteButton != null) {
            leftVoteButton.setOnClickListener(this::onLeftVoteClick);
        }

        if (rightVoteButton != null) {
            rightVoteButton.setOnClickListener(this::onRightVoteClick);
        }
    }

}
