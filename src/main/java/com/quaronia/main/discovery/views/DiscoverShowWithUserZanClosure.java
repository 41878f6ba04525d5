/*
 * AspectJ around-closure that, when run, calls DiscoverShowWithUserView.checkLoginAndZan with the
 * view and join point kept in its state array.
 */
package com.quaronia.main.discovery.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiscoverShowWithUserZanClosure extends AroundClosure {
    public DiscoverShowWithUserZanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiscoverShowWithUserView.checkLoginAndZan((DiscoverShowWithUserView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
