/*
 * Lets AspectJ around advice proceed into a buy-button click. run takes the saved button and join
 * point from the state array and hands them to onButtonClickAdvice.
 */
package com.quaronia.main.shop.detail.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyButtonClosure extends AroundClosure {
    public BuyButtonClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null because the wrapped click produces no value.
        DetailBuyButtonV2.onButtonClickAdvice((DetailBuyButtonV2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
