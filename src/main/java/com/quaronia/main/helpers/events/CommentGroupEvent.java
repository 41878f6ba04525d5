/*
 * Pairs a Context and a CommentGroup with an integer position. The constructor stores all three as
 * given and does not check the position's range.
 */
package com.quaronia.main.helpers.events;

import android.content.Context;

import com.quaronia.main.data.enumerable.CommentGroup;

public class CommentGroupEvent {
    public Context context;
    public CommentGroup commentGroup;

    public int position;

    public CommentGroupEvent(Context context, CommentGroup commentGroup, int position) {
        this.context = context;
        this.commentGroup = commentGroup;
        this.position = position;
    }
}
