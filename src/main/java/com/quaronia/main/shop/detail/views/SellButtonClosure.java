/*
 * Around-advice closure for the sell button. When the advice proceeds, run calls
 * handleSellAuthClick with the button and join point saved at construction.
 */
package com.quaronia.main.shop.detail.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellButtonClosure extends AroundClosure {
    public SellButtonClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold the DetailSellButtonV3 and slot 1 the JoinPoint.
        DetailSellButtonV3.handleSellAuthClick((DetailSellButtonV3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
