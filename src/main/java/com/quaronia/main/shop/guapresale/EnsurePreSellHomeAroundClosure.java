/*
 * AspectJ around-closure for item clicks: run ignores its argument and forwards the captured state
 * to handleItemClick, then returns null; the state is the fragment, a boxed int unwrapped by
 * Conversions.intValue, and the join point.
 */
package com.quaronia.main.shop.guapresale;

import org.aspectj.lang.JoinPoint;

public class EnsurePreSellHomeAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public EnsurePreSellHomeAroundClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        EnsurePreSellHomeFragment.handleItemClick((EnsurePreSellHomeFragment) state[0],
                org.aspectj.runtime.internal.Conversions.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
