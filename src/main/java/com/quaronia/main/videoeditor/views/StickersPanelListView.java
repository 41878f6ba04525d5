/*
 * Shows sticker sources as a horizontal strip and turns taps on them into selection events.
 * updateItems builds StickerSourceConfig entries with buildItems, hands them to the adapter and
 * scrolls to the start. The adapter reports taps to itemClickListener, which logs an analytics
 * event and then calls handleItemTap. handleItemTap uses a flag stored through SharedPrefHelper,
 * together with selectedPosition, to choose between asking StickersPanelListener to show the
 * panel, posting an IndexHolder, or posting a sticky CodeEvent on EventBus.
 */
package com.quaronia.main.videoeditor.views;

import com.quaronia.main.videoeditor.bean.PasterPackageType;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.CodeEvent;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.event.IndexHolder;
import com.quaronia.main.videoeditor.bean.StickerSourceConfig;
import com.quaronia.main.videoeditor.views.adapter.StickersListPanelAdapter;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.stickers_panel_view_layout)
public class StickersPanelListView extends RelativeLayout {

    @ViewById(R.id.stickers_pannel_rv)
    protected RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private StickersPanelListener panelListener;

    private StickersListPanelAdapter adapter;

    private List<StickerSourceConfig> items;

    private WeakReference<Context> contextRef;

    /**
     * Offset between adapter positions and the positions used outside this view. buildItems resets
     * it to 0 and nothing here raises it, so the two numberings coincide.
     */
    private int headerCount;

    /**
     * Adapter position of the last selected item. It starts at 0, and a second tap on it in
     * handleItemTap posts IndexHolder instead of reselecting.
     */
    private int selectedPosition;

    /**
     * Runs once the layout's views are bound and creates the adapter that setPanelHeight,
     * updateItems and the select methods use.
     */
    @AfterViews
    public void initViews() {
        setupRecyclerView();
    }

