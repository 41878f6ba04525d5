/*
 * Bottom dialog that shows the given sizes in a grid through SizeSelectAdapter and passes the
 * selection listener on to that adapter. initViews hands the adapter the listener held at that
 * moment, so setListener must be called before the views are bound; a later call does not reach
 * the adapter.
 */
package com.quaronia.main.shop.detail;

import android.widget.GridView;

import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.DetailSize;

import java.util.ArrayList;

import com.quaronia.main.shop.detail.adapter.SizeSelectAdapter;

public class SelectOwnSizeFragment extends AbsBottomDialog {

    GridView gridView;

    /**
     * Read from the "datas" argument by SelectOwnSizeFragment_.
     */
    ArrayList<DetailSize> sizes;

    private SizeSelectAdapter adapter;

    /**
     * Set through setListener; copied into the adapter only inside initViews.
     */
    private SizeSelectAdapter.OnSelectSizeListener listener;

    protected void initViews() {
        adapter = new SizeSelectAdapter(getContext(), this.sizes, true);
        adapter.setOnSelectSizeListener(listener);
        gridView.setAdapter(adapter);
    }

    @Override
    public float getDimAmount() {
        return -1;
    }

    @Override
    public String getDialogTag() {
        return "select_own_size_dialog";
    }

    public void closeDialog() {
        dismiss();
    }

    public void setListener(SizeSelectAdapter.OnSelectSizeListener listener) {
        this.listener = listener;
    }

}
