/*
 * Holds a ticket number as a string with a getter and setter, and an int count that can only be
 * set.
 */
package com.quaronia.main.shop.snkrslotterydetails.event;

public class SellTicketNumEvent {
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    private String number;
    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
