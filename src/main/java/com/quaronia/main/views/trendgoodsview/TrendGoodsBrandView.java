/*
 * Shows one brand's goods detail: an auto-scrolling cover pager, an introduction text and an
 * information block. An adapter passes a BrandData to bind(), which forwards it to setData().
 * setData stores it, collects up to five cover URLs for a BrandCoverPagerAdapter, configures and
 * starts the pager, and then hands the description and the goods to the two child views. The
 * subclass fills the child fields after inflation, so setData must not run before that.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BrandCoverPageChangeListener;
import unnamed.GoodsDetailListener;
import unnamed.BrandCoverPagerAdapter;

public class TrendGoodsBrandView extends RelativeLayout implements BaseItemAdapter.Bindable<Object> {

    protected AutoScrollViewPager viewPager;

    protected TrendGoodsIntroductionView introductionView;

    protected TrendGoodsInformationView informationView;

    public TextView pageIndicator;

    /**
     * Stored before any check, so getData returns the last value passed in, even when setData
     * returned early or the value was null.
     */
    private BrandData data;

    /**
     * Held weakly so the view does not keep its Context alive; once the reference is cleared,
     * setData stops after storing the data.
     */
    private WeakReference<Context> contextRef;

    public static BrandData getData(TrendGoodsBrandView view) {
        return view.data;
    }

    public TrendGoodsBrandView(Context context) {
        super(context);
        initWeakContext(context);
    }

    public TrendGoodsBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWeakContext(context);
    }

    public TrendGoodsBrandView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initWeakContext(context);
    }

    public void setData(BrandData data) {
        this.data = data;

        if (contextRef == null || contextRef.get() == null || this.data == null || this.data.goods == null) {
            return;
        }

        if (this.data.covers != null && this.data.covers.size() > 0) {
            List<TrendGoodsDetailV2.Cover> covers = this.data.covers;

            List<String> coverList = new ArrayList<>();

            if (covers != null && covers.size() > 0) {
                // Skips covers whose picUrl is null or empty and stops at five URLs; for example,
                // eight covers with an empty second one yield covers 1, 3, 4, 5 and 6.
                for (int i = 0; i < covers.size() && coverList.size() < 5; i++) {
                    if (!TextUtils.isEmpty(covers.get(i).picUrl)) {
                        coverList.add(covers.get(i).picUrl);
                    }
                }
            }

            BrandCoverPagerAdapter adapter = new BrandCoverPagerAdapter(contextRef.get(), this.data.goods.id, this.data.goods.coverShowNum, coverList);
            viewPager.setAdapter(adapter);
            // The total shown comes from goods.coverShowNum, which is also passed to the adapter,
            // not from the number of URLs collected.
            pageIndicator.setText("1/" + this.data.goods.coverShowNum);
            viewPager.setOnPageChangeListener(new BrandCoverPageChangeListener(this, adapter));

            // Auto-scrolls every 2000 ms in a cycle, with the scroll animation slowed by a factor
            // of 3; the direction and border-mode integers are passed through as the pager defines
            // them.
            viewPager.setInterval(2000L);
            viewPager.setDirection(1);
            viewPager.setCycle(true);
            viewPager.setSlideBorderMode(2);
            viewPager.setBorderAnimation(false);
            viewPager.setAutoScrollDurationFactor(3.0);
            viewPager.setBorderAnimation(true);
            viewPager.setCurrentItem(0);
            viewPager.startAutoScroll();
        }

        // Runs even when there are no covers, so the text details appear without a pager.
        this.introductionView.setData(this.data.goods.description);
        this.informationView.setData(this.data.goods);
    }

    private void initWeakContext(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        if (context instanceof GoodsDetailListener) {
            new WeakReference<GoodsDetailListener>((GoodsDetailListener) context);
        }
    }

    public static final class BrandData {

        public TrendGoodsDetailV2.Goods goods;

        public List<TrendGoodsDetailV2.Cover> covers;
    }


    @Override
    public final void bind(Object data) {
        if (data instanceof BrandData) {
            this.setData((BrandData) data);
        }
    }
}
