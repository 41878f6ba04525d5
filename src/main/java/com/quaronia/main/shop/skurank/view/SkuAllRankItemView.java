/*
 * Binds one SkuRank entry into a row of the all-rankings list. bindData reads the entry from the
 * holder data and fills the cover, the name, a highlight text in two sizes with an optional up or
 * down icon, a tip line, an optional pair of center texts joined by a divider, and a bottom line.
 * The @ViewById fields are assigned by SkuAllRankItemView_ after its layout inflates, and that
 * code then calls bindClick so a tap on the row routes the entry's url through Router. onItemClick
 * reads the rank stored by bindData, so bindData has to run before the row is tapped.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuRank;
import com.quaronia.main.shop.enumerable.PriceChangeType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.router.Router;
import unnamed.DensityUtils;

/**
 * 浏览全部榜单时的单条榜单信息view
 */
@EViewGroup
public class SkuAllRankItemView extends BaseItemView {

    @ViewById
    public SquareDraweeView coverView;
    @ViewById
    public TextView nameView;
    @ViewById
    public LinearLayout centerTipLayout;
    @ViewById
    public TextView firstView;
    @ViewById
    public TextView secondView;
    @ViewById
    public View splitView;
    @ViewById
    public TextView infoView;
    @ViewById
    public TextView tipView;
    @ViewById
    public TextView bottomView;

    /**
     * 榜单信息
     */
    private SkuRank rank;

    public SkuAllRankItemView(Context context) {
        super(context);
    }

    public SkuAllRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuAllRankItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindData() {
        // The cast sits outside the try, so a holder carrying something other than a SkuRank
        // throws ClassCastException back to the caller.
        rank = (SkuRank) this.data.getItem();
        // Any exception in the block is printed and binding stops at that step, for example when
        // Color.parseColor rejects a malformed fontColor, so the views after it are not updated.
        try {
            // An empty or null cover leaves the image view as it was.
            if (!TextUtils.isEmpty(rank.cover)) {
                coverView.setUri(Uri.parse(rank.cover));
            }

            nameView.setText(rank.name);
            // The name is shown here first because the branch without rankInfo hides it, and a
            // reused row has to get it back.
            nameView.setVisibility(View.VISIBLE);

            if (rank.rankInfo != null) {
                SkuRank.RankInfo rankInfo = rank.rankInfo;
                if (!TextUtils.isEmpty(rankInfo.fontColor)) {
                    // fontColor is stored without its leading '#', so "FF5500" becomes "#FF5500".
                    infoView.setTextColor(Color.parseColor("#" + rankInfo.fontColor));
                } else {
                    infoView.setTextColor(getContext().getResources().getColor(R.color.main_color));
                }

                String frontInfo = TextUtils.isEmpty(rankInfo.frontText) ? "" : rankInfo.frontText;
                String behindInfo = TextUtils.isEmpty(rankInfo.rearText) ? "" : rankInfo.rearText;
                // Front and rear texts are joined and sized separately. For example, frontText
                // "12" and rearText "%" give "12%", with chars 0–2 at sp2px(20) and char 2–3 at
                // sp2px(12). An empty or null part becomes "", which gives a zero-length span.
                SpannableString infoContent = new SpannableString(frontInfo + behindInfo);
                infoContent.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(20.0f)), 0, frontInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                infoContent.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(12.0f)), frontInfo.length(), frontInfo.length() + behindInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                infoView.setText(infoContent);
                if (rankInfo.rankType != null) {
                    Drawable drawable;
                    // Only DECREASE selects the flop icon; every other non-null type gets the rise
                    // icon.
                    if (rankInfo.rankType == PriceChangeType.DECREASE) {
                        drawable = getResources().getDrawable(R.drawable.haohuo_share_flop_icon);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.haohuo_share_rise_icon);
                    }
                    // setCompoundDrawables draws nothing without bounds, so the bounds are taken
                    // from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    infoView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Clearing the icon keeps a reused row from showing the previous entry's
                    // arrow.
                    infoView.setCompoundDrawables(null, null, null, null);
                }

                tipView.setText(rankInfo.firstText);

                String first = rankInfo.subText;
                String second = rankInfo.lastText;
                firstView.setText(first);
                firstView.setVisibility(TextUtils.isEmpty(first) ? View.GONE : View.VISIBLE);
                secondView.setText(second);
                secondView.setVisibility(TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
                // The divider needs both texts, and the layout around them needs at least one. For
                // example, subText "A" with an empty lastText shows firstView and the layout, and
                // hides secondView and the divider.
                splitView.setVisibility(TextUtils.isEmpty(first) || TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
                centerTipLayout.setVisibility(TextUtils.isEmpty(first) && TextUtils.isEmpty(second)
                        ? View.GONE : View.VISIBLE);

                bottomView.setText(rankInfo.bottomText);
                // The bottom line hides when it is empty or all digits: "123" is hidden and "Top
                // 3" is shown. isEmpty runs first, so a null never reaches isDigitsOnly.
                bottomView.setVisibility(TextUtils.isEmpty(rankInfo.bottomText) || TextUtils.isDigitsOnly(rankInfo.bottomText) ? View.GONE : View.VISIBLE);
            } else {
                // Without rankInfo, only the center block and the name are hidden here.
                centerTipLayout.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void bindClick() {
        // onViewChanged calls this once the layout is inflated, which makes the whole row the
        // click target.
        this.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        // A tap does nothing when the url is empty or null.
        if (!TextUtils.isEmpty(rank.url)) {
            Router.handleUrlWithContext(Uri.parse(rank.url), getContext());
        }
    }
}
