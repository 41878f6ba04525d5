/*
 * A container for the entity being commented on (a show, a live replay or a trade dynamic), its
 * comment list and total, plus reply context such as a draft comment, the reply target user and
 * the main comment. The Builder fills the entity, comments and total. Each entity setter also sets
 * type, so type follows whichever entity was set last. isMine reports whether the signed-in user
 * owns whichever entity is present.
 */
package com.quaronia.main.data.enumerable;

import com.quaronia.main.live.data.Live;

import java.util.List;

/**
 * 评论组，封装需要评论的实体对象以及评论要显示的一切内容
 */
public class CommentGroup {

    /**
     * 类型
     */
    public Type type;

    public Show show;

    public LiveReplay liveReplay;

    public TradeDynamic tradeDynamic;

    /**
     * 评论总数
     */
    public int total = 0;

    /**
     * 评论
     */
    public List<Comment> comments;

    /**
     * 草稿评论，还未提交给服务器
     */
    public Comment draftComment;

    /**
     * 回复者，如果当前要回复别人的评论，需要设置对方的信息
     */
    public User userReply;
    public Comment mainComment;

    /**
     * 判断是否是自己的评论需求
     */
    public boolean isMine() {
        // Each entity is checked in turn, independently of type. Ownership of any one entity that
        // is set is enough to return true.
        if (this.show != null && this.show.user != null && this.show.user.isMe()) {
            return true;
        }

        if (this.liveReplay != null && this.liveReplay.live != null && this.liveReplay.live.user != null
                && this.liveReplay.live.user.isMe()) {
            return true;
        }
        return this.tradeDynamic != null && this.tradeDynamic.user != null && this
                .tradeDynamic.user.isMe();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static boolean isLiveReplay(CommentGroup commentGroup) {
        // A null group yields false, not an exception.
        return commentGroup != null && commentGroup.type == Type.TYPE_LIVE_REPLAY;
    }

    /**
     * 是否是SKU评论
     */
    public boolean isSkuComment() {
        // Show.isSkuComment decides the result; a group without a show is never a SKU comment.
        return show != null && show.isSkuComment();
    }

    /**
     * 判断是否是交易动态
     */
    public boolean isTradeDynamic() {
        return this.type == Type.TYPE_TRADE_DYNAMIC;
    }

    /**
     * type defaults to TYPE_SHOW. No setter here sets draftComment, userReply or mainComment, so a
     * built group has them null until they are assigned on the group itself.
     */
    public static class Builder {
        private LiveReplay liveReplay;
        private TradeDynamic tradeDynamic;
        private Show show;
        private int total;
        private List<Comment> comments;
        private Type type = Type.TYPE_SHOW;
        private Comment draftComment;
        private User userReply;
        private Comment mainComment;

        /**
         * Each call makes a new group, but every group gets the same comments list reference.
         */
        public CommentGroup get() {
            CommentGroup commentGroup = new CommentGroup();
            commentGroup.liveReplay = this.liveReplay;
            commentGroup.tradeDynamic = this.tradeDynamic;
            commentGroup.show = this.show;
            commentGroup.total = this.total;
            commentGroup.comments = this.comments;
            commentGroup.type = this.type;
            commentGroup.draftComment = this.draftComment;
            commentGroup.userReply = this.userReply;
            commentGroup.mainComment = this.mainComment;
            return commentGroup;
        }

        public Builder liveReplay(LiveReplay liveReplay) {
            this.liveReplay = liveReplay;
            // The setters overwrite type, so calling show(...) and then liveReplay(...) leaves
            // type as TYPE_LIVE_REPLAY while keeping both entities.
            this.type = Type.TYPE_LIVE_REPLAY;
            return this;
        }

        public Builder show(Show show) {
            this.show = show;
            this.type = Type.TYPE_SHOW;
            return this;
        }

        public Builder tradeDynamic(TradeDynamic tradeDynamic) {
            this.tradeDynamic = tradeDynamic;
            this.type = Type.TYPE_TRADE_DYNAMIC;
            return this;
        }

        public Builder comments(List<Comment> comments) {
            this.comments = comments;
            return this;
        }

        public Builder total(int total) {
            this.total = total;
            return this;
        }
    }

    public enum Type {
        TYPE_SHOW(0), TYPE_LIVE_REPLAY(1), TYPE_TRADE_DYNAMIC(2);

        /**
         * raw is the integer code that getInstance maps back to a constant.
         */
        public final int raw;

        Type(int raw) {
            this.raw = raw;
        }

        /**
         * 1 gives TYPE_LIVE_REPLAY and 2 gives TYPE_TRADE_DYNAMIC. Any other value, including 0 or
         * 7, falls back to TYPE_SHOW. The body never throws, but callers must still handle the
         * declared Exception.
         */
        public static Type getInstance(int raw) throws Exception {
            if (raw == 1)
                return TYPE_LIVE_REPLAY;
            else if (raw == 2) {
                return TYPE_TRADE_DYNAMIC;
            }
            return TYPE_SHOW;
        }
    }
}
