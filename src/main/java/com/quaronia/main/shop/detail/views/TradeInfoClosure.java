/*
 * Around-advice closure for a trade-info click. run forwards the stored view, a String argument
 * and the join point to onTradeInfoClickBody.
 */
package com.quaronia.main.shop.detail.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradeInfoClosure extends AroundClosure {
    public TradeInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 carries the click's String argument, and the join point sits last, in slot 2.
        DetailTradeInfoView.onTradeInfoClickBody((DetailTradeInfoView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
