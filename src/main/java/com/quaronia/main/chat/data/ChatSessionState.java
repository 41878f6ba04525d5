/*
 * Holds per-conversation state: nickname, presence, block, typing, draft, pending count and
 * several flags (hidden, has-more, muted, pinned). Most members store and return values as given.
 * getNickname and setPendingCount convert them.
 */
package com.quaronia.main.chat.data;

import android.text.TextUtils;

public class ChatSessionState {

    private String nickname;        // 昵称
    private boolean online;         // 是否在线
    private boolean blocked;        // 是否被屏蔽
    private boolean typing;         // 是否在打字
    private String draft;           // 草稿
    private int pendingCount;       // 待显示消息的数量
    private boolean hidden;         // 是否隐藏
    private boolean hasMore;        // 是否有更多消息
    private boolean muted;          // 是否静音
    private boolean pinned;         // 是否置顶

    /**
     * Never returns null: a null or empty nickname comes back as "".
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        return nickname;
    }

    public boolean isTyping() {
        return typing;
    }


    public String getDraft() {
        return draft;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /**
     * Takes text and parses it: "12" stores 12 and "-3" stores -3. null, "", non-numeric text such
     * as "3a", or values beyond the int range throw NumberFormatException and leave the old count.
     */
    public void setPendingCount(String pendingCount) {
        this.pendingCount = Integer.parseInt(pendingCount);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
