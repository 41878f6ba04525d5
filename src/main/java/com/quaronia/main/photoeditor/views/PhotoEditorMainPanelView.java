/*
 * A horizontal strip for the photo or video editor shows a filter entry followed by sticker
 * entries built from a recommended list; taps either switch to filters or select and open sticker
 * panels, and each sticker tap is logged as an analytics event. setPasters builds the list through
 * buildPasterItems and hands it to the adapter, and filterOffset converts between strip positions
 * and the sticker indexes used by callers and by posted events. A shared-preferences flag,
 * "isStickerPanelShow", records whether the sticker panel is open and decides whether a tap posts
 * an IndexHolder or CodeEvent on the EventBus or asks the listener to open the panel. initViews
 * must run before setPasters, setPicUri, setPanelHeight or initAnimator, because they use the
 * adapter it creates.
 */
package com.quaronia.main.photoeditor.views;

import com.quaronia.main.videoeditor.bean.PasterPackageType;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.quaronia.main.photoeditor.data.model.PasterEntry;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.event.IndexHolder;
import com.quaronia.main.photoeditor.views.adapter.PhotoEditorMainPanelAdapter;
import com.quaronia.ui.AnimatorRecyclerView.ScaleInAnimatorAdapter;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_photo_editor_main_panel)
public class PhotoEditorMainPanelView extends RelativeLayout {

