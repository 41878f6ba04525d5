/*
 * Renders one rank row with an icon, a title line with center and right captions, and a value row
 * of amount, rank and percent. bindData takes a UserOwnData.RankItem from the bound item, fills
 * the texts and sets the amount color. getLeftContent builds the amount as styled text. A tap on
 * the row opens the item's rankUrl through Router when one is set. rankItem is shared state:
 * bindData writes it, and both the tap handler and getLeftContent read it.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_own_sku_rank)
public class OwnDetailRankView extends BaseItemView {

    /**
     * Pixel sizes computed once when the class loads. The larger is used for the trend sign and
     * the smaller for the currency sign in getLeftContent.
     */
    private final static int largeTextSize = ScreenUtils.sp2px(20);
    private final static int smallTextSize = ScreenUtils.sp2px(16);

    @ViewById(R.id.sdv_icon)
    protected SquareDraweeView iconView;
    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.tv_center_title)
    protected NiceEmojiTextView centerTitleView;
    @ViewById(R.id.tv_right_title)
    protected NiceEmojiTextView rightTitleView;

    @ViewById(R.id.tv_left)
    protected NiceEmojiTextView leftView;
    @ViewById(R.id.tv_center)
    protected NiceEmojiTextView centerView;
    @ViewById(R.id.tv_right)
    protected NiceEmojiTextView rightView;
    private UserOwnData.RankItem rankItem;

    public OwnDetailRankView(Context context) {
        super(context);
    }

    public OwnDetailRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnDetailRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void init() {
        setMinimumHeight(ScreenUtils.dp2px(80));
        // The listener covers the whole row, not only one child view.
        setOnClickListener(view -> onItemClick(view));
    }

    private void onItemClick(View view) {
        // Before any bind, or when rankUrl is null or empty, a tap does nothing.
        if (rankItem != null && !TextUtils.isEmpty(rankItem.rankUrl)) {
            Router.handleUrlWithContext(Uri.parse(rankItem.rankUrl), getContext());
        }
    }

    /**
     * Call only after bindData has set rankItem, or this throws a NullPointerException. For money
     * amounts, the sign is drawn at 20sp and the currency sign at 16sp. The number keeps the
     * view's own size. Example: DECREASE with amount 120 gives "－¥120". Span 0..1 covers "－" and
     * span 1..2 covers "¥".
     */
    public SpannableStringBuilder getLeftContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (rankItem.isMoney) {
            UserOwnData.Trend trend = rankItem.type;
            // Treats a missing trend as NONE, because a switch on a null enum would throw
            // NullPointerException.
            if (trend == null) {
                trend = UserOwnData.Trend.NONE;
            }
            switch (trend) {
                case DECREASE:
                    builder.append("－").append("¥").append(rankItem.amount);
                    // An anonymous StyleSpan subclass changes the paint's text size in
                    // updateDrawState, so one span sets both bold weight and size.
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize(largeTextSize);
                            super.updateDrawState(ds);
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize(smallTextSize);
                            super.updateDrawState(ds);
                        }
                    }, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case INCREASE:
                    // Same layout as DECREASE with a plus sign. Example: amount 80 gives "＋¥80".
                    builder.append("＋").append("¥").append(rankItem.amount);
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize(largeTextSize);
                            super.updateDrawState(ds);
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize(smallTextSize);
                            super.updateDrawState(ds);
                        }
                    }, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case NONE:
                    // With no sign, the currency sign sits at 0..1 and gets only the small size.
                    // Example: amount 45 gives "¥45" with span 0..1 on "¥".
                    builder.append("¥").append(rankItem.amount);
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize(smallTextSize);
                            super.updateDrawState(ds);
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                // Any other trend leaves the builder empty, so the amount is not shown.
                default:
                    break;
            }
        } else {
            // Non-money amounts are appended without any span, so they use the view's own size and
            // weight.
            builder.append(rankItem.amount);
        }

        return builder;
    }

    @Override
    protected void bindData() {
        // The cast is outside the try, so a wrong item type throws to the caller. An empty iconUrl
        // below leaves the previous image in place.
        rankItem = (UserOwnData.RankItem) data.getItem();
        try {
            if (!TextUtils.isEmpty(rankItem.iconUrl)) {
                iconView.setUri(Uri.parse(rankItem.iconUrl));
            }
            titleView.setText(rankItem.title);
            centerTitleView.setText(rankItem.centerDesc);
            rightTitleView.setText(rankItem.rightDesc);

            leftView.setText(getLeftContent());
            // fontColor is hex without the leading "#". Example: "FF5500" becomes "#FF5500". A
            // value parseColor rejects throws IllegalArgumentException into the catch, which
            // leaves rank and percent unset.
            if (!TextUtils.isEmpty(rankItem.fontColor)) {
                leftView.setTextColor(Color.parseColor("#" + rankItem.fontColor));
            } else {
                // Fixed fallback color when the item gives none.
                leftView.setTextColor(Color.parseColor("#333333"));
            }
            centerView.setText(rankItem.rank);
            rightView.setText(rankItem.percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
