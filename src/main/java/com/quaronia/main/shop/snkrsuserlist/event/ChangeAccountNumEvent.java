/*
 * Carries a single account count, which stays zero until setAccountNum is called.
 */
package com.quaronia.main.shop.snkrsuserlist.event;

public class ChangeAccountNumEvent {

    private int accountNum;

    public int getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(int accountNum) {
        this.accountNum = accountNum;
    }
}
