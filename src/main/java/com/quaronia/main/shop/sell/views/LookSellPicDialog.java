/*
 * Shows a full-screen bottom dialog with a three-column grid of goods pictures passed in as
 * fragment arguments, plus an overlay that shows one picture large when a grid cell is tapped. The
 * static show helpers build the generated subclass with the title and picture arguments. Once its
 * views are bound, initViews sets the title, builds the grid and its adapter, wires the close,
 * item and key listeners, then fills the grid or shows the empty text. The large-image view is
 * created lazily on the first tap and added over the grid in the root layout. Both the back key
 * and a SellPicEvent from EventBus hide it again.
 */
package com.quaronia.main.shop.sell.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.helpers.events.SellPicEvent;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView_;
import com.quaronia.main.shop.sell.views.GoodsPicView.GoodsPicBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_look_sell_pic_dialog)
public class LookSellPicDialog extends AbsBottomDialog {

    @ViewById(R.id.rl_root)
    RelativeLayout rootLayout;
    @ViewById(R.id.tv_look_sell_pic_dialog_title)
    TextView titleView;
    @ViewById(R.id.tv_close_dialog)
    TextView closeView;
    @ViewById(R.id.rv_grid_pic)
    RecyclerView picGrid;
    @ViewById(R.id.rl_grid_pic)
    RelativeLayout gridContainer;
    @ViewById(R.id.tv_empty)
    TextView emptyView;

    public static final int SPAN_COUNT = 3;
    public static final float DIM_AMOUNT = 0.8F;
    /**
     * Set from the imgData argument before the base onCreate runs; it is null when that argument
     * was never set, so every reader checks for null.
     */
    @FragmentArg
    public ArrayList<GoodsPicBean> picBeans;
    private GirdPicAdapter adapter;
    /**
     * 图片大图view
     */
    private SaleMultiImgDetailView detailView;

    public static final String TAG = "LookSellPicDialog";

    /**
     * 类似与画廊的标题
     */
    @FragmentArg
    public String title;
    /**
     * Passes an empty title, which initViews treats as unset, so the layout's own title text
     * stays.
     */
    public static void show(final FragmentActivity context, final ArrayList<GoodsPicBean> goodsPicBeans) {
        showWithTitle(context,goodsPicBeans,"");
    }
    public static void showWithTitle(final FragmentActivity context, final ArrayList<GoodsPicBean> goodsPicBeans, String title) {
        // The builder puts both values into the fragment's argument bundle rather than onto
        // fields, so they are read back in LookSellPicDialog_.onCreate.
        LookSellPicDialog picDialog_ = LookSellPicDialog_.builder().setTitle(title).setPicBeans(goodsPicBeans).build();
        picDialog_.showDialog(context.getSupportFragmentManager());
    }

    @AfterViews
    void initViews() {
        // A null or empty title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The adapter is created here, and bindListeners and refreshPics both use it, so this call
        // must stay first.
        setupRecyclerView();
        bindListeners();
        refreshPics();
    }


    @Override
    public String getDialogTag() {
        return TAG;
    }
    @Override
    public float getDimAmount() {
        return 0.8f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps the same subscriber from being registered twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view goes away stops onEvent from touching detailView after the
        // views are gone.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the dialog window to the whole screen so the match-parent detail overlay
            // can fill it.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void refreshPics() {
        // For a null or empty list only the empty text is shown and the adapter is never given
        // data, so the grid stays blank.
        if(picBeans == null || picBeans.isEmpty()) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
            adapter.update(picBeans);
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        picGrid.setLayoutManager(layoutManager);
        picGrid.addItemDecoration(new SpaceItemDecoration(30, 12, 12));
        adapter = new GirdPicAdapter();
        picGrid.setAdapter(adapter);
    }

    private void bindListeners() {
        closeView.setOnClickListener(view -> {
            onCloseClicked(view);
        });

        adapter.setOnItemClickListener((view, goodsPicBean, i) -> {
            onItemClicked(view,goodsPicBean,i);
        });

        setKeyListener();
    }

    private void setKeyListener() {
        // With no dialog, no key listener is installed, and the back key then cannot hide the
        // large-image view first.
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                return onDialogKey(dialog1,keyCode,event);
            });
        }
    }

    /**
     * 初始化详情view
     */
    private void initDetailView() {
        // Built once and kept GONE until showDetail fills it; added last to the root layout so it
        // draws above the grid.
        detailView = SaleMultiImgDetailView_.build(getContext());
        detailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        detailView.setVisibility(View.GONE);
        rootLayout.addView(detailView);
    }

    private boolean isDetailVisible() {
        return detailView != null && detailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SellPicEvent event) {
        if (isDetailVisible()) {
            hideDetail();
        }
    }

    /**
     * 返回键优先关闭大图
     */
    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the press-down half of a back key is acted on; the matching key-up falls through
        // and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDetailVisible()) {
                hideDetail();
                return true;
            }
        }
        return false;
    }

    private void hideDetail() {
        // Both callers first check isDetailVisible, so detailView is non-null here.
        detailView.setVisibility(View.GONE);
    }

    private void setEmptyVisible(boolean flag) {
        emptyView.setVisibility(flag?View.VISIBLE:View.GONE);
    }

    private void onCloseClicked(View view) {
        dismissDialog();
    }

    private void dismissDialog() {
        Dialog dialog = getDialog();
        if(dialog!= null) {
            dialog.dismiss();
        }
    }

    /**
     * i is the adapter position of the tapped cell and becomes the large view's starting page.
     */
    private void onItemClicked(View view, GoodsPicBean goodsPicBean, int i) {
        showDetail(i, goodsPicBean);
    }

    private void showDetail(int index, GoodsPicBean bean) {
        if (detailView == null) {
            initDetailView();
        }
        detailView.setIndicatorVisibility(false);
        detailView.setTxtIndicatorVisibility(true);
        // The list is rebuilt from picBeans on every tap, so it always matches the grid; tapping
        // the third of five cells gives five entries and default index 2.
        List<GuidePicInfo> infos = buildPicInfos();
        detailView.setData(infos);
        detailView.setDefaultIndex(index);
        detailView.setVisibility(View.VISIBLE);
    }

    private List<GuidePicInfo> buildPicInfos() {
        List<GuidePicInfo> result = new ArrayList<>();
        if(picBeans == null) {
            return result;
        }
        for(GoodsPicBean bean:picBeans) {
            GuidePicInfo info = new GuidePicInfo();
            // Entries keep picBeans order, so each index in the large view lines up with the same
            // grid position.
            info.imgUrl = bean.url;
            info.summary = bean.title;
            result.add(info);
        }
        return result;
    }


    /**
     * Only item-view creation is defined here: each cell is a generated GoodsPicView built from
     * the parent's context.
     */
    public static class GirdPicAdapter extends RecyclerViewAdapterBase<GoodsPicBean, GoodsPicView> {

        @Override
        protected GoodsPicView onCreateItemView(ViewGroup parent, int viewType) {
            return  GoodsPicView_.build(parent.getContext());
        }
    }
}
