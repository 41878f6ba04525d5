/*
 * Horizontal paging gallery of GuidePicInfo pages with a page indicator. init runs once the child
 * views are bound. It sets up a horizontal RecyclerView with a PagerSnapHelper so each fling
 * settles on one page, and connects a SaleMultiRecyclerViewAdapter. setData stamps each item with
 * its index, the list size and the text-indicator flag before passing the list to the adapter.
 * Scroll callbacks keep the indicator's count and position in step.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.shop.sale.SaleMultiRecyclerViewAdapter;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_sell_multi_img)
public class SaleMultiImgDetailView extends RelativeLayout {

    @ViewById(R.id.viewPager)
    protected NiceRecyclerView pager;
    @ViewById(R.id.indicator)
    protected StandaloneIndicator indicator;

    /**
     * Last requested start page. It is applied only when the adapter already has an item at that
     * position.
     */
    protected int defaultIndex = 0;

    /**
     * Creating context, used for the layout manager in init.
     */
    private WeakReference<Context> contextRef;
    private SaleMultiRecyclerViewAdapter adapter;
    private List<GuidePicInfo> data;

    /**
     * Copied into each item by refreshData, so set it before setData for it to apply.
     */
    private boolean showTxtIndicator; // 是否显示数字提示

    public SaleMultiImgDetailView(Context context) {
        this(context, null);
    }

    public SaleMultiImgDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleMultiImgDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Gets the page now in view. The count is set again on every call so it follows data changes.
     * The indicator is hidden at one item or fewer and is not made visible again here.
     */
    private void onItemScrolled(View view, int position) {
        //只有一项时隐藏 indicator
        if (adapter.getItemCount() <= 1) {
            indicator.setVisibility(GONE);
        }
        indicator.setCount(adapter.getItemCount());
        indicator.setCurrentItem(position);
    }


    /**
     * Null or empty lists are ignored, so the adapter keeps its previous pages. Example: three
     * items get index 0, 1 and 2 and totalSize 3, which the item view shows as 1/3 to 3/3.
     */
    private void refreshData() {
        if (data == null || data.size() == 0) {
            return;
        }
        //  指示器
        for (int i = 0; i < data.size(); i++) {
            GuidePicInfo guidePicInfo = data.get(i);
            guidePicInfo.totalSize = data.size();
            guidePicInfo.index = i;
            guidePicInfo.isShowTxtIndicator = this.showTxtIndicator;
        }
        adapter.update(data);
    }

    @AfterViews
    protected void init() {
        // Setup failures are printed and swallowed.
        try {
            pager.addItemDecoration(new SaleMultiImgDetailView.HorizontalSpacesItemDecoration());
            pager.setLayoutManager(new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL, false));
            pager.setItemAnimator(getItemAnimator());
            // Item changes do not change the RecyclerView's own size, so it can skip a full
            // relayout.
            pager.setHasFixedSize(true);
            pager.setLongClickable(false);
            pager.setResolveScrollConflict(true);
            // Makes one fling move exactly one page, so the list behaves like a pager.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(pager);
            adapter = new SaleMultiRecyclerViewAdapter();
            pager.setAdapter(adapter);
            pager.setOnItemScrollChangeListener(this::onItemScrolled);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subclasses can override this to use another animator.
     */
    protected RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    public void setTxtIndicatorVisibility(boolean showTxtIndicator) {
        this.showTxtIndicator = showTxtIndicator;
    }

    /**
     * Refreshes right away, so init must already have created the adapter.
     */
    public void setData(List<GuidePicInfo> data) {
        this.data = data;
        refreshData();
    }

    /**
     * Calls made before init, or with an index outside the adapter's current items, only store the
     * value and do not scroll.
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        if (pager != null && adapter != null) {
            if (defaultIndex >= 0 && defaultIndex < adapter.getItemCount()) {
                pager.scrollToPosition(this.defaultIndex);
            }
        }
    }

    public void setIndicatorVisibility(boolean visible) {
        if (indicator != null) {
            indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All offsets are zero, so pages sit edge to edge with no gap.
     */
    public static class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

}
