/*
 * Lets the user pick one shoe size from a grid and submit a registration. Size data arrives
 * through the controller's size listener and reaches the adapter on the first visible hint, or at
 * once after it. The selection is kept in three places that must agree: each size's params
 * selected flag, selectedPosition and selectedSize. A size click toggles the button's
 * clickability. A register click builds a RegisterRegisterRequest from the controller's selected
 * apr ids, the chosen size id and the activity id, and sends it through the controller, or else
 * tells the controller the selection is incomplete.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse;
import com.quaronia.main.shop.snkrsregister.bean.RegisterRegisterRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.RegisterDialogController;
import unnamed.SizeGridAdapter;

public class RegisterShoesSizeFragment extends Fragment{
    GridView sizeGrid;

    TextView registerButton;

    private RegisterDialogResponse dialogResponse;

    private SizeGridAdapter sizeAdapter;

    private List<RegisterDialogResponse.ActivityInfoBean.SizeListBean> sizeList;

    /**
     * -1 means no grid cell has been tapped yet; otherwise it is the index of the last tapped
     * cell.
     */
    private int selectedPosition = -1;

    /**
     * Null whenever no size is currently selected; both the button state and onRegisterClick rely
     * on this.
     */
    private RegisterDialogResponse.ActivityInfoBean.SizeListBean selectedSize;

    private boolean hasShown;

    private RegisterDialogController registerDialogController;

    public void setRegisterDialogController(RegisterDialogController registerDialogController) {
        this.registerDialogController = registerDialogController;
        if (this.registerDialogController != null) {
            // Without a controller no size data ever reaches this page, and register clicks do
            // nothing.
            this.registerDialogController.setOnSizeDataListener(new RegisterDialogController.OnSizeDataListener() {
                @Override
                public void onSizeDataLoaded(BaseResponse baseResponse) {
                    // The cast expects a RegisterDialogResponse; any other subtype throws a
                    // ClassCastException.
                    dialogResponse = (RegisterDialogResponse) baseResponse;

                    if (hasShown) {
                        refreshSizes();
                    }
                }
            });
        }
    }

    /**
     * Runs once the views are bound. The adapter created here must exist before refreshSizes calls
     * setData on it.
     */
    public void initViews(){
        sizeAdapter=new SizeGridAdapter();
        sizeGrid.setAdapter(sizeAdapter);
        sizeAdapter.setOnSizeClickListener((holder, sizeBean,position) -> {
            onSizeClick(holder,sizeBean,position);
        });

        if (selectedSize==null){
            setRegisterEnabled(false);
        }
        registerButton.setOnClickListener(v->{
            onRegisterClick(v);
        });

    }

    private void onSizeClick(SizeGridAdapter.ViewHolder holder, RegisterDialogResponse.ActivityInfoBean.SizeListBean sizeBean, int position) {
        if (sizeBean!=null && sizeAdapter!=null){
            RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean paramsBean=sizeBean.getParams();
            if (paramsBean!=null){
                // A tap on a selected size deselects it, and a tap on an unselected size selects
                // it.
                final boolean checked=paramsBean.isSelected();

                if(!checked){
                    selectedSize=sizeBean;
                }else {
                    selectedSize=null;
                }

                paramsBean.setSelected(!checked);

                // Keeps the selection to one size. For example, a tap on cell 2 and then on cell 5
                // clears cell 2's flag, sets cell 5's flag and leaves selectedPosition at 5.
                if (selectedPosition!=-1 && selectedPosition!=position){

                    // The bounds check covers a size list that was replaced by a shorter one after
                    // the last tap.
                    if (sizeList!=null && selectedPosition<sizeList.size()){
                        RegisterDialogResponse.ActivityInfoBean.SizeListBean sizeBean1=  sizeList.get(selectedPosition);
                        RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean paramsBean1=sizeBean1.getParams();
                        if (paramsBean1!=null){
                            paramsBean1.setSelected(false);
                        }
                    }
                }
                sizeAdapter.notifyDataSetChanged();
                // Recorded on deselect as well, so after two taps on cell 5, selectedPosition is 5
                // while selectedSize is null.
                selectedPosition=position;

                if (selectedSize==null){
                    setRegisterEnabled(false);
                }else {
                    setRegisterEnabled(true);
                }
            }
        }
    }

    private void onRegisterClick(View v){
        if (registerDialogController!=null){
            RegisterRegisterRequest request=new RegisterRegisterRequest();
            List<String> sneakerIds=new ArrayList<>();
            List<String> sizeIds=new ArrayList<>();
            // Only the map's keys are used, as apr ids; its values are ignored.
            HashMap<String,String> maps=registerDialogController.getSelectedAprMap();
            if (maps!=null){
                Set<String> sets=maps.keySet();
                // Needs at least one apr id, a selected size and a non-empty activity id. If any
                // of these is missing, the controller is told the selection is incomplete.
                if (sets!=null &&sets.size()>0 && selectedSize!=null && !TextUtils.isEmpty(registerDialogController.getActivityId())){
                    sneakerIds.addAll(sets);
                    request.setApr_id(sneakerIds);
                    RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean paramsBean=selectedSize.getParams();
                    // A size without params, or with an empty size id, ends the click silently,
                    // without calling onSelectionIncomplete.
                    if (paramsBean==null){
                        return;
                    }
                    String sizeId=paramsBean.getSizeId();
                    if (TextUtils.isEmpty(sizeId)){
                        // 通过size_id参数 如果为空 就return
                        return;
                    }
                    sizeIds.add(sizeId);
                    request.setSize_id(sizeIds);
                    request.setActivity_id(registerDialogController.getActivityId());
                    request.setReqCode(101);
                    registerDialogController.doRegister(request);
                }else {
                    registerDialogController.onSelectionIncomplete();
                }
            }else {
                registerDialogController.onSelectionIncomplete();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!hasShown && isVisibleToUser) {
            // Applies data that arrived before the page was first shown; if none has arrived, the
            // listener applies it later.
            refreshSizes();
            hasShown = true;
        }
    }

    private void refreshSizes() {
        if (dialogResponse != null) {
            RegisterDialogResponse.ActivityInfoBean activityInfoBean = dialogResponse.getActivityInfo();
            if (activityInfoBean != null) {
                // Replaces sizeList so that the positions used in onSizeClick index the list the
                // adapter shows. A null activity info keeps the previous list.
                sizeList = activityInfoBean.getSizeList();
                sizeAdapter.setData(sizeList);
            }

        }
    }

    private void setRegisterEnabled(boolean isRegister){
        // Only clickability changes; the button's look is not altered here.
        registerButton.setClickable(isRegister);
    }

}
