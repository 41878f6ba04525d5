/*
 * Lets around advice proceed into the buy path for a chosen size. run passes the stored button,
 * the selected SizePrice and the join point to gotoBuyAdvice.
 */
package com.quaronia.main.shop.detail.views;

import com.quaronia.main.shop.enumerable.SkuBuySize;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyButtonSizeClosure extends AroundClosure {
    public BuyButtonSizeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is button, size price, join point. Whoever builds the state array must
        // use that order, or the casts throw.
        DetailBuyButtonV2.gotoBuyAdvice((DetailBuyButtonV2) state[0], (SkuBuySize.SizePrice) state[1], (JoinPoint) state[2]);
        return null;
    }
}
