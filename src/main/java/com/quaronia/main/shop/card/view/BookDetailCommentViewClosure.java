/*
 * Holds a BookDetailCommentView and a JoinPoint in its state array. When run, it passes them to
 * BookDetailCommentView.performLikeClick, ignores the run arguments and returns null.
 */
package com.quaronia.main.shop.card.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookDetailCommentViewClosure extends AroundClosure {
    public BookDetailCommentViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        com.quaronia.main.shop.card.view.BookDetailCommentView.performLikeClick((com.quaronia.main.shop.card.view.BookDetailCommentView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
