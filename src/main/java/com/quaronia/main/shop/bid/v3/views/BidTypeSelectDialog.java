/*
 * Bottom dialog where the user picks one or more bid types before confirming. show stores the
 * title, beans and listener, and initViews then builds the adapter, wires the clicks and fills the
 * list. Tapping a row flips that bean's isChecked flag in place, but the last checked bean cannot
 * be cleared, and the confirm button text is rebuilt from the checked names. Confirm hands the
 * checked and full lists to the listener and dismisses. Each dismissal reports the checked list
 * through onDismissed when a listener and an adapter exist.
 */
package com.quaronia.main.shop.bid.v3.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.bid.v3.adapter.BidTypeSelectAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_bid_type_select_dialog)
public class BidTypeSelectDialog extends AbsBottomDialog {
    public static final String TAG = "BidTypeSelectDialog";

    private static final float DIM_AMOUNT = 0.8f;

    @ViewById(R.id.bg_view)
    View bgView;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.btn_cancel)
    ImageView cancelButton;

    @ViewById(R.id.split)
    View splitView;

    @ViewById(R.id.rv_bid_type)
    RecyclerView recyclerView;

    @ViewById(R.id.tv_confirm)
    TextView confirmView;

    private BidTypeSelectListener listener;

    private String title;
    /**
     * Held from show until initViews hands them to the adapter.
     */
    private List<BidDetailConfigV3Bean.BidTypeBean> beans;

    private BidTypeSelectAdapter adapter;


    private void toggleBean(BidDetailConfigV3Bean.BidTypeBean bean) {
        if (adapter == null) {
            return;
        }

        // the last checked type cannot be unchecked
        List<BidDetailConfigV3Bean.BidTypeBean> checkList = adapter.getCheckList();
        // This is an identity check. With only A checked, tapping A returns early. With A and B
        // checked, tapping A clears it and leaves B. With none checked, any tap checks the tapped
        // bean.
        if (checkList.size() == 1 && bean == checkList.get(0)) {
            return;
        }

        bean.isChecked = !bean.isChecked;
        // Rebinds every row so the check icons match the flags.
        adapter.notifyDataSetChanged();
    }

    private void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void updateAdapter() {
        if (beans != null && adapter != null) {
            adapter.update(beans);
        }
    }

    private void bindClickListeners() {
        confirmView.setOnClickListener(this::onConfirmClick);
        bgView.setOnClickListener(this::onBgClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // adapter must already exist here, which is why initViews calls initRecyclerView first.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BidTypeSelectAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void onConfirmClick(View v) {
        if (listener != null && adapter != null) {
            // Both lists come from the adapter. The dismiss that follows leads to onDismiss, so
            // the listener receives onConfirm and then onDismissed.
            listener.onConfirm(adapter.getCheckList(), adapter.getItems());
        }

        dismissDialog();
    }

    private void onItemClick(View v, BidDetailConfigV3Bean.BidTypeBean bean, int position) {
        toggleBean(bean);
        // The text is refreshed after the toggle so it lists the new selection.
        updateConfirmText();
    }

    private void updateConfirmText() {
        if (adapter == null) {
            return;
        }

        // Example: with beans named X and Y checked, the text is the fixed prefix followed by X、Y;
        // with none checked, it is the prefix alone.
        StringBuilder sb = new StringBuilder();
        sb.append("确认求购");

        List<BidDetailConfigV3Bean.BidTypeBean> checkList = adapter.getCheckList();
        int size = checkList.size();
        for (int i = 0; i < size; i++) {
            BidDetailConfigV3Bean.BidTypeBean bean = checkList.get(i);
            sb.append(bean.name);
            if (i != size - 1) {
                sb.append("、");
            }
        }

        confirmView.setText(sb);


    }

    public static void show(FragmentActivity activity, String title, List<BidDetailConfigV3Bean.BidTypeBean> beans, BidTypeSelectListener listener) {

        BidTypeSelectDialog dialog = BidTypeSelectDialog_.builder()
                .build();
        // The setters run before showing so that initViews sees the title, beans and listener.
        dialog.setListener(listener);
        dialog.setBeans(beans);
        dialog.setTitle(title);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    @AfterViews
    void initViews() {

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        initRecyclerView();

        bindClickListeners();
        // Filling the adapter before updateConfirmText lets the first button text show beans that
        // arrive already checked.
        updateAdapter();
        updateConfirmText();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(listener != null && adapter != null) {
           // Skipped when the views were never set up, since adapter is only created in initViews.
           listener.onDismissed(adapter.getCheckList());
        }
        super.onDismiss(dialog);
    }

    private void onBgClick(View v) {
        dismissDialog();
    }

    private void onCancelClick(View v) {
        dismissDialog();
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }


    public void setBeans(List<BidDetailConfigV3Bean.BidTypeBean> beans) {
        this.beans = beans;
    }

    public void setListener(BidTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both callbacks receive a check list built fresh by getCheckList at the moment of the call.
     */
    public interface BidTypeSelectListener {

        /**
         * 确定选中回调
         *
         * @param checkList 选中的列表
         * @param beanList  全部列表
         */
        void onConfirm(List<BidDetailConfigV3Bean.BidTypeBean> checkList, List<BidDetailConfigV3Bean.BidTypeBean> beanList);

        /**
         * 关闭回调
         */
        void onDismissed(List<BidDetailConfigV3Bean.BidTypeBean> checkList);
    }
}
