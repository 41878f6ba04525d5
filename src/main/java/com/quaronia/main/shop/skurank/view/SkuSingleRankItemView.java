/*
 * Binds one SkuRank entry into a row of a single-ranking list. It fills the same cover, name,
 * two-size highlight with an up or down icon, tip, center text pair and bottom line as the
 * all-rankings row, and adds a position number. bindData fills the views from the holder's item.
 * setItemPosition writes the 1-based rank, padded to two digits below 10. SkuSingleRankItemView_
 * assigns the fields after inflation and then calls bindClick, so a tap routes the entry's url
 * through Router.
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
 * 浏览单个榜单时的单条榜单信息view
 */
@EViewGroup
public class SkuSingleRankItemView extends BaseItemView {

    @ViewById
    public TextView rankNumView;

    @ViewById
    public SquareDraweeView coverView;

    @ViewById
    public LinearLayout centerTipLayout;

    @ViewById
    public TextView nameView;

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

    public SkuSingleRankItemView(Context context) {
        super(context);
    }

    public SkuSingleRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSingleRankItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindData() {
        // The cast sits outside the try, so a non-SkuRank item throws ClassCastException back to
        // the caller.
        rank = (SkuRank) this.data.getItem();
        // An exception anywhere below is printed and the remaining steps are skipped, so the views
        // after the failing step keep their earlier content.
        try {
            // An empty or null cover leaves the image view unchanged.
            if (!TextUtils.isEmpty(rank.cover)) {
                coverView.setUri(Uri.parse(rank.cover));
            }

            nameView.setText(rank.name);

            if (rank.rankInfo != null) {
                SkuRank.RankInfo rankInfo = rank.rankInfo;
                // The name is shown only when rankInfo exists; otherwise the else branch hides it,
                // even though its text was already set above.
                nameView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(rankInfo.fontColor)) {
                    // fontColor comes without '#', so "3366FF" parses as "#3366FF". A string
                    // Color.parseColor cannot read throws IllegalArgumentException, which is
                    // caught below.
                    infoView.setTextColor(Color.parseColor("#" + rankInfo.fontColor));
                } else {
                    infoView.setTextColor(getContext().getResources().getColor(R.color.main_color));
                }

                String frontInfo = TextUtils.isEmpty(rankInfo.frontText) ? "" : rankInfo.frontText;
                String behindInfo = TextUtils.isEmpty(rankInfo.rearText) ? "" : rankInfo.rearText;
                // For example, frontText "5" and rearText "th" give "5th", with index 0–1 at
                // sp2px(20) and index 1–3 at sp2px(12). A missing part becomes "", which makes its
                // span zero-length.
                SpannableString infoContent = new SpannableString(frontInfo + behindInfo);
                infoContent.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(20.0f)), 0, frontInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                infoContent.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(12.0f)), frontInfo.length(), frontInfo.length() + behindInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                infoView.setText(infoContent);
                if (rankInfo.rankType != null) {
                    Drawable drawable;
                    // Only DECREASE selects the flop icon; any other non-null type gets the rise
                    // icon.
                    if (rankInfo.rankType == PriceChangeType.DECREASE) {
                        drawable = getResources().getDrawable(R.drawable.haohuo_share_flop_icon);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.haohuo_share_rise_icon);
                    }
                    // Without bounds, setCompoundDrawables would draw nothing, so the minimum size
                    // of the drawable is used.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    infoView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Clearing the icon keeps a reused row from showing the arrow of an earlier
                    // entry.
                    infoView.setCompoundDrawables(null, null, null, null);
                }

                tipView.setText(rankInfo.firstText);

                String first = rankInfo.subText;
                String second = rankInfo.lastText;
                firstView.setText(first);
                firstView.setVisibility(TextUtils.isEmpty(first) ? View.GONE : View.VISIBLE);
                secondView.setText(second);
                secondView.setVisibility(TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
                // The divider appears only when both texts exist, and the wrapping layout only
                // when at least one does. With both empty, the whole center block is gone.
                splitView.setVisibility(TextUtils.isEmpty(first) || TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
                centerTipLayout.setVisibility(TextUtils.isEmpty(first) && TextUtils.isEmpty(second) ?
                        View.GONE : View.VISIBLE);

                bottomView.setText(rankInfo.bottomText);
                // Empty or digits-only text hides the line: "42" is hidden and "Hot pick" is
                // shown. isEmpty is checked first, so null never reaches isDigitsOnly.
                bottomView.setVisibility(TextUtils.isEmpty(rankInfo.bottomText) || TextUtils.isDigitsOnly(rankInfo.bottomText) ? View.GONE : View.VISIBLE);
            } else {
                centerTipLayout.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void bindClick() {
        this.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        // Checking rank for null keeps a tap that comes before the first bindData from failing.
        if (rank != null && !TextUtils.isEmpty(rank.url)) {
            Router.handleUrlWithContext(Uri.parse(rank.url), getContext());
        }
    }

    /**
     * The position is 0-based. Positions 0 through 8 get a leading zero ("01" to "09"), and
     * position 9 onward prints directly, so 9 shows "10" and 41 shows "42".
     */
    public void setItemPosition(int position) {
        if (position < 9) {
            rankNumView.setText("0" + (position + 1));
        } else {
            rankNumView.setText(String.valueOf(position + 1));
        }
    }
}
