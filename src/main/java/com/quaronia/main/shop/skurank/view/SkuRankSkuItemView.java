/*
 * Binds one ranked product row: a cover image, a name with an optional rounded badge, a price or
 * recommendation block, right-hand text with its prefix, and a comment line with a bold title. The
 * view fields are filled in after layout inflation, and then applyTypeface runs; bindData may only
 * run after that, because it writes into those fields. bindData reads a RankItem from the
 * inherited data holder and fills each section separately. A section whose source object or text
 * is missing is hidden, and any exception inside the try block stops binding partway through and
 * only prints a stack trace.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuRankData;
import com.quaronia.main.live.utils.RoundedBackgroundSpan;
import com.quaronia.main.utils.ColorUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_rank_sku)
public class SkuRankSkuItemView extends BaseItemView {

    /**
     * Holds the item from the latest bindData call and is replaced on every bind.
     */
    private SkuRankData.RankItem rankItem;

    @ViewById(R.id.sdv_cover)
    public SquareDraweeView coverView;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_big)
    public TextView bigTextView;
    @ViewById(R.id.tv_small)
    public TextView smallTextView;
    @ViewById(R.id.tv_right)
    public TextView rightTextView;
    @ViewById(R.id.tv_right_prefix)
    public TextView rightPrefixView;
    @ViewById(R.id.tv_bottom)
    public TextView bottomTextView;

    public SkuRankSkuItemView(Context context) {
        super(context);
    }

    public SkuRankSkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuRankSkuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the view fields are looked up. Calling it earlier would hit null fields. The
     * heavy font is applied only to the big price text and the right-hand text.
     */
    @AfterViews
    public void applyTypeface() {
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        bigTextView.setTypeface(typeface);
        rightTextView.setTypeface(typeface);
    }

    @Override
    protected void bindData() {
        // The cast happens before the try block, so an item of another type throws out of bindData
        // instead of being caught and logged.
        rankItem = (SkuRankData.RankItem) data.getItem();
        try {
            SkuRankData.SkuItem skuItem = rankItem.goodsInfo;
            if (skuItem != null) {
                if (!TextUtils.isEmpty(skuItem.cover)) {
                    // The URI is set only for a non-empty cover. An empty cover leaves whatever
                    // image was set before, but the next line hides it.
                    coverView.setUri(Uri.parse(skuItem.cover));
                }
                // INVISIBLE rather than GONE keeps the cover's space, so the row layout does not
                // shift when there is no image.
                coverView.setVisibility(TextUtils.isEmpty(skuItem.cover) ? View.INVISIBLE : View.VISIBLE);

                SkuRankData.IconItem titleIcon = rankItem.titleIcon;
                if (titleIcon != null && !TextUtils.isEmpty(titleIcon.text)) {
                    // The spaces pad the badge text so its background extends past the letters.
                    // For badge "NEW" and name "Shoe", the text is " NEW  Shoe", and the span
                    // covers characters 0 to 5.
                    String header = " " + titleIcon.text + " ";
                    String tail = " " + skuItem.name;
                    SpannableString str = new SpannableString(header + tail);
                    // The badge colors come from the icon's background and color strings, with
                    // sizes converted from 2 dp and 9 sp to pixels.
                    Object span = new RoundedBackgroundSpan(ColorUtils.parseColorOrBlack(titleIcon.background), ScreenUtils.dp2px(2), ScreenUtils.sp2px(9), ColorUtils.parseColorOrBlack(titleIcon.color), 0, 0, 0, 0);
                    str.setSpan(span, 0, header.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    nameView.setText(str);
                    // The header always holds at least its two spaces, so str is never empty and
                    // this branch always shows the name view.
                    nameView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
                } else {
                    nameView.setText(skuItem.name);
                    nameView.setVisibility(View.VISIBLE);
                }
            } else {
                // With no goods info, the cover keeps its space while the name collapses entirely.
                coverView.setVisibility(View.INVISIBLE);
                nameView.setVisibility(View.GONE);
            }

            SkuRankData.InfoItem infoItem = rankItem.infos;
            SkuRankData.RecommendIcon recommendIcon = rankItem.recommendIcon;

            // A recommendation icon takes precedence over the price. The big text is hidden but
            // keeps its width, and the small text is restyled to 12 sp to carry the recommendation
            // text.
            if (recommendIcon != null) {
                bigTextView.setVisibility(View.INVISIBLE);
                smallTextView.setTextSize(12);
                try {
                    // fontColor is stored without the leading '#'. A missing or malformed value,
                    // including null (which becomes "#null"), makes parseColor throw, and the
                    // fixed red fallback is used.
                    smallTextView.setTextColor(Color.parseColor("#" + recommendIcon.fontColor));
                } catch (Exception e) {
                    smallTextView.setTextColor(Color.parseColor("#ED1C24"));
                }
                if (TextUtils.isEmpty(recommendIcon.desc)) {
                    smallTextView.setVisibility(View.GONE);
                } else {
                    smallTextView.setVisibility(View.VISIBLE);
                    smallTextView.setText(recommendIcon.desc);
                }

                if (infoItem != null) {
                    rightTextView.setText(infoItem.lastText);
                    rightTextView.setVisibility(TextUtils.isEmpty(infoItem.lastText) ? View.GONE : View.VISIBLE);
                    // The prefix label follows the right-hand text, so it never shows without a
                    // value beside it.
                    rightPrefixView.setVisibility(TextUtils.isEmpty(infoItem.lastText) ? View.GONE : View.VISIBLE);
                } else {
                    rightTextView.setVisibility(View.GONE);
                    rightPrefixView.setVisibility(View.GONE);
                }
            } else if (infoItem != null) {
                // Both branches set the small text's size and color unconditionally. A row rebound
                // from recommendation mode to price mode therefore does not keep the 12 sp or
                // custom color.
                bigTextView.setText(infoItem.price);
                bigTextView.setVisibility(TextUtils.isEmpty(infoItem.price) ? View.INVISIBLE : View.VISIBLE);
                smallTextView.setTextSize(10);
                smallTextView.setTextColor(Color.parseColor("#ED1C24"));
                smallTextView.setText(infoItem.firstText);
                smallTextView.setVisibility(TextUtils.isEmpty(infoItem.firstText) ? View.GONE : View.VISIBLE);
                rightTextView.setText(infoItem.lastText);
                rightTextView.setVisibility(TextUtils.isEmpty(infoItem.lastText) ? View.GONE : View.VISIBLE);
                rightPrefixView.setVisibility(TextUtils.isEmpty(infoItem.lastText) ? View.GONE : View.VISIBLE);
            } else {
                // With neither a recommendation nor info, all four price-area views collapse.
                bigTextView.setVisibility(View.GONE);
                smallTextView.setVisibility(View.GONE);
                rightTextView.setVisibility(View.GONE);
                rightPrefixView.setVisibility(View.GONE);
            }

            SkuRankData.CommentItem commentItem = rankItem.comment;
            if (commentItem != null) {
                // A null title or content becomes "" so the concatenation never contains the word
                // "null". For title "Fit: " and content "Runs small", bold covers characters 0 to
                // 5.
                String title = TextUtils.isEmpty(commentItem.title) ? "" : commentItem.title;
                String content = TextUtils.isEmpty(commentItem.content) ? "" : commentItem.content;
                SpannableString str = new SpannableString(title + content);
                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                // An empty title gives a zero-length span, leaving the whole text regular weight.
                str.setSpan(styleSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                bottomTextView.setText(str);
                // The line collapses only when both title and content are empty.
                bottomTextView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            } else {
                bottomTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure leaves the sections before it bound and the later ones showing whatever
            // the previous bind set.
            e.printStackTrace();
        }
    }
}