    public StickersPanelListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Walks pastersList.data in order, skipping null entries and show types it does not handle, so
     * the result can be shorter than the input. Repeated FAVORITES or LIBRARY entries give
     * repeated tabs. STICKER_PACK entries without a package are dropped, SIGNATURE entries need a
     * non-null signaturePaster, and STICKER_SMART entries need a recent package.
     */
    public List<StickerSourceConfig> buildItems(PastersList pastersList, SignaturePaster signaturePaster, PasterPackage recentSmartStickerPackage) {
        headerCount = 0;
        List<StickerSourceConfig> items = new ArrayList<>();
        if (pastersList.data != null) {
            for (RecommendPasterPackage pkg : pastersList.data) {
                if (pkg == null) {
                    continue;
                }
                if (pkg.showType == RecommendPasterPackage.ShowType.STICKER_PACK) {
                    StickerSourceConfig sourceConfig = new StickerSourceConfig();
                    if (pkg.pasterPackage != null) {
                        if (!TextUtils.isEmpty(pkg.pasterPackage.cover)) {
                            sourceConfig.keyword = pkg.pasterPackage.cover;
                        }
                        sourceConfig.pasterPackage = pkg.pasterPackage;
                        items.add(sourceConfig);
                    }
                } else if (pkg.showType == RecommendPasterPackage.ShowType.FAVORITES) {
                    StickerSourceConfig sourceConfig = new StickerSourceConfig();
                    sourceConfig.tab = StickerSourceConfig.StickerTab.MY_STICKER;
                    sourceConfig.keyword = "res:///" + R.drawable.stickers_panel_list_view_source_config_keyword;
                    items.add(sourceConfig);
                } else if (pkg.showType == RecommendPasterPackage.ShowType.LIBRARY) {
                    StickerSourceConfig sourceConfig = new StickerSourceConfig();
                    sourceConfig.tab = StickerSourceConfig.StickerTab.STICKER_LIBRARY;
                    sourceConfig.keyword = "res:///" + R.drawable.stickers_panel_list_view_source_config_keyword_2;
                    items.add(sourceConfig);
                } else if (pkg.showType == RecommendPasterPackage.ShowType.SIGNATURE) {
                    if (signaturePaster != null) {
                        StickerSourceConfig sourceConfig = new StickerSourceConfig();
                        sourceConfig.tab = StickerSourceConfig.StickerTab.SIGNATURE;
                        sourceConfig.pasterPackage = new PasterPackage();
                        if (!TextUtils.isEmpty(signaturePaster.status)) {
                            // A status of lock in any letter case sets isShown on the entry.
                            if (signaturePaster.status.equalsIgnoreCase("lock")) {
                                sourceConfig.isShown = true;
                            }
                        }
                        if (!TextUtils.isEmpty(signaturePaster.coverPic)) {
                            sourceConfig.keyword = signaturePaster.coverPic;
                        }
                        // Replaces the empty package created above when the signature has one,
                        // and the badge checks below read this one.
                        if (signaturePaster.pasterPackage != null) {
                            sourceConfig.pasterPackage = signaturePaster.pasterPackage;
                        }
                        // The badge writes below change the signature's own package object when
                        // one was assigned above. A selected signature always shows new. An
                        // unselected one loses a new badge but keeps any other badge, so hot stays
                        // hot when unselected and becomes new when selected.
                        if (!TextUtils.isEmpty(sourceConfig.pasterPackage.badge)) {
                            if (sourceConfig.pasterPackage.badge.equalsIgnoreCase("new") && !signaturePaster.selected) {
                                sourceConfig.pasterPackage.badge = "";
                            }
                        }
                        // override by selected
                        if (signaturePaster.selected) {
                            sourceConfig.pasterPackage.badge = "new";
                        }
                        items.add(sourceConfig);
                    }
                } else if (pkg.showType == RecommendPasterPackage.ShowType.STICKER_SMART) {
                    if (recentSmartStickerPackage != null) {
                        StickerSourceConfig sourceConfig = new StickerSourceConfig();
                        sourceConfig.tab = StickerSourceConfig.StickerTab.STICKER_SMART;
                        sourceConfig.pasterPackage = recentSmartStickerPackage;
                        if (!TextUtils.isEmpty(recentSmartStickerPackage.cover)) {
                            sourceConfig.keyword = recentSmartStickerPackage.cover;
                        }
                        items.add(sourceConfig);
                    }
                }
            }
        }
        return items;
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this.contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dp2px(8)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StickersListPanelAdapter();
        adapter.setListener(itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A bad index, or a null panelListener reached in handleItemTap, throws inside the try, so the
     * exception is printed and the tap is dropped.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onClick(int index) {
            try {
                StickerSourceConfig sourceConfig = items.get(index);
                if (sourceConfig == null) {
                    return;
                }
                reportItemClick(sourceConfig);
                StickersPanelListView.this.handleItemTap(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Picks the tap category from the tab. Package tabs report paster for the four listed types
     * and package for any other type. MY_STICKER and STICKER_LIBRARY have fixed names, and other
     * tabs such as SIGNATURE leave function_tapped null. The position is that of the first equal
     * entry in items.
     */
    private void reportItemClick(StickerSourceConfig sourceConfig) {
        if (sourceConfig != null) {
            String functionTapped = null;
            String itemName = null;
            String pasterType = "common";
            if (sourceConfig.tab == StickerSourceConfig.StickerTab.RECOMMEND_STICKER_PACKAGE
                    || sourceConfig.tab == StickerSourceConfig.StickerTab.STICKER_SMART) {
                PasterPackage pkg = sourceConfig.pasterPackage;
                if (pkg != null) {
                    if (pkg.type == PasterPackageType.TIME_LIMIT_PASTER
                            || pkg.type == PasterPackageType.SCENE_PASTER
                            || pkg.type == PasterPackageType.NORMAL_PASTER
                            || pkg.type == PasterPackageType.AD_PASTER) {
                        functionTapped = "paster";
                    } else {
                        functionTapped = "package";
                    }
                    itemName = pkg.name;
                }
            } else if (sourceConfig.tab == StickerSourceConfig.StickerTab.MY_STICKER) {
                functionTapped = "my_paster";
            } else if (sourceConfig.tab == StickerSourceConfig.StickerTab.STICKER_LIBRARY) {
                functionTapped = "paster_library";
            }

            int pos = items != null ? items.indexOf(sourceConfig) : 0;

            if (sourceConfig.tab == StickerSourceConfig.StickerTab.STICKER_SMART) {
                pasterType = "smart";
            }

            sendTapLog(functionTapped, itemName, "click", pos, pasterType);
        }
    }

    /**
     * function_tapped, item_location and type are always put, even when function_tapped is null,
     * while item_name and paster_type are added only when they are non-empty.
     */
    private void sendTapLog(String functionTapped, String itemName, String type,
                            int pos, String pasterType) {
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("media_type", "video");
        properties.put("function_tapped", functionTapped);
        if (!TextUtils.isEmpty(itemName)) {
            properties.put("item_name", itemName);
        }
        if (!TextUtils.isEmpty(pasterType)) {
            properties.put("paster_type", pasterType);
        }
        properties.put("item_location", String.valueOf(pos));
        properties.put("type", type);
        NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "paster_rec_tapped", properties);
    }

    /**
     * Item height is height minus 32 dp and 11 sp, kept between 44 dp and 62 dp. Where dp and sp
     * match, a 120 dp panel gives 77 dp, capped to 62; an 80 dp panel gives 37 dp, raised to 44.
     * The adapter and layout params must exist.
     */
    public void setPanelHeight(int height) {
        int itemHeight = Math.max(Math.min(height - ScreenUtils.dp2px(32) - ScreenUtils.sp2px(11), ScreenUtils.dp2px(62)), ScreenUtils.dp2px(44));
        adapter.setItemHeight(itemHeight);
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * A null or empty list returns early and keeps the current items. Otherwise items is replaced
     * by exactly what the adapter is given, which itemClickListener relies on when it indexes by
     * position.
     */
    public void updateItems(PastersList pastersList, SignaturePaster signaturePaster, PasterPackage recentSmartStickerPackage) {
        if (pastersList == null || pastersList.data == null || pastersList.data.size() == 0) {
            return;
        }
        try {
            items = buildItems(pastersList, signaturePaster, recentSmartStickerPackage);
            adapter.update(items);
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_back)
    protected void onBackClick() {
        if (this.panelListener != null) {
            this.panelListener.onBack();
        }
    }

    /**
     * The first tap while the stored flag is false asks the listener to show the panel and sets
     * the flag, without changing selectedPosition. Later taps on a new position store it and post
     * a sticky CodeEvent; a tap on the stored position posts IndexHolder and clears the flag.
     * Trace from the start: tap 2 shows the panel, tap 2 again posts CodeEvent(2) because
     * selectedPosition was 0, and a third tap on 2 posts IndexHolder(2).
     */
    public void handleItemTap(int position) {
        int newPosition = position - headerCount;
        boolean isStickerPanelShow = SharedPrefHelper.getInstance().getBoolean("isStickerPanelShow", false);
        if (!isStickerPanelShow && newPosition >= 0) {
            this.panelListener.onPanelShow(isStickerPanelShow, newPosition);
            SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", true);
        } else {
            if (selectedPosition == position) {
                EventBus.getDefault().post(new IndexHolder(position - headerCount));
                SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
            } else {
                selectedPosition = position;
                EventBus.getDefault().postSticky(new CodeEvent(newPosition));
            }
        }
    }

    /**
     * Converts an outside position to an adapter index and records it as selected even when it is
     * out of range; scrolling and highlighting happen only for an index inside items.
     */
    public void scrollToItem(int position) {
        int index = position + headerCount;
        selectedPosition = index;
        if (items != null && index >= 0 && index < items.size()) {
            recyclerView.scrollToPosition(selectedPosition);
            selectPosition(selectedPosition);
        }
    }

    public void selectPosition(int position) {
        adapter.updateSelectPosition(position);
    }

    public void unselectItem(int position) {
        if (items != null && position + headerCount < items.size()) {
            adapter.updateUnselectedPosition(position + headerCount);
        }
    }

    public void unselectCurrent() {
        adapter.updateUnselectedPosition(selectedPosition);
    }

    public void setStickersPanelListener(StickersPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * Afterwards recyclerView and adapter are null, so setPanelHeight, selectPosition and
     * unselectCurrent must not be called again.
     */
    public void release() {
        items = null;
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        recyclerView = null;
    }

    public interface StickersPanelListener {
        void onBack();

        /**
         * lastPosition is the tapped position minus headerCount. handleItemTap passes the flag
         * value read before it is set, which is false on that path.
         */
        void onPanelShow(boolean isStickerPanelHasShow, int lastPosition);
    }

    /**
     * Adds spacing only to the right of the last item, so the end of the strip is padded.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            if (itemPosition == itemCount - 1) {
                outRect.right = spacing;
            }
        }
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
