/*
 * AspectJ around-closure for the remind click: run ignores its argument and forwards the captured
 * state (listener object, view, join point, in that order) to handleRemindClick, then returns
 * null.
 */
package com.quaronia.main.shop.guapresale;

import org.aspectj.lang.JoinPoint;

public class BindDataTopUiAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public BindDataTopUiAroundClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        EnsurePreSellHomeFragment$bindDataForTopUi$5$1.handleRemindClick((EnsurePreSellHomeFragment$bindDataForTopUi$5$1) state[0],
                (android.view.View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
