/*
 * Pairs an anonymous comment with a visitor in private fields, which are readable only through
 * getters.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.live.data.AnonymousLiveComment;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.view.data.LiveUser;

/**
 * 查看游客信息事件
 *
 */
public class ViewVisitorEvent {

    private AnonymousLiveComment comment;

    private LiveUser visitor;

    public ViewVisitorEvent(AnonymousLiveComment comment, LiveUser visitor) {
        this.comment = comment;
        this.visitor = visitor;
    }

    /**
     * Returns the stored AnonymousLiveComment widened to LiveComment, so callers see only
     * LiveComment members unless they cast.
     */
    public LiveComment getComment() {
        return comment;
    }

    public LiveUser getVisitor() {
        return this.visitor;
    }
}
