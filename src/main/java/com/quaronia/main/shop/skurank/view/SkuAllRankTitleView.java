/*
 * Heading row for each sub-ranking in the all-rankings list, built in code. It has a bold
 * single-line title on the left, and on the right a single-line link text followed by an arrow.
 * bindData takes a SkuRankData.RankLink from the holder, shows its title and text, and shows the
 * arrow only when the link has a url. Taps on the link text or on the arrow go through one shared
 * listener that routes the url with Router. Taps on the title do nothing.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuRankData;

import com.quaronia.main.router.Router;
import unnamed.DensityUtils;

/**
 * 浏览全部榜单时子榜单对应的标题View
 */
public class SkuAllRankTitleView extends BaseItemView {

    /**
     * 子榜单的标题
     */
    private TextView titleView;

    /**
     * 子榜单的链接
     */
    private TextView linkTextView;

    private ImageView arrowView;

    private SkuRankData.RankLink link;

    public SkuAllRankTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public SkuAllRankTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SkuAllRankTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Padding of 16 left and right and 12 top and bottom, with a minimum height of 48, fixes
        // the row's frame before any children are added.
        setPadding(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(12.0f), DensityUtils.dp2px(16.0f), DensityUtils.dp2px(12.0f));
        setMinimumHeight(DensityUtils.dp2px(48.0f));

        titleView = new TextView(context);
        titleView.setTextSize(13.0f);
        titleView.setMaxLines(1);
        // Fake bold draws the title heavier without needing a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(getResources().getColor(R.color.main_color));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(titleView, titleParams);

        arrowView = new ImageView(context);
        // The arrow needs an id so the link text can be placed LEFT_OF it.
        arrowView.setId(R.id.iv_arrow);
        arrowView.setImageResource(R.drawable.common_arrow_black);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow is pinned to the right edge and pushed down by a top margin of dp2px(5).
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParams.topMargin = DensityUtils.dp2px(5.0f);
        addView(arrowView, arrowParams);

        linkTextView = new TextView(context);
        linkTextView.setTextSize(13.0f);
        linkTextView.setMaxLines(1);
        linkTextView.setTextColor(getResources().getColor(R.color.main_color));
        RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
        addView(linkTextView, linkParams);

        arrowView.setOnClickListener(linkClickListener);
        linkTextView.setOnClickListener(linkClickListener);
    }

    /**
     * Field initializers run as soon as super() returns, before initViews in the constructor body,
     * so this listener already exists when initViews attaches it.
     */
    private View.OnClickListener linkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A null link, as before the first bindData, and an empty url both turn the tap into a
            // no-op.
            if (link != null && !TextUtils.isEmpty(link.url)) {
                Router.handleUrlWithContext(Uri.parse(link.url), getContext());
            }
        }
    };

    @Override
    public void bindData() {
        // A holder item that is not a RankLink throws ClassCastException outside the try. A null
        // link fails inside the try, where the exception is printed and the views are left as they
        // were.
        link = (SkuRankData.RankLink) this.data.getItem();
        try {
            titleView.setText(link.title);
            linkTextView.setText(link.text);
            // Without a url, the arrow is hidden and the link text drops its right padding. With a
            // url, a dp2px(4) gap separates the text from the arrow.
            if (TextUtils.isEmpty(link.url)) {
                linkTextView.setPadding(0, 0, 0, 0);
                arrowView.setVisibility(View.GONE);
            } else {
                linkTextView.setPadding(0, 0, DensityUtils.dp2px(4.0f), 0);
                arrowView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
