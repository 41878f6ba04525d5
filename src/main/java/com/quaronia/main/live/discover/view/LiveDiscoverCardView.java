/*
 * Row view that shows a DiscoverCardRow's cards in an auto-scrolling ViewPager with a block
 * indicator. bindData stores the row's LiveDiscoverCardList and rebuilds the adapter and scroll
 * settings. The page-change listener is attached after view injection; it forwards scroll-state
 * changes to the weakly held LiveDiscoverCallback and logs an ad display for each selected card.
 * viewPager and indicator are filled by LiveDiscoverCardView_, so they are null until its
 * inflation runs.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.main.live.adapter.DiscoverCardViewPagerAdapter;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.LiveDiscoverCardList;
import com.quaronia.main.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;

import liveitem.DiscoverCardRow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @brief 直播发现页的推荐卡片样式布局
 *
 */
@EViewGroup(R.layout.view_live_discover_card_view)
public class LiveDiscoverCardView extends SideSlipLiveDiscoverItem<DiscoverCardRow> {
    /**
     * 卡片式的view-pager
     */
    @ViewById(R.id.viewpager)
    protected AutoScrollViewPager viewPager;

    /**
     * 标识所在位置
     */
    @ViewById(R.id.indicator)
    protected RecycleBlockIndicator indicator;

    /**
     * 卡片式推荐数据的模型
     */
    private LiveDiscoverCardList cardModel;

    /**
     * Instantiates a new Live discover card view.
     *
     * @param context the context
     * @param listener the listener
     */
    public LiveDiscoverCardView(Context context, LiveDiscoverCallback listener) {
        super(context);
        this.context = new WeakReference<Context>(context);
        // setListener keeps only a weak reference, so the callback can be collected if nothing
        // else holds it.
        setListener(listener);
    }

    /**
     * @brief 绑定数据到对应的控件上
     */
    @Override
    public void bindData(DiscoverCardRow data) {
        // A reused row can be bound again; each call replaces the model and builds a fresh
        // adapter.
        this.cardModel = data.value;
        setupViewPager();
    }

    DiscoverCardViewPagerAdapter adapter;
    /**
     * @brief 创建并显示卡片推荐的view-pager
     */
    protected void setupViewPager() {
        adapter = new DiscoverCardViewPagerAdapter(this.cardModel.cards);
        this.viewPager.setAdapter(adapter);

        // The stored interval is in seconds as a string, defaulting to "2", which gives 2000 ms. A
        // non-numeric stored value makes Integer.valueOf throw NumberFormatException.
        String bannerInterval = LocalDataPrvdr.get("live_banner_interval", "2");
        int intervalMs = Integer.valueOf(bannerInterval) * 1000;
        this.viewPager.setInterval(intervalMs);
        this.viewPager.setDirection(1);
        this.viewPager.setCycle(true);
        this.viewPager.setSlideBorderMode(2);
        this.viewPager.setBorderAnimation(false);
        this.viewPager.setAutoScrollDurationFactor(3.0);
        this.viewPager.setBorderAnimation(true);
        this.viewPager.setCurrentItem(0);
        this.viewPager.startAutoScroll();

        // Card count decides the final cycle setting, overriding the setCycle(true) above. Zero or
        // one card stops cycling and hides the indicator; for example, 3 cards keep cycling and
        // bind the indicator to the pager.
        if (this.cardModel.cards.size() <= 1) {
            this.viewPager.setCycle(false);
            this.indicator.setVisibility(GONE);
        } else {
            this.viewPager.setCycle(true);
            this.indicator.setViewPager(viewPager);
            this.indicator.setVisibility(VISIBLE);
        }
    }

    /**
     * @brief 指定的监听滑动View-pager的监听器
     */
    @AfterViews
    protected void setPageChangeListener() {
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Both the reference and its referent are checked, since the callback may have
                // been collected.
                if(listener!=null&&listener.get()!=null){
                    listener.get().onPositionChanged(i);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The position is wrapped by card count, so position 7 with 3 cards logs card 1.
                // An empty card list makes the modulo throw ArithmeticException.
                i = i % LiveDiscoverCardView.this.cardModel.cards.size();
                AdLogAgent.getInstance().display(LiveDiscoverCardView.this.cardModel.cards.get(i));
            }
        });
    }

}
