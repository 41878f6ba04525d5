/*
 * Carries a single ticket count as a mutable int, which is zero until it is set.
 */
package com.quaronia.main.shop.snkrslotterydetails.event;

public class ChangeTicketNumEvent {
   public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    private int ticketNum ;
}
