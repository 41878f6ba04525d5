/*
 * AspectJ around-closure that, when run, calls DiscoverShowWithUserView.checkLoginAndDoubleLike
 * with the view and join point stored in its state at construction.
 */
package com.quaronia.main.discovery.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiscoverShowWithUserDoubleLikeClosure extends AroundClosure {
    public DiscoverShowWithUserDoubleLikeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiscoverShowWithUserView.checkLoginAndDoubleLike((DiscoverShowWithUserView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
