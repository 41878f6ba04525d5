/*
 * Shows sizes in a grid inside a bottom dialog and passes size selection to a listener set by the
 * caller. The sizes come from the datas fragment argument, and once the grid and close button are
 * bound, initViews builds the adapter.
 */
package com.quaronia.main.shop.detail.fragment;

import android.widget.GridView;

import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.detail.adapter.SizeSelectAdapter;
import com.quaronia.main.shop.enumerable.DetailSize;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_select_size)
public class SelectOwnSizeFragment extends AbsBottomDialog {
     private SizeSelectAdapter adapter;

    @FragmentArg
    ArrayList<DetailSize> datas;

    @ViewById(R.id.gv)
    GridView gridView;

    private SizeSelectAdapter.OnSelectSizeListener listener;

    @AfterViews
    protected void initViews() {
        // The listener is handed to the adapter only here, so setOnSelectSizeListener must be
        // called before the view is created; a later call changes the field, but the current
        // adapter keeps the listener it already has.
        adapter = new SizeSelectAdapter(getContext(), datas, true);
        adapter.setOnSelectSizeListener(listener);
        gridView.setAdapter(adapter);
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        this.dismiss();
    }

    public void setOnSelectSizeListener(SizeSelectAdapter.OnSelectSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public float getDimAmount() {
        return -1.0f;
    }

    @Override
    public String getDialogTag() {
        return "select_own_size_dialog";
    }
}
