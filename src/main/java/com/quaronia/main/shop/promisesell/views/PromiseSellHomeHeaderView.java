/*
 * Header of a promise-sell home screen, filled from a PromiseSellHomeData item held by the base
 * class's data. bindData shows a banner image and a promise-rule row whose click opens the rule's
 * link through Router. It also builds a grid of label cards in code, two per row, each card a
 * black rounded box holding a number and a description. The @ViewById fields are assigned by
 * PromiseSellHomeHeaderView_ when its layout is inflated, so they are set before bindData can use
 * them.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.PromiseSellHomeData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_promise_sell_home_header)
public class PromiseSellHomeHeaderView extends BaseItemView {
    @ViewById(R.id.iv_banner)
    RemoteDraweeView bannerView;

    @ViewById(R.id.ll_promise_rule)
    LinearLayout promiseRuleLayout;
    @ViewById(R.id.tv_promise_rule)
    TextView promiseRuleText;

    @ViewById(R.id.ll_label)
    LinearLayout labelLayout;

    public PromiseSellHomeHeaderView(Context context) {
        super(context);
    }

    public PromiseSellHomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // instanceof is false for a null item too, so a missing or foreign item returns early and
        // leaves the previous binding on screen.
        if (!(data.getItem() instanceof PromiseSellHomeData)) {
            return;
        }
        PromiseSellHomeData promiseSellHome = (PromiseSellHomeData) data.getItem();

        if (!TextUtils.isEmpty(promiseSellHome.bannerImg)) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setUri(Uri.parse(promiseSellHome.bannerImg));
        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout when there is no
            // image.
            bannerView.setVisibility(View.INVISIBLE);
        }

        if (promiseSellHome.promise != null) {
            promiseRuleLayout.setVisibility(VISIBLE);
            PromiseSellHomeData.PromiseRule rule = promiseSellHome.promise;

            promiseRuleText.setText(rule.title);
            // The lambda captures this bind's rule, and each rebind replaces the listener, so a
            // click always opens the link of the latest data.
            promiseRuleLayout.setOnClickListener((v) -> {
                onPromiseRuleClick(rule, v);
            });
        } else {
            promiseRuleLayout.setVisibility(GONE);
        }

        // Old label rows are removed only in this branch, so a null or empty label list leaves any
        // earlier rows in place.
        if (promiseSellHome.bannerLabel != null && !promiseSellHome.bannerLabel.isEmpty()) {
            labelLayout.removeAllViews();
            List<PromiseSellHomeData.BannerLabelBean> labelList = promiseSellHome.bannerLabel;
            int size = labelList.size();
            int itemMargin = ScreenUtils.dp2px(12);
            // Two cards share the width left after 16 dp of side padding on each side and one 12
            // dp gap; if dp2px(16) is 48 and dp2px(12) is 36 on a 1080 px screen, the result is
            // (1080 - 96 - 36) / 2 = 474 px.
            int itemWidth = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2 - itemMargin) / 2;
            int itemHeight = ScreenUtils.dp2px(84);

            // two labels per row
            for (int i = 0; i < size; i += 2) {
                // i steps by 2, so 5 labels give rows (0,1), (2,3) and (4), and the last row holds
                // one card.
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                PromiseSellHomeData.BannerLabelBean item1 = labelList.get(i);
                View labelItemView1 = createLabelView(item1);

                // When the first card of a pair cannot be built, the whole row is dropped,
                // including the second card.
                if (labelItemView1 != null) {
                    PromiseSellHomeData.BannerLabelBean item2 = null;
                    View labelItemView2 = null;
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                    if (i + 1 < size) {
                        // The gap goes on the first card only when a partner item exists, so a
                        // lone last card has no trailing margin.
                        layoutParams1.rightMargin = ScreenUtils.dp2px(12);
                        item2 = labelList.get(i + 1);
                        labelItemView2 = createLabelView(item2);
                    }

                    rowLayout.addView(labelItemView1, layoutParams1);
                    // The second card can still be null when its item is null, leaving one card
                    // that keeps its right margin.
                    if (labelItemView2 != null) {
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                        rowLayout.addView(labelItemView2, layoutParams2);
                    }

                    LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every row, including the last, gets a 12 dp gap below it.
                    rowLayoutParams.bottomMargin = ScreenUtils.dp2px(12);

                    labelLayout.addView(rowLayout, rowLayoutParams);
                }
            }
        }
    }

    private View createLabelView(PromiseSellHomeData.BannerLabelBean data) {
        // A null result tells bindData to skip the card.
        if (getContext() == null || data == null) {
            return null;
        }

        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_VERTICAL);

        int horizontalPadding = ScreenUtils.dp2px(16);
        view.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.BLACK);
        drawable.setCornerRadius(ScreenUtils.dp2px(8));
        view.setBackground(drawable);

        TextView numText = new TextView(getContext());
        numText.setTextSize(26);
        numText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        numText.setTypeface(Typeface.DEFAULT_BOLD);
        numText.setMaxLines(1);
        numText.setId(R.id.promise_sell_home_header_label_tv_num);
        // The number is set through TypefaceHelper rather than with setText.
        TypefaceHelper.setDinPlainText(data.num, numText);
        view.addView(numText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView descText = new TextView(getContext());
        descText.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
        descText.setTextSize(12);
        descText.setMaxLines(1);
        descText.setText(data.desc);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dp2px(5);
        view.addView(descText, layoutParams);

        return view;
    }

    private void onPromiseRuleClick(PromiseSellHomeData.PromiseRule data, View view) {
        // Opens the rule's link with this view's context.
        Router.openUrl(data.link, getContext());
    }
}