    /**
     * Created in setupRecyclerView and set to null by release.
     */
    private PhotoEditorMainPanelAdapter adapter;
    /**
     * Strip entries in display order, with the filter entry at index 0; null until setPasters
     * builds a list, and null again after release.
     */
    private List<PasterEntry> items;
    /**
     * Held weakly and read only when the layout manager is created.
     */
    private WeakReference<Context> contextRef;
    @ViewById(R.id.main_pannel_rv)
    protected RecyclerView recyclerView;
    private OnPanelChangeListener changeListener;
    /**
     * Last selected strip position, which includes filterOffset; compared in handleItemSelected to
     * tell a repeat tap from a new one.
     */
    private int selectedPosition;
    private String picUri;
    private boolean photoEdit;
    /**
     * Count of leading non-sticker entries: 0 before the first build and 1 after, because
     * buildPasterItems always adds the filter entry first.
     */
    private int filterOffset;
    private ScaleInAnimatorAdapter animatorAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * 动画可见数量
     */
    private int visibleCount;
    /**
     * Only the end callback acts: it makes the panel visible once the scale-in animation finishes.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            PhotoEditorMainPanelView.this.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public PhotoEditorMainPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onClick(int position) {

            // Any exception here, such as a position past the end of items, is printed and the tap
            // is dropped.
            try {
                PasterEntry entry = items.get(position);
                if (entry == null) {
                    return;
                }
                // If the sticker panel is open, it is closed first by posting the current sticker
                // index as an IndexHolder and clearing the flag, and then the listener switches to
                // filters.
                if (position == 0 && entry.source == PasterEntry.PasterSource.FILTER_ICON) {
                    if (SharedPrefHelper.getInstance().getBoolean("isStickerPanelShow", false)) {
                        EventBus.getDefault().post(new IndexHolder(selectedPosition - filterOffset));
                        SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
                    }
                    if (changeListener != null) {
                        changeListener.onFilterClicked();
                    }
                } else {
                    handleItemClick(entry);
                    handleItemSelected(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts with the filter entry, then maps each package by showType; null packages, sticker
     * packs without a package, a missing signature or smart package, and unknown types are
     * skipped. For example, data of [STICKER_PACK with a package, FAVORITES, SIGNATURE with a null
     * signaturePaster] gives [filter, pack, my sticker], so strip indexes can differ from indexes
     * in pastersList.data.
     */
    private List<PasterEntry> buildPasterItems(PastersList pastersList, SignaturePaster signaturePaster, PasterPackage permissionPastePackage) {
        this.filterOffset = 0;
        List<PasterEntry> pasterEntries = new ArrayList<>();
        PasterEntry filterEntry = new PasterEntry();
        filterEntry.source = PasterEntry.PasterSource.FILTER_ICON;
        if (!TextUtils.isEmpty(this.picUri)) {
            filterEntry.label = this.picUri;
        } else {
            filterEntry.label = "res:///" + R.drawable.photo_editor_main_panel_view_filter_entry_label;
        }
        pasterEntries.add(filterEntry);
        this.filterOffset += 1;
        List<RecommendPasterPackage> packages = pastersList.data;
        if (packages != null) {
            for (RecommendPasterPackage pack : packages) {

                if (pack == null) {
                    continue;
                }
                if (pack.showType == RecommendPasterPackage.ShowType.STICKER_PACK) {
                    PasterEntry e = new PasterEntry();
                    if (pack.pasterPackage != null) {
                        if (!TextUtils.isEmpty(pack.pasterPackage.icon)) {
                            e.label = pack.pasterPackage.icon;
                        }
                        e.pasterPackage = pack.pasterPackage;
                        pasterEntries.add(e);
                    }
                } else if (pack.showType == RecommendPasterPackage.ShowType.FAVORITES) {
                    PasterEntry entry = new PasterEntry();
                    entry.source = PasterEntry.PasterSource.MY_STICKER;
                    entry.label = "res:///" + R.drawable.stickers_panel_list_view_source_config_keyword;
                    pasterEntries.add(entry);
                } else if (pack.showType == RecommendPasterPackage.ShowType.LIBRARY) {
                    PasterEntry entry = new PasterEntry();
                    entry.source = PasterEntry.PasterSource.STICKER_LIBRARY;
                    entry.label = "res:///" + R.drawable.stickers_panel_list_view_source_config_keyword_2;
                    pasterEntries.add(entry);
                } else if (pack.showType == RecommendPasterPackage.ShowType.SIGNATURE) {
                    if (signaturePaster != null) {
                        PasterEntry entry = new PasterEntry();
                        entry.source = PasterEntry.PasterSource.SIGNATURE;
                        // A fresh package guarantees that entry.pasterPackage is non-null for the
                        // badge checks below.
                        entry.pasterPackage = new PasterPackage();
                        if (!TextUtils.isEmpty(signaturePaster.status) && signaturePaster.status.equalsIgnoreCase("lock")) {
                            entry.selected = true;
                        }
                        if (!TextUtils.isEmpty(signaturePaster.coverPic)) {
                            entry.label = signaturePaster.coverPic;
                        }
                        // When present, this shares the signaturePaster's package object, so the
                        // badge edits below also change signaturePaster.pasterPackage.
                        if (signaturePaster.pasterPackage != null) {
                            entry.pasterPackage = signaturePaster.pasterPackage;
                        }
                        // Together with the next check, this leaves the badge "new" only when
                        // signaturePaster.selected is true; a badge with any other value is kept
                        // when not selected.
                        if (!TextUtils.isEmpty(entry.pasterPackage.badge) && entry.pasterPackage.badge.equalsIgnoreCase("new") && !signaturePaster.selected) {
                            entry.pasterPackage.badge = "";
                        }
                        if (signaturePaster.selected) {
                            entry.pasterPackage.badge = "new";
                        }
                        pasterEntries.add(entry);
                    }
                } else if (pack.showType == RecommendPasterPackage.ShowType.STICKER_SMART) {
                    if (permissionPastePackage != null) {
                        PasterEntry e = new PasterEntry();
                        e.source = PasterEntry.PasterSource.STICKER_SMART;
                        e.pasterPackage = permissionPastePackage;
                        if (!TextUtils.isEmpty(permissionPastePackage.icon)) {
                            e.label = permissionPastePackage.icon;
                        }
                        pasterEntries.add(e);
                    }
                }
            }
        }
        return pasterEntries;
    }

