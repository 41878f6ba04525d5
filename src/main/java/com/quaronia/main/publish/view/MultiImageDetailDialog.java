/*
 * Shows a list of GuidePicInfo images in a full-screen dialog that pages horizontally. The static
 * show helpers build the dialog and store the start index, list, indicator flag, alpha and dismiss
 * listener before any view exists. Once the layout is bound, initViews applies the alpha, builds
 * the RecyclerView and adapter, then binds the list and replays the stored position. A
 * SellPicEvent posted on the default EventBus closes the dialog, and dismissing it reports the
 * page on screen to the listener.
 */
package com.quaronia.main.publish.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.helpers.events.SellPicEvent;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView;
import com.quaronia.main.shop.sale.views.SaleMultiImgItemView;
import com.quaronia.main.shop.sale.views.SaleMultiImgItemView_;
import com.quaronia.main.views.ViewWrapper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多图详情dialog
 *
 */
@EFragment(R.layout.fragment_multi_image_detail_dialog)
public class MultiImageDetailDialog extends DialogFragment {
    /**
     * Fragment tag passed to show by every show helper.
     */
    public static final String TAG = "MultiImageDetailDialog";
    /**
     * Alpha applied to the root layout unless showAtAlpha or showWithAlpha supplies another.
     */
    public static final float DEFAULT_ALPHA = 1.0f;

    @ViewById(R.id.rl_root)
    RelativeLayout rootLayout;
    @ViewById(R.id.img_viewpager)
    NiceRecyclerView recyclerView;

    private MultiImageDetailAdapter adapter;
    private List<GuidePicInfo> picInfos;
    private boolean showIndicator;
    private DismissListener dismissListener;
    /**
     * Start page. scrollToPosition writes it even while views are missing, so bindPicInfos can
     * scroll there once the adapter has data.
     */
    public int currentPosition = 0;
    private float alpha = DEFAULT_ALPHA;

    public static void show(FragmentManager manager, int selectIndex, List<GuidePicInfo> picInfos) {
        showWithListener(manager, selectIndex, picInfos, null);
    }

    public static void showAtAlpha(FragmentManager manager, int selectIndex, List<GuidePicInfo> picInfos, float alpha) {
        showWithAlpha(manager, selectIndex, picInfos, alpha, null);
    }

    public static void showWithListener(FragmentManager manager, int selectIndex, List<GuidePicInfo> picInfos, DismissListener listener) {
        MultiImageDetailDialog dialog = MultiImageDetailDialog_.builder().build();
        // Views are not bound yet, so this only records the index; bindPicInfos scrolls to it
        // after the data arrives.
        dialog.scrollToPosition(selectIndex);
        dialog.setPicInfos(picInfos);
        dialog.setShowIndicator(true);
        dialog.setOnDialogDismissListener(listener);

        dialog.show(manager, TAG);
    }

    public static void showWithAlpha(FragmentManager manager, int selectIndex, List<GuidePicInfo> picInfos, float alpha, DismissListener listener) {
        MultiImageDetailDialog dialog = MultiImageDetailDialog_.builder().build();
        dialog.scrollToPosition(selectIndex);
        dialog.setPicInfos(picInfos);
        dialog.setShowIndicator(true);
        // Stored in the field here and applied to rootLayout later in initViews.
        dialog.setAlpha(alpha);
        dialog.setOnDialogDismissListener(listener);

        dialog.show(manager, TAG);
    }

    /**
     * Leaves showIndicator at its default of false, so every item gets isShowTxtIndicator false.
     */
    public static void showWithoutIndicator(FragmentManager manager, int selectIndex, List<GuidePicInfo> picInfos, DismissListener listener) {
        MultiImageDetailDialog dialog = MultiImageDetailDialog_.builder().build();
        dialog.scrollToPosition(selectIndex);
        dialog.setPicInfos(picInfos);
        dialog.setOnDialogDismissListener(listener);

        dialog.show(manager, TAG);
    }

    public static void showWithoutIndicatorBasic(FragmentManager manager, int selectIndex, List<GuidePicInfo> picInfos) {
        showWithoutIndicator(manager, selectIndex, picInfos, null);
    }

