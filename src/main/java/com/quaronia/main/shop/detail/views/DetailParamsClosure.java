/*
 * An AspectJ around-closure whose run ignores its arguments and calls DetailParamsView.openLink
 * with the view and join point stored at state indexes 0 and 1.
 */
package com.quaronia.main.shop.detail.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailParamsClosure extends AroundClosure {

    public DetailParamsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The constructor's args array becomes the state read here, so the caller must pass the
        // view first and the join point second.
        Object[] state = (Object[]) this.state;
        DetailParamsView.openLink((DetailParamsView)state[0], (JoinPoint) state[1]);
        return null;
    }

}