    private void setupRecyclerView() {
        // calculate sticker visible item count in one screen
        int itemHeight = ScreenUtils.dp2px(80);
        // The estimate treats each item as 80dp wide; for example, a 1080px screen at density 3
        // gives ceil(1080 / 240) = 5, plus 1, which is 6.
        this.visibleCount = (int) Math.ceil(ScreenUtils.getScreenWidthPx() / (double) itemHeight) + 1;
        this.layoutManager = new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Adds 8dp only before the first item and after the last one.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dp2px(8f)));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new PhotoEditorMainPanelAdapter();
        adapter.setListener(itemClickListener);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Only reports analytics. functionTapped is "paster" for the four listed package types and
     * "package" for the rest, is set only for recommended or smart sources with a package or for
     * the two library sources, and stays null otherwise. The location comes from indexOf, which
     * gives -1 when the entry is no longer in items.
     */
    private void handleItemClick(PasterEntry entry) {
        if (entry != null) {
            String functionTapped = null;
            String itemName = null;
            PasterEntry.PasterSource source = entry.source;
            if (source == PasterEntry.PasterSource.RECOMMEND_STICKER_PACKAGE
                    || source == PasterEntry.PasterSource.STICKER_SMART) {
                if (entry.pasterPackage != null) {
                    functionTapped = entry.pasterPackage.type == PasterPackageType.TIME_LIMIT_PASTER
                            || entry.pasterPackage.type == PasterPackageType.SCENE_PASTER
                            || entry.pasterPackage.type == PasterPackageType.NORMAL_PASTER
                            || entry.pasterPackage.type == PasterPackageType.AD_PASTER ? "paster" : "package";
                    itemName = entry.pasterPackage.name;
                }
            } else if (source == PasterEntry.PasterSource.MY_STICKER) {
                functionTapped = "my_paster";
            } else if (source == PasterEntry.PasterSource.STICKER_LIBRARY) {
                functionTapped = "paster_library";
            }
            trackPasterEvent(functionTapped, itemName, "click", this.items != null ? this.items.indexOf(entry) : 0, entry.source == PasterEntry.PasterSource.STICKER_SMART ? "smart" : "common");
        }
    }

    /**
     * media_type follows photoEdit, item_name and paster_type are added only when non-empty, and
     * the event is sent under "paster_rec_tapped" with the application context.
     */
    private void trackPasterEvent(String functionTapped, String itemName, String type, int itemLcoation, String pasterType) {
        HashMap<String, String> pairs = new HashMap<>();
        if (photoEdit) {
            pairs.put("media_type", "photo");
        } else {
            pairs.put("media_type", "video");
        }

        pairs.put("function_tapped", functionTapped);
        if (!TextUtils.isEmpty(itemName)) {
            pairs.put("item_name", itemName);
        }
        if (!TextUtils.isEmpty(pasterType)) {
            pairs.put("paster_type", pasterType);
        }
        pairs.put("item_location", String.valueOf(itemLcoation));
        pairs.put("type", type);//如果有type需要注明
        NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "paster_rec_tapped", pairs);
    }

    /**
     * 选中某个paster父分组item.
     *
     * @param tabPosition 父分组item位置, 0-indexed
     */
    public void scrollToItem(int tabPosition) {
        // Converts a sticker index to a strip position, for example 2 to 3. The value is stored
        // even when items is null or the position is out of range, so a later handleItemSelected
        // compares against it.
        selectedPosition = tabPosition + filterOffset;

        if (items == null) {
            return;
        }
        // 0: only filter
        if (selectedPosition <= 0 || selectedPosition >= items.size()) {

        } else {
            recyclerView.scrollToPosition(selectedPosition);
            selectPosition(selectedPosition);
        }
    }

    /**
     * Drops the list, destroys the adapter and clears the RecyclerView reference.
     */
    public void release() {
        this.items = null;
        if (this.adapter != null) {
            adapter.destroy();
            this.adapter = null;
        }
        this.recyclerView = null;
    }

    /**
     * Wraps the current adapter for the scale-in animation with 60 and visibleCount, so it needs
     * setupRecyclerView to have run. Later updates still go to the inner adapter.
     */
    public void initAnimator() {
        this.animatorAdapter = new ScaleInAnimatorAdapter<>(60,
                visibleCount, adapter, recyclerView, animatorListener);
        recyclerView.setAdapter(animatorAdapter);
    }

    public void setPanelHeight(int screenHeight) {
        // Item height is screenHeight minus 32dp and 11sp, clamped to between 44dp and 62dp. For
        // example, at density 3 and font scale 1, 300px gives 300 - 96 - 33 = 171, which lies
        // inside 132 to 186. The panel itself takes the full screenHeight. The view must already
        // have layout params.
        int rvHeight = Math.max(Math.min(screenHeight - ScreenUtils.dp2px(26 + 6)
                - ScreenUtils.sp2px(13 - 2), ScreenUtils.dp2px(62)), ScreenUtils.dp2px(44));
        adapter.setItemHeight(rvHeight);
        this.getLayoutParams().height = screenHeight;
        requestLayout();
    }

    public void updateUnselected(int position) {
        // position is a sticker index, shifted by filterOffset to address the strip.
        if (items != null && position + filterOffset < items.size()) {
            adapter.updateUnselectedPosition(position + filterOffset);
        }
    }

    /**
     * A null or empty list keeps the current items. A rebuild replaces the whole list and scrolls
     * back to the start.
     */
    public void setPasters(PastersList pastersList, SignaturePaster signaturePaster, PasterPackage permissionPastePackage) {
        if (pastersList != null) {
            try {
                if (pastersList.data == null || pastersList.data.size() == 0) {
                    return;
                }
                this.items = buildPasterItems(pastersList, signaturePaster, permissionPastePackage);
                adapter.update(this.items);
                recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the panel is open, or the position is the filter, a repeat tap on the selected position
     * posts IndexHolder and closes the panel; any other tap records the position and posts a
     * sticky CodeEvent. If the panel is closed on a sticker, the listener opens it and the flag is
     * set, while selectedPosition is left unchanged. Example: with the panel closed, tapping 2
     * calls onStickerPanelRequested(false, 1); the next tap on 2 posts CodeEvent(1); a third tap
     * posts IndexHolder(1).
     */
    public void handleItemSelected(int position) {
        int innerPosition = position - filterOffset;
        boolean isStickerPanelShow = SharedPrefHelper.getInstance().getBoolean("isStickerPanelShow", false);
        if (isStickerPanelShow || innerPosition < 0) {
            if (selectedPosition == position) {
                EventBus.getDefault().post(new IndexHolder(position - filterOffset));
                SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
            } else {
                selectedPosition = position;
                EventBus.getDefault().postSticky(new CodeEvent(innerPosition));
            }
        } else {
            // changeListener must already be set on this path, because it is called without a null
            // check.
            changeListener.onStickerPanelRequested(isStickerPanelShow, innerPosition);
            SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", true);
        }
    }

    /**
     * Stored so the next buildPasterItems uses it as the filter label, and pushed to the adapter
     * right away.
     */
    public void setPicUri(String picUri) {
        this.picUri = picUri;
        this.adapter.updateFilterBgPic(picUri);
    }

    /**
     * The bitmap goes only to the adapter, so getPicUri keeps returning the previous string.
     */
    public void setPicUri(Bitmap cover) {
        this.adapter.updateFilterBgPic(cover);
    }

    public String getPicUri() {
        return this.picUri;
    }

    /**
     * Runs after recyclerView has been bound from the layout.
     */
    @AfterViews
    public void initViews() {
        setupRecyclerView();
    }

    public void selectPosition(int position) {
        adapter.updateSelectPosition(position);
    }

    public void clearSelected() {
        // Uses the stored strip position, not a sticker index.
        adapter.updateUnselectedPosition(selectedPosition);
    }

    public void setChangeMainPanelListener(OnPanelChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * true reports media_type "photo"; false reports "video".
     */
    public void setEditType(boolean b) {
        this.photoEdit = b;
    }

    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A list with a single item gets spacing on both sides. The count comes from whichever
            // adapter is installed, including the animation wrapper.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing;
            }
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }

    /**
     * 主菜单滤镜和贴纸的切换监听器
     */
    public interface OnPanelChangeListener {
        void onFilterClicked();

        /**
         * From handleItemSelected, isStickerPanelShow is always false here and index is a sticker
         * index of 0 or more.
         */
        void onStickerPanelRequested(boolean isStickerPanelShow, int index);
    }

    /**
     * Given to the adapter; position is a strip position that includes the filter entry.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