    /**
     * Must run before bindPicInfos, because it creates the adapter that bindPicInfos and
     * scrollToPosition check for null.
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SaleMultiImgDetailView.HorizontalSpacesItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        RecyclerView.ItemAnimator itemAnimator = createItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(false);
        recyclerView.setResolveScrollConflict(true);

        // Makes each fling settle on a single image, so the horizontal list pages one picture at a
        // time.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        adapter = new MultiImageDetailAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemScrollChangeListener((view, position) -> {
            onItemScroll(view, position);
        });
    }

    /**
     * Overridable hook that lets subclasses replace the default animator.
     */
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    private static void onItemScroll(View view, int position) {

    }

    /**
     * Writes the index, total and indicator flag into the caller's own GuidePicInfo objects, so
     * any other holder of the same list sees these values. For three images, they get index 0, 1
     * and 2 and totalSize 3. Does nothing when the adapter is not yet created or the list is null
     * or empty.
     */
    private void bindPicInfos() {
        if (adapter == null || this.picInfos == null || this.picInfos.isEmpty()) {
            return;
        }

        for (int i = 0; i < picInfos.size(); i++) {
            GuidePicInfo picInfo = picInfos.get(i);
            picInfo.totalSize = picInfos.size();
            picInfo.index = i;
            picInfo.isShowTxtIndicator = showIndicator;
        }
        adapter.update(picInfos);
        // Replays the index stored by the show helper now that the adapter has items.
        scrollToPosition(currentPosition);
    }

    private void scrollToPosition(int location) {
        this.currentPosition = location;
        if (recyclerView == null || adapter == null) {
            return;
        }
        // Out-of-range indexes are ignored. With three items, index 5 leaves the list on its first
        // page while currentPosition still reads 5.
        if (location >= 0 && location < adapter.getItemCount()) {
            recyclerView.scrollToPosition(location);
        }
    }

    public void setPicInfos(List<GuidePicInfo> picInfos) {
        this.picInfos = picInfos;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    /**
     * Delivered on the main thread, so dismissing here touches views from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SellPicEvent event) {
        closeDialog();
    }

    public void setOnDialogDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * May be called before views exist; initViews then applies the stored value.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (rootLayout != null) {
            rootLayout.setAlpha(alpha);
        }
    }

    /**
     * The listener hears onDismiss first, then the page on screen. The second call happens only
     * once the list view is bound, and without a listener neither call happens.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            if (recyclerView != null) {
                dismissListener.onPositionChanged(recyclerView.getCurrentPosition());
            }
        }
        super.dismiss();
    }

    /**
     * Order matters: initRecyclerView creates the adapter, and without it loadData would bind
     * nothing.
     */
    @AfterViews
    public void initViews() {
        rootLayout.setAlpha(alpha);
        initRecyclerView();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title-less style without window animations.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogStyleWithNoAnimation);

        // EventBus throws when a subscriber that is already registered registers again, hence the
        // check. Unregistering happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen. If getDialog() returns null because the
        // fragment is not shown as a dialog, the exception is printed and the window keeps its
        // default size.
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog() {
        dismiss();
    }

    private void loadData() {
        bindPicInfos();
    }

    /**
     * Adapter with a single view type. Each item view is a SaleMultiImgItemView whose photo
     * margins are reset.
     */
    public static class MultiImageDetailAdapter extends RecyclerViewAdapterBase<GuidePicInfo, SaleMultiImgItemView> {

        @Override
        protected SaleMultiImgItemView onCreateItemView(ViewGroup parent, int viewType) {
            SaleMultiImgItemView detailView = SaleMultiImgItemView_.build(parent.getContext(), null);
            detailView.resetPhotoMargins();
            return detailView;
        }

        @Override
        public void onBindViewHolder(ViewWrapper<GuidePicInfo, SaleMultiImgItemView> holder, int position) {
            // Holders are kept out of the recycle pool, so views scrolled away are not reused for
            // other positions.
            holder.setIsRecyclable(false);
            // New params on every bind: full width, with height taken from the content, replacing
            // whatever the item view had.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);
            super.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Callbacks fired from dismiss, with onDismiss called before onPositionChanged.
     */
    public interface DismissListener {
        void onPositionChanged(int position);

        void onDismiss();
    }
}
