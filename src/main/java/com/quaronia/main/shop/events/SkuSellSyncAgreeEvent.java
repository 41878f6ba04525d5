/*
 * Holds one agreed flag, copied from the constructor's agree argument.
 */
package com.quaronia.main.shop.events;

/**
 * 同意了售卖协议的通知
 *
 */
public class SkuSellSyncAgreeEvent {

    public boolean agreed;

    public SkuSellSyncAgreeEvent(boolean agree) {
        this.agreed = agree;
    }
}
