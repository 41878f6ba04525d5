/*
 * Shows a bottom dialog with a title and a RecyclerView of ListBean entries. title and listData
 * come from the arguments, and the views are bound before afterViews wires a RegisterAndWinAdapter
 * and passes it the list.
 */
package com.quaronia.main.shop.snkrslotterydetails.views;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.snkrslotterydetails.adapter.RegisterAndWinAdapter;
import com.quaronia.main.shop.snkrslotterydetails.bean.ListBean;

import java.util.ArrayList;

public class ShowRegisterAndWinDialog extends AbsBottomDialog {
    TextView titleText;
    RecyclerView recyclerView;
    ArrayList<ListBean> listData;
    String title;
    private RegisterAndWinAdapter adapter;

    public void afterViews(){
        titleText.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RegisterAndWinAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter receives listData as loaded, which is null when no "data" argument was
        // given.
        adapter.upDataAndRefersh(listData);
    }

    @Override
    public String getDialogTag() {
        return "snkrs_show_register_and_win_dialog";
    }
}
