/*
 * AspectJ around-closure whose run ignores its arguments and passes the three captured state
 * entries, cast to BatchBuyHomeActivity$onCreate$10, View and JoinPoint, to handleSingleClick,
 * then returns null.
 */
package com.quaronia.main.shop.batchbuy.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAspectClosure extends AroundClosure {
    public ClickAspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BatchBuyHomeActivity$onCreate$10.handleSingleClick(
                (BatchBuyHomeActivity$onCreate$10) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
