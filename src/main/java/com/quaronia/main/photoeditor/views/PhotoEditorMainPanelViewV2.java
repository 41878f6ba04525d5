/*
 * Shows the photo editor's sticker (paster) strip as a horizontal RecyclerView. Once the views are
 * bound, onViewsReady sets up the layout manager, the edge spacing and the adapter. setData then
 * builds the items as one filter-icon header, one entry per recommended package, and trailing shop
 * and add entries, and hands them to the adapter. Callers pass positions that count from after the
 * header, so selectPosition and unselectPosition add headerCount. Clicks go to a
 * PasterClickListener built with this view, which reads and changes state through the static
 * accessors.
 */
package com.quaronia.main.photoeditor.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;
import com.quaronia.main.photoeditor.data.model.PasterEntry;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.views.adapter.PhotoEditorMainPanelAdapter;
import com.quaronia.ui.AnimatorRecyclerView.ScaleInAnimatorAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.PanelAnimatorListener;
import unnamed.PasterClickListener;

/**
 * 贴纸ui
 *
 */
@EViewGroup(R.layout.view_photo_editor_main_panel_v2)
public class PhotoEditorMainPanelViewV2 extends RelativeLayout {
    /**
     * Bound by id before onViewsReady runs.
     */
    @ViewById
    protected RecyclerView pasterRecyclerView;


    public int selectedPosition;
    private MainPanelListener listener;
    /**
     * Becomes the header entry's label, but only on the next setData call.
     */
    private String picUri;
    /**
     * Counts the leading entries before the packages; setData sets it to 1 for the filter-icon
     * entry.
     */
    private int headerCount;
    private LinearLayoutManager layoutManager;
    public PhotoEditorMainPanelAdapter adapter;
    /**
     * The number of items ScaleInAnimatorAdapter animates in enableAnimations.
     */
    private int visibleCount;
    private ScaleInAnimatorAdapter animatorAdapter;
    /**
     * Created during field initialisation, so the listener holds this view before the constructor
     * body runs.
     */
    private Animator.AnimatorListener animatorListener = new PanelAnimatorListener(this);
    private List<PasterEntry> items;
    private PhotoEditorMainPanelView.OnItemClickListener itemClickListener = new PasterClickListener(this);
    private WeakReference<Context> contextRef;

    // Accessors used by the panel's listeners.
    public static int setSelectedPosition(PhotoEditorMainPanelViewV2 view, int selectedPosition) {
        view.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static List getItems(PhotoEditorMainPanelViewV2 view) {
        return view.items;
    }

    public static int getSelectedPosition(PhotoEditorMainPanelViewV2 view) {
        return view.selectedPosition;
    }

    public static int getHeaderCount(PhotoEditorMainPanelViewV2 view) {
        return view.headerCount;
    }

    public static MainPanelListener getListener(PhotoEditorMainPanelViewV2 view) {
        return view.listener;
    }

    public PhotoEditorMainPanelViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Sets visibleCount to ceil(screen width / 80dp) + 1. For example, a 1080px screen with 80dp
     * equal to 240px gives ceil(4.5) + 1 = 6.
     */
    @AfterViews
    public void onViewsReady() {
        int itemWidth = DisplayUtils.dpToPx(80);
        contextRef.get();
        double itemCount = Math.ceil((double) (DisplayUtils.getScreenWidth()) / itemWidth) + 1;
        visibleCount = (int) itemCount;
        layoutManager = new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
        pasterRecyclerView.setLayoutManager(layoutManager);
        pasterRecyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(8)));
        pasterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PhotoEditorMainPanelAdapter();
        adapter.setListener(itemClickListener);
        pasterRecyclerView.setAdapter(adapter);
    }


    public void setChangeMainPanelListener(MainPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the adapter from onViewsReady. The header label does not change until setData runs
     * again.
     */
    public void setPicUri(String picUri) {
        this.picUri = picUri;
        adapter.updateFilterBgPic(picUri);
    }

    /**
     * Null data or an empty recommendPackages list returns early and keeps the previous items.
     * With 3 packages the list has 6 entries: header, 3 packages, shop, add.
     */
    public void setData(HotPackageAndPasters data) {
        try {
            if (data == null || data.recommendPackages == null ||
                    data.recommendPackages.size() == 0) {
                return;
            }
            headerCount = 0;
            List<PasterEntry> newItems = new ArrayList<PasterEntry>();
            PasterEntry item = new PasterEntry();
            item.source = PasterEntry.PasterSource.FILTER_ICON;
            if (!TextUtils.isEmpty(picUri)) {
                item.label = picUri;
            } else {
                item.label = "res:///" + R.drawable.editphoto_photofilter_none;
            }
            newItems.add(item);
            headerCount++;
            if (data.recommendPackages != null) {
                for (PasterPackage pp : data.recommendPackages) {
                    PasterEntry pi = new PasterEntry();
                    pi.label = pp.iconUrl;
                    pi.pasterPackage = pp;
                    newItems.add(pi);
                }
            }
            PasterEntry shopItem = new PasterEntry();
            shopItem.source = PasterEntry.PasterSource.STICKER_LIBRARY;
            shopItem.label = "res:///" + R.drawable.ic_editor_sticker_shop;
            newItems.add(shopItem);
            PasterEntry addItem = new PasterEntry();
            addItem.source = PasterEntry.PasterSource.MY_STICKER;
            addItem.label = "res:///" + R.drawable.ic_editor_sticker_add;
            newItems.add(addItem);
            items = newItems;
            adapter.update(newItems);
            // Jumps back to the header after each rebuild.
            pasterRecyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the RecyclerView's adapter for an animating wrapper. The adapter field still holds the
     * inner adapter, so update calls keep going through it.
     */
    public void enableAnimations() {
        animatorAdapter = new ScaleInAnimatorAdapter(60, visibleCount, adapter,
                pasterRecyclerView, animatorListener);
        pasterRecyclerView.setAdapter(animatorAdapter);
    }

    /**
     * Position 2 with headerCount 1 selects item 3. selectedPosition is stored before the bounds
     * check, so an out-of-range request still changes it. It needs setData to have filled items.
     */
    public void selectPosition(int position) {
        selectedPosition = position + headerCount;
        if (selectedPosition <= 0 || selectedPosition >= items.size()) {
            return;
        }
        pasterRecyclerView.scrollToPosition(selectedPosition);
        final int realItemPosition = selectedPosition;
        adapter.updateSelectPosition(realItemPosition);

    }


    /**
     * Only the upper bound is checked before the header offset is added.
     */
    public void unselectPosition(int position) {
        if (position + headerCount < items.size()) {
            adapter.updateUnselectedPosition(headerCount + position);
        }
    }

    /**
     * Set through setChangeMainPanelListener and handed to the click listener through getListener.
     */
    public interface MainPanelListener {
        public void onPanelItemChanged(boolean addPaster, int currentPasterNum);

        public void onPanelClosed();

        public void onPanelToggled(boolean bottom);
    }

    /**
     * Adds spacing only before the first item and after the last, so items between them get no
     * extra offset.
     */
    final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing;
            }
            // getAdapter returns whichever adapter is installed at that moment, which after
            // enableAnimations is the wrapper.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ) {
                outRect.right = spacing;
            }
        }
    }

}
