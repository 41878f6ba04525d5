/*
 * Shows a list of flaw materials as a horizontally swiping pager, one page at a time, with a page
 * indicator. initRecyclerView sets up a horizontal LinearLayoutManager, a PagerSnapHelper and a
 * SellMultiRecyclerViewAdapter. setData stamps each material with its position and the list size,
 * then hands the list to that adapter, so it needs initRecyclerView to have run first. Scroll
 * callbacks from the NiceRecyclerView keep the indicator's count and current page in step.
 */
package com.quaronia.main.shop.sell.views;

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
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.sell.adapter.SellMultiRecyclerViewAdapter;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_sell_multi_img)
public class SellMultiImgDetailView extends RelativeLayout {

    @ViewById(R.id.viewPager)
    protected NiceRecyclerView recyclerView;
    @ViewById(R.id.indicator)
    protected StandaloneIndicator indicator;
    private List<SkuSellInfo.FlawMaterial> materials;

    private SellMultiRecyclerViewAdapter adapter;
    protected int selectedIndex = 0;
    /**
     * Weak reference to the construction context, used only to build the layout manager.
     */
    private WeakReference<Context> contextRef;

    public SellMultiImgDetailView(Context context) {
        this(context, null);
    }

    public SellMultiImgDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellMultiImgDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * The indicator is shown only when there are two or more items. Its count is reset on every
     * scroll, so it follows changes to the list.
     */
    private void onItemScrolled(View view, int position) {
        indicator.setVisibility(adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        indicator.setCount(adapter.getItemCount());
        indicator.setCurrentItem(position);
    }

    /**
     * A null or empty list returns early, leaving the adapter's previous items in place.
     */
    private void applyMaterials() {
        if (materials == null || materials.size() == 0) {
            return;
        }
        for (int i = 0; i < materials.size(); i++) {
            SkuSellInfo.FlawMaterial material = materials.get(i);
            // Writes into the caller's objects so each page can render its own counter; with three
            // materials they get index 0, 1 and 2, each with count 3.
            material.count = materials.size();
            material.index = i;
        }
        adapter.update(materials);
    }

    /**
     * Setup steps run in order; an exception stops the remaining steps and is only printed.
     */
    @AfterViews
    protected void initRecyclerView() {
        try {
            recyclerView.addItemDecoration(new HorizontalSpacesItemDecoration());
            LinearLayoutManager layoutManager = new LinearLayoutManager(contextRef.get(),
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(getItemAnimator());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(false);
            recyclerView.setResolveScrollConflict(true);
            // The snap helper makes each fling settle on a single full page.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            adapter = new SellMultiRecyclerViewAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setOnItemScrollChangeListener((view, position) -> {
                onItemScrolled(view, position);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Override point for a different item animator; the default is DefaultItemAnimator.
     */
    protected RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    public void setData(List<SkuSellInfo.FlawMaterial> materials) {
        this.materials = materials;
        applyMaterials();
    }

    /**
     * Sets every side offset to zero, so pages sit edge to edge.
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
