package holders;

import com.quaronia.main.live.data.SystemNotice;

import app.feed.FeedItemType;
import items.ItemWrapper;

/**
 * A system notice as a row of the live comment list; SystemNoticeItemView binds it.
 */
public class SystemNoticeHolder extends ItemWrapper<SystemNotice> {
    public final SystemNotice notice;

    public SystemNoticeHolder(SystemNotice notice) {
        super(notice);
        this.notice = notice;
    }

    @Override
    public long getId() {
        return notice.chatId;
    }

    @Override
    public int getType() {
        return FeedItemType.TYPE_LIVE_SYSTEM_NOTICE.ordinal();
    }
}
