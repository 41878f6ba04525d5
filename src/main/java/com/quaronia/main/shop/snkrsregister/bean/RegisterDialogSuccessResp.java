/*
 * Reply to the register request, carrying the right count, the alert goods data and the activity
 * info on top of the BaseResponse fields. The JSON mapper fills these fields through the setters.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

public class RegisterDialogSuccessResp extends BaseResponse{

    /**
     * Held as text; the mapper stores a numeric JSON value here as its string form.
     */
    private String rightCount;

    private GrowthCodeData.SnkrsData alertGoodsInfo;

    private SnkrsRegisterListResponse.ActivityListBean activityInfo;

    public String getRightCount() {
        return rightCount;
    }

    public void setRightCount(String rightCount) {
        this.rightCount = rightCount;
    }

    public GrowthCodeData.SnkrsData getAlertGoodsInfo() {
        return alertGoodsInfo;
    }

    public void setAlertGoodsInfo(GrowthCodeData.SnkrsData alertGoodsInfo) {
        this.alertGoodsInfo = alertGoodsInfo;
    }

    public SnkrsRegisterListResponse.ActivityListBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(SnkrsRegisterListResponse.ActivityListBean activityInfo) {
        this.activityInfo = activityInfo;
    }
}
