/*
 * Pairs a register-list activity entry with an int quantity; both are mutable, with the activity
 * null and the quantity zero until their setters run.
 */
package com.quaronia.main.shop.snkrslotterydetails.event;

import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;

public class ItemDataChangeEvent {
    private SnkrsRegisterListResponse.ActivityListBean activity;

    public SnkrsRegisterListResponse.ActivityListBean getActivity() {
        return activity;
    }

    public void setActivity(SnkrsRegisterListResponse.ActivityListBean activity) {
        this.activity = activity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private int quantity;

}
