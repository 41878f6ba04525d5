/*
 * Bottom dialog listing express types to pick from. After its views are bound, initViews creates
 * the adapter, attaches the item click listener and then fills the list; this order is needed
 * because the later steps use the adapter the first one creates. Picking a row passes the item to
 * the registered OnExpressTypeSelectedListener and closes the dialog, while the close icon only
 * closes it. The list is a fixed set of names built in loadExpressTypes.
 */
package com.quaronia.main.shop.ordersend.views;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.ordersend.adapter.SelectExpressTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_select_express_type_dialog)
public class SelectExpressTypeDialog extends AbsBottomDialog {

    public static final String TAG = "SelectExpressTypeDialog";

    public static final float HEIGHT_RATIO = 0.6f;
    public static final int HEIGHT_DP = 292;

    @ViewById(R.id.iv_close)
    ImageView closeButton;

    @ViewById(R.id.rv_type)
    RecyclerView typeList;

    private SelectExpressTypeAdapter adapter;

    private OnExpressTypeSelectedListener listener;

    /**
     * Rows are stacked vertically and separated by a decoration in the eee color.
     */
    private void initRecyclerView() {
        typeList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeList.addItemDecoration(
                new CustomRecyclerViewItemDecoration(getContext(), R.color.eee, 0, 0));
        adapter = new SelectExpressTypeAdapter();
        typeList.setAdapter(adapter);

    }

    /**
     * The dialog closes even when no listener is set or the item is null.
     */
    private void onExpressTypeSelected(View v, ExpressTypeItemView.ExpressTypeItem item, int position) {
        if (item != null && listener != null) {
            listener.onExpressTypeSelected(item);
        }
        closeDialog();
    }

    /**
     * Names are built locally, not fetched, and replace the adapter's contents through update.
     */
    private void loadExpressTypes() {
        List<ExpressTypeItemView.ExpressTypeItem> items = new ArrayList<>();
        items.add(new ExpressTypeItemView.ExpressTypeItem("顺丰普快"));
        items.add(new ExpressTypeItemView.ExpressTypeItem("顺丰空运"));
        items.add(new ExpressTypeItemView.ExpressTypeItem("顺丰普快3"));
        items.add(new ExpressTypeItemView.ExpressTypeItem("顺丰普快4"));
        items.add(new ExpressTypeItemView.ExpressTypeItem("顺丰普快4"));
        items.add(new ExpressTypeItemView.ExpressTypeItem("顺丰普快4"));
        adapter.update(items);
    }

    @AfterViews
    void initViews() {
        initRecyclerView();
        bindListeners();
        loadData();
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        this.dismiss();
    }

    private void loadData() {
        loadExpressTypes();
    }

    private void bindListeners() {
        // Must run after initRecyclerView, because adapter is null until then.
        adapter.setOnItemClickListener((v, item, position) -> onExpressTypeSelected(v, item, position));
    }

    /**
     * Returns the concrete SelectExpressTypeDialog_ so that view binding and initViews take place.
     */
    public static SelectExpressTypeDialog newInstance() {
        return SelectExpressTypeDialog_.builder().build();
    }

    /**
     * The dim level is the 0.6 HEIGHT_RATIO constant.
     */
    @Override
    public float getDimAmount() {
        return HEIGHT_RATIO;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Click(R.id.iv_close)
    protected void onCloseClicked() {
        this.closeDialog();
    }

    /**
     * Returns this so the call can be chained before show. Set it before a row is picked, because
     * the click handler reads it at that moment.
     */
    public SelectExpressTypeDialog setOnExpressTypeSelectedListener(OnExpressTypeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        this.showDialog(manager);
    }


    public interface OnExpressTypeSelectedListener {
        void onExpressTypeSelected(ExpressTypeItemView.ExpressTypeItem item);
    }

}
