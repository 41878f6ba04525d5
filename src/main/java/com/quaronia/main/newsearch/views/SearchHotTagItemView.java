/*
 * Builds, in code, one hot-tag row. A header holds a hash-icon title on the left and a count with
 * an arrow on the right, above a horizontal strip of square cover images. initViews builds the
 * fixed view tree once from every constructor. bind, called by a list adapter through
 * ViewWrapper.ItemBinder, stores the HotTagItem, and bindShows refills the title, the count and
 * the images. The image size is computed once from the screen width so that four images with their
 * gaps exactly fill the row.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchRecommendData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

public class SearchHotTagItemView extends LinearLayout
        implements ViewWrapper.ItemBinder<SearchRecommendData.HotTagItem> {

    /**
     * The right margin added after every image, the last one included.
     */
    private static final int itemSpacing = ScreenUtils.dp2px(2);
    /**
     * Computed once at class load, so later changes in screen width are not reflected. The strip
     * uses 16dp left and 14dp right padding plus four 2dp margins. With itemWidth set to (W − 32dp
     * − 3·2dp)/4, the total is 30dp + 4·itemWidth + 8dp = W. For example, if dp2px(32) is 96 and
     * itemSpacing is 6 on a 1080px screen, then (1080 − 96 − 18)/4 = 241 by integer division. Only
     * four images fit inside that width, and a fifth would lie past the right edge.
     */
    private static final int itemWidth = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32) - itemSpacing * 3) / 4;

    private TextView titleView;
    private TextView countView;
    private LinearLayout showContainer;
    /**
     * Set by bind just before bindShows reads it.
     */
    private SearchRecommendData.HotTagItem hotTagItem;


    public SearchHotTagItemView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchHotTagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchHotTagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchHotTagItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private View createShowItemView(Show.Pojo showPojo) {
        SquareDraweeView showImgView = new SquareDraweeView(getContext());
        showImgView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        // The URI is set only for a non-null show with a non-empty pic210. Otherwise the square
        // keeps its slot but shows no image.
        if (showPojo != null && !TextUtils.isEmpty(showPojo.pic210)) {
            showImgView.setUri(Uri.parse(showPojo.pic210));
        }
        return showImgView;
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        // The 24dp bottom padding separates consecutive rows in the list.
        setPadding(0, 0, 0, ScreenUtils.dp2px(24));

        // title and show count
        RelativeLayout titleLayout = new RelativeLayout(context);
        // The header is fixed at 20dp tall, and both texts are vertically centered inside it.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(20));
        addView(titleLayout, titleLayoutParams);

        this.titleView = new TextView(context);
        this.titleView.setTextSize(14);
        this.titleView.setMaxLines(1);
        this.titleView.setIncludeFontPadding(false);
        // Fake bold draws a heavier stroke without needing a bold font face.
        this.titleView.getPaint().setFakeBoldText(true);
        this.titleView.setTextColor(Color.parseColor("#333333"));
        this.titleView.setCompoundDrawablePadding(ScreenUtils.dp2px(4));
        Drawable titleDrawable = getResources().getDrawable(R.drawable.common_hashkey_black);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon draws at zero size.
        titleDrawable.setBounds(0, 0, titleDrawable.getMinimumWidth(), titleDrawable.getMinimumHeight());
        this.titleView.setCompoundDrawables(titleDrawable, null, null, null);
        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleViewParams.leftMargin = ScreenUtils.dp2px(16);
        titleViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayout.addView(this.titleView, titleViewParams);

        this.countView = new TextView(context);
        this.countView.setTextSize(11);
        this.countView.setMaxLines(1);
        this.countView.setIncludeFontPadding(false);
        this.countView.setTextColor(Color.parseColor("#333333"));
        this.countView.setCompoundDrawablePadding(ScreenUtils.dp2px(8));
        Drawable countDrawable = getResources().getDrawable(R.drawable.common_arrow_black);
        // The arrow needs bounds set for the same reason as the title icon.
        countDrawable.setBounds(0, 0, countDrawable.getMinimumWidth(), countDrawable.getMinimumHeight());
        this.countView.setCompoundDrawables(null, null, countDrawable, null);
        RelativeLayout.LayoutParams countViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countViewParams.rightMargin = ScreenUtils.dp2px(16);
        countViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The count is pinned to the right edge and the title to the left; each stays on a single
        // line.
        countViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(this.countView, countViewParams);

        // show container
        this.showContainer = new LinearLayout(context);
        this.showContainer.setOrientation(HORIZONTAL);
        this.showContainer.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(14), 0);
        LinearLayout.LayoutParams showsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        showsLayoutParams.topMargin = ScreenUtils.dp2px(15);
        addView(this.showContainer, showsLayoutParams);
    }

    private void bindShows() {
        try {
            titleView.setText(hotTagItem.content);
            countView.setText(this.hotTagItem.showNumText);

            // Old images are removed before the empty check so that a recycled row never shows the
            // previous tag's covers.
            this.showContainer.removeAllViews();
            if (hotTagItem.showPojoList == null || hotTagItem.showPojoList.isEmpty()) {
                // GONE also drops the strip's 15dp top margin, so a tag without shows takes only
                // the header height plus padding.
                this.showContainer.setVisibility(GONE);
                return;
            }

            for (Show.Pojo showPojo : hotTagItem.showPojoList) {
                View showItemView = createShowItemView(showPojo);
                // The unqualified LayoutParams resolves to LinearLayout.LayoutParams, which
                // matches the horizontal container.
                LinearLayout.LayoutParams layoutParams = new LayoutParams(itemWidth, itemWidth);
                layoutParams.rightMargin = itemSpacing;
                showContainer.addView(showItemView, layoutParams);
            }
            // The strip is shown again explicitly because a recycled row may still be GONE from an
            // earlier empty bind.
            this.showContainer.setVisibility(VISIBLE);
        } catch (Exception e) {
            // Failures such as a null hotTagItem are printed and swallowed, so the row keeps
            // whatever it had already set.
            e.printStackTrace();
        }
    }

    @Override
    public void bind(SearchRecommendData.HotTagItem data) {
        this.hotTagItem = data;
        bindShows();
    }

}
