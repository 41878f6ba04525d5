/*
 * Success callback for a like request. It flips the bound comment's isLike, moves likeNum by one
 * in the same direction and refreshes the like views.
 */
package com.quaronia.main.feed.vertical.views;

import io.reactivex.functions.Action;

class LikeToggleTask implements Action {

    final CommentItemSocietyView view;

    LikeToggleTask(CommentItemSocietyView view) {
        this.view = view;
    }

    @Override
    public void run() throws Exception {
        view.comment.isLike = !view.comment.isLike;
        if (view.comment.isLike) {
            view.comment.likeNum++;
        } else {
            view.comment.likeNum--;
        }
        view.updateLikeView();
    }

}
