/*
 * Pairs a LiveComment with a User in private fields. Both are exposed only through getters, so
 * neither can be replaced after construction.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.LiveComment;

/**
 * 查看用户信息事件
 *
 */
public class ViewUserInfoEvent {

    private LiveComment comment;

    private User user;

    /**
     * Neither argument is checked, so either getter may return null.
     */
    public ViewUserInfoEvent(LiveComment comment, User user) {
        this.comment = comment;
        this.user = user;
    }

    public LiveComment getComment() {
        return comment;
    }

    public User getUser() {
        return user;
    }
}
