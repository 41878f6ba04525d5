/*
 * Shows a bottom sheet that lists after-sale reasons taken from the fragment arguments, marks the
 * preselected one and reports the user's choice. After the views are injected, initViews pins the
 * window to the bottom at full screen width, builds the adapter and then binds the reasons.
 * Binding sizes the list to its rows, up to 70% of the screen. Tapping a row sets isSelect only on
 * the Reason at the tapped position, calls onReasonSelected and dismisses. onDismiss then calls
 * onCancel, so that callback fires on every close. showDialog is the entry point and expects a
 * FragmentActivity.
 */
package com.quaronia.main.shop.sale.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AfterSaleConfig;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.sale.TypeSelectAdapter;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.type_select_dialog)
public class TypeSelectDialog extends AbsBottomDialog {
    private static final float HEIGHT_RATIO = 0.4F;
    @FragmentArg
    public ArrayList<AfterSaleConfig.Reason> reasonList;
    /**
     * Reason id to preselect, read from the arguments; 0 means no preselection.
     */
    @FragmentArg
    public int selectReason;
    @ViewById(R.id.ll_container)
    protected LinearLayout container;
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    private TypeSelectAdapter adapter;
    private SelectListener listener;

    private void bindReasons() {
        if (reasonList == null) {
            return;
        }
        List<IndexedItem> list = new ArrayList<>();
        for (AfterSaleConfig.Reason reason : reasonList) {
            list.add(new IndexedItem(0, reason));
            // Every reason's flag is rewritten here, so stale isSelect values from an earlier
            // showing are cleared; with selectReason 0 all end unselected, even a reason whose id
            // is 0.
            if (selectReason != 0) {
                if (reason.id == selectReason) {
                    reason.isSelect = true;
                } else {
                    reason.isSelect = false;
                }
            } else {
                reason.isSelect = false;
            }
        }
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        // Rows are counted as 66dp each, and the list is capped at 70% of screen height: at 3x
        // density a row is 198px, so 5 rows give 990px, under the 1680px cap of a 2400px screen,
        // while 12 rows give 2376px and are clipped to 1680px.
        if (list.size() * ScreenUtils.dp2px(66f) > ScreenUtils.getScreenHeightPx() * 0.7) {
            layoutParams.height = (int) (ScreenUtils.getScreenHeightPx() * 0.7);
        } else {
            layoutParams.height = list.size() * ScreenUtils.dp2px(66f);
        }
        adapter.update(list);
    }

    private void initAdapter() {
        if (getContext() == null) {
            return;
        }
        adapter = new TypeSelectAdapter();
        adapter.setOnItemClickListener(new RecyclerViewAdapterBase.OnItemClickListener<IndexedItem>() {
            @Override
            public void onItemClick(View view, IndexedItem data, int position) {
                // position indexes reasonList directly, which lines up because bindReasons wraps
                // the reasons in the same order.
                if (reasonList != null && reasonList.size() > 0) {
                    for (int i = 0, length = reasonList.size(); i < length; i++) {
                        AfterSaleConfig.Reason reason = reasonList.get(i);
                        reason.isSelect = i == position;
                        if (reason.isSelect && listener != null) {
                            listener.onReasonSelected(reason.desc, reason.id);
                        }
                    }
                    // Redraws every row so the check icons follow the new flags; the item animator
                    // is turned off in initAdapter, so the change is not animated.
                    adapter.notifyDataSetChanged();
                }
                // Dismisses even when reasonList is empty; the state-loss variant avoids an
                // exception if the activity state was already saved.
                dismissAllowingStateLoss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    public static void showDialog(Activity activity, ArrayList<AfterSaleConfig.Reason> list, int selectReason, SelectListener listener) {
        // The list and preselected id travel as fragment arguments, but the listener is only set
        // on the instance, so it is not restored if the fragment is recreated.
        TypeSelectDialog dialog = TypeSelectDialog_.builder().setReasons(list).setSelectReason(selectReason).build();
        dialog.setListener(listener);
        // The cast requires a FragmentActivity; the tag is the runtime class name, not
        // getDialogTag.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass()
                .getSimpleName());
    }

    /**
     * Returns HEIGHT_RATIO, 0.4, as the dim amount behind the sheet.
     */
    @Override
    public float getDimAmount() {
        return HEIGHT_RATIO;
    }

    @Override
    public String getDialogTag() {
        return "type_select_dialog";
    }

    @AfterViews
    protected void initViews() {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidthPx();
        getDialog().getWindow().setAttributes(attributes);

        // 初始化
        initAdapter();
        // bindReasons calls adapter.update on the adapter created by initAdapter, so these two
        // calls must stay in this order.
        bindReasons();
    }

    @Click(R.id.iv_close)
    protected void onCloseClick() {
        dismissAllowingStateLoss();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onReasonSelected(String reason, int id);

        void onCancel();
    }

    /**
     * Runs on every dismissal, including after a row tap or the close button, so onCancel also
     * follows onReasonSelected when a reason is picked.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
