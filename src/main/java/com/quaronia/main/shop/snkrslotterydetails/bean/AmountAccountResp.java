/*
 * Holds a single int filled from the account_amount key by its mapper; it is 0 until set.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

public class AmountAccountResp {

    private int accountAmount;

    public int getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }
}
