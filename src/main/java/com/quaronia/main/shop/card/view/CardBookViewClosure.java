/*
 * Holds a CardBookView and a JoinPoint in its state array. When run, it passes them to
 * CardBookView.performLike, ignores the run arguments and returns null.
 */
package com.quaronia.main.shop.card.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardBookViewClosure extends AroundClosure {
    public CardBookViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        com.quaronia.main.shop.card.view.CardBookView.performLike((com.quaronia.main.shop.card.view.CardBookView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
