/*
 * Shows the user's registered entries from a RegisterDialogResponse, either as a list plus a tip
 * text or as an empty-state view. Data comes through a listener registered on the controller and
 * can arrive before or after the page is first visible. Until the first visible hint the response
 * is only stored; from then on each new response updates the views at once. The view fields are
 * bound by the RegisterFragment_ subclass, which then calls initRecyclerView.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsregister.adapter.RegisterDialogAdapter;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse;

import java.util.List;

import unnamed.RegisterDialogController;

public class RegisterFragment extends Fragment {

    /**
     * Package-private so the RegisterFragment_ subclass can assign it from the layout.
     */
    RecyclerView recyclerView;

    TextView registerNumText;

    TextView noDataView;

    LinearLayout haveDataLayout;

    RelativeLayout progressLayout;

    private RegisterDialogResponse dialogResponse;

    /**
     * Set on the first visible hint; before that, incoming data is stored but not drawn.
     */
    private boolean hasShownData;

    private RegisterDialogController registerDialogController;

    private RegisterDialogAdapter adapter;

    public void setRegisterDialogController(RegisterDialogController registerDialogController) {
        this.registerDialogController = registerDialogController;
        if (this.registerDialogController != null) {
            // With a null controller no listener is registered, and this page never receives data.
            this.registerDialogController.setOnRegisterDataListener(new RegisterDialogController.OnRegisterDataListener() {
                @Override
                public void onRegisterDataLoaded(BaseResponse baseResponse) {
                    // The cast expects a RegisterDialogResponse; any other BaseResponse subtype
                    // throws a ClassCastException here.
                    dialogResponse = (RegisterDialogResponse) baseResponse;

                    if (hasShownData) {
                        updateViews();
                    }
                }
            });
        }
    }

    /**
     * The adapter created here must exist before updateViews calls upDateAndRefersh on it.
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RegisterDialogAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once. If no response has arrived yet, updateViews does nothing, and the
        // listener fills the views later.
        if (!hasShownData && isVisibleToUser) {
            updateViews();
            hasShownData = true;
        }
    }

    private void updateViews() {
        // A null response or a null account info leaves every view as it was, including the
        // progress layout.
        if (dialogResponse != null) {
            RegisterDialogResponse.AccountInfoBean accountInfoBean=dialogResponse.getAccountInfo();
            RegisterDialogResponse.RightInfoBean rightInfoBean = dialogResponse.getRightInfo();
            if (accountInfoBean!=null){
                List<RegisterDialogResponse.AccountInfoBean.RegisterBean> list=accountInfoBean.getRegister();
                // A non-empty list shows the list and hides both the no-data text and the progress
                // layout. A null or empty list shows the no-data text instead.
                if (list!=null && list.size()>0){
                    haveDataLayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    adapter.upDateAndRefersh(list);
                }else {
                    haveDataLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                }
            }
            // The tip text is set whether or not the list has entries.
            if (rightInfoBean != null) {
                registerNumText.setText(rightInfoBean.getRegisterTips());
            }
        }
    }
}
