/*
 * Holds a BookDetailCommentReplyView and a JoinPoint in its state array. When run, it passes them
 * to BookDetailCommentReplyView.likeClickAdvice, ignores the run arguments and returns null.
 */
package com.quaronia.main.shop.card.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookDetailCommentReplyViewClosure extends AroundClosure {
    public BookDetailCommentReplyViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        com.quaronia.main.shop.card.view.BookDetailCommentReplyView.likeClickAdvice((com.quaronia.main.shop.card.view.BookDetailCommentReplyView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
