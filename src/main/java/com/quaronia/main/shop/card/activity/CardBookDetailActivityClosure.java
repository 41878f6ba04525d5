/*
 * Holds a CardBookDetailActivity and a JoinPoint in its state array. When run, it passes them to
 * CardBookDetailActivity.checkAndSendComment, ignores the run arguments and returns null.
 */
package com.quaronia.main.shop.card.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardBookDetailActivityClosure extends AroundClosure {
    public CardBookDetailActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        com.quaronia.main.shop.card.activity.CardBookDetailActivity.checkAndSendComment((com.quaronia.main.shop.card.activity.CardBookDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
