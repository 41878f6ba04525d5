/*
 * Renders a chat conversation. getItemViewType picks a view type from each message's type string
 * and from whether its sender id equals the current user's uid, and onCreateItemView builds the
 * matching item view and attaches one shared long-click listener. update and append set each
 * holder's checked flag from the gap between neighbouring creation times before handing data to
 * the base class. A long press opens a ChatMenuDialog whose share, delete, retry and copy actions
 * act on that message. Delete removes the stored record on a worker thread, removes the row from
 * items at once, and posts a chat-list refresh broadcast on the main thread.
 */
package com.quaronia.main.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.data.ChatMsgData.Msg;
import com.quaronia.main.chat.data.ChatMsgHolder;
import com.quaronia.main.chat.db.PhotoMsgDao;
import com.quaronia.main.chat.view.chatitems.BaseChatMsgItemView;
import com.quaronia.main.chat.view.chatitems.ChatMsgActivityLinkSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgBrandWithBigImgItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgBrandWithTitleItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgEmoticonOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgEmoticonSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgEmptyMarginItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgGifOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgGifSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgGoodsLinkOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgGoodsLinkSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgGoodsTipsItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgHailOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgHailSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgNoticeItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgPhotoOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgPhotoSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgProfileDetailOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgProfileDetailSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgShowDetailSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgShowItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgStoryOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgStorySelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgTagDetailOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgTagDetailSelfItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgTextOtherItemView_;
import com.quaronia.main.chat.view.chatitems.ChatMsgTextSelfItemView_;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.events.NoteEvent;
import com.quaronia.main.helpers.popups.ChatMenuDialog;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChatMsgRecyclerViewAdapter extends RecyclerViewAdapterBase<ChatMsgHolder, BaseChatMsgItemView> {

    private static final String TAG = "ChatMsgRecyclerViewAdap";

    /**
     * Each constant is a RecyclerView view-type key, so values must stay distinct. A new type
     * needs a branch in getItemViewType and a case in onCreateItemView; otherwise creation logs an
     * exception and returns null.
     */
    private static final int VIEW_TYPE_TEXT_SELF = 0;
    private static final int VIEW_TYPE_TEXT_OTHER = 1;
    private static final int VIEW_TYPE_HAIL_SELF = 2;
    private static final int VIEW_TYPE_HAIL_OTHER = 3;
    private static final int VIEW_TYPE_SHOW = 4;
    private static final int VIEW_TYPE_NOTICE = 5;
    private static final int VIEW_TYPE_EMOTICON_SELF = 6;
    private static final int VIEW_TYPE_EMOTICON_OTHER = 7;
    private static final int VIEW_TYPE_PHOTO_SELF = 8;
    private static final int VIEW_TYPE_PHOTO_OTHER = 9;
    private static final int VIEW_TYPE_GOODS_TIPS = 10;
    private static final int VIEW_TYPE_GOODS_LINK_SELF = 11;
    private static final int VIEW_TYPE_GOODS_LINK_OTHER = 12;
    private static final int VIEW_TYPE_EMPTY_MARGIN = 13;
    private static final int VIEW_TYPE_GIF_SELF= 22;
    private static final int VIEW_TYPE_GIF_OTHER= 23;
    private static final int VIEW_TYPE_BRAND_BIG_IMG = 14;
    private static final int VIEW_TYPE_BRAND_TITLE = 15;
    private static final int VIEW_TYPE_SHOW_DETAIL_SELF = 16;
    private static final int VIEW_TYPE_STORY_OTHER = 24;
    private static final int VIEW_TYPE_PROFILE_DETAIL_SELF = 17;
    private static final int VIEW_TYPE_PROFILE_DETAIL_OTHER = 18;
    private static final int VIEW_TYPE_TAG_DETAIL_SELF = 19;
    private static final int VIEW_TYPE_TAG_DETAIL_OTHER = 20;
    private static final int VIEW_TYPE_ACTIVITY_LINK_SELF = 21;
    private static final int VIEW_TYPE_STORY_SELF = 25;

    /**
     * Held weakly so the adapter does not keep its Context alive; once it is cleared, a long press
     * opens no menu and copy does nothing.
     */
    private WeakReference<Context> contextRef;

    /**
     * Three minutes in milliseconds, 180000. update and append multiply creation-time gaps by 1000
     * before comparing them to it.
     */
    public static final int SHOW_TIME_INTERVAL = 3 * 60 * 1000;

    public ChatMsgRecyclerViewAdapter(Context context) {
        contextRef = new WeakReference<>(context);

    }

    @Override
    public int getItemViewType(int position) {
        // The slot one past the last message, items.size(), gets the empty margin view instead of
        // a message row. It is requested only if the base adapter's count exceeds items.size().
        if (position == items.size()) {
            return VIEW_TYPE_EMPTY_MARGIN;
        }
        Msg msg = items.get(position).msg;
        // Self versus other is decided only by comparing the sender id with the current user's
        // uid; types with a single view ignore it.
        boolean isSelf = msg.getSenderId() == Me.getCurrentUser().uid;

        // Type names match case-insensitively, so "TEXT" and "text" both land here, and "tag"
        // messages reuse the text views.
        if ("text".equalsIgnoreCase(msg.getType()) ||
                "tag".equalsIgnoreCase(msg.getType())) {
            if (isSelf)
                return VIEW_TYPE_TEXT_SELF;
            else
                return VIEW_TYPE_TEXT_OTHER;
        } else if ("show".equalsIgnoreCase(msg.getType())) {
            return VIEW_TYPE_SHOW;
        } else if ("hail".equalsIgnoreCase(msg.getType())) {
            if (isSelf)
                return VIEW_TYPE_HAIL_SELF;
            else
                return VIEW_TYPE_HAIL_OTHER;
        } else if ("emoticon".equalsIgnoreCase(msg.getType())) {
            if (isSelf)
                return VIEW_TYPE_EMOTICON_SELF;
            else
                return VIEW_TYPE_EMOTICON_OTHER;
        } else if ("photo".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_PHOTO_SELF;
            } else {
                return VIEW_TYPE_PHOTO_OTHER;
            }
        } else if ("share_sectrade_tips".equalsIgnoreCase(msg.getType())) {
            return VIEW_TYPE_GOODS_TIPS;
        } else if ("share_sectrade".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_GOODS_LINK_SELF;
            } else {
                return VIEW_TYPE_GOODS_LINK_OTHER;
            }
        } else if ("gif".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_GIF_SELF;
            } else {
                return VIEW_TYPE_GIF_OTHER;
            }
        } else if ("display1".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_SHOW_DETAIL_SELF;
            } else {
                return VIEW_TYPE_BRAND_BIG_IMG;
            }
        } else if ("display2".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_ACTIVITY_LINK_SELF;
            } else {
                return VIEW_TYPE_BRAND_TITLE;
            }
        } else if ("display3".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_PROFILE_DETAIL_SELF;
            } else {
                return VIEW_TYPE_PROFILE_DETAIL_OTHER;
            }
        } else if ("display4".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_TAG_DETAIL_SELF;
            } else {
                return VIEW_TYPE_TAG_DETAIL_OTHER;
            }
        } else if ("display5".equalsIgnoreCase(msg.getType())) {
            if (isSelf) {
                return VIEW_TYPE_STORY_SELF;
            } else {
                return VIEW_TYPE_STORY_OTHER;
            }
        } else {
            // Every unmatched type falls back to the notice view, including a null one, since
            // equalsIgnoreCase(null) is false.
            return VIEW_TYPE_NOTICE;
        }
    }

    @Override
    protected BaseChatMsgItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseChatMsgItemView itemView = null;
        switch (viewType) {
            case VIEW_TYPE_TEXT_SELF:
                itemView = ChatMsgTextSelfItemView_.build(context);
                break;
            case VIEW_TYPE_TEXT_OTHER:
                itemView = ChatMsgTextOtherItemView_.build(context);
                break;
            case VIEW_TYPE_HAIL_SELF:
                itemView = ChatMsgHailSelfItemView_.build(context);
                break;
            case VIEW_TYPE_HAIL_OTHER:
                itemView = ChatMsgHailOtherItemView_.build(context);
                break;
            case VIEW_TYPE_SHOW:
                itemView = ChatMsgShowItemView_.build(context);
                break;
            case VIEW_TYPE_NOTICE:
                itemView = ChatMsgNoticeItemView_.create(context);
                break;
            case VIEW_TYPE_EMOTICON_SELF:
                itemView = ChatMsgEmoticonSelfItemView_.create(context);
                break;
            case VIEW_TYPE_EMOTICON_OTHER:
                itemView = ChatMsgEmoticonOtherItemView_.create(context);
                break;
            case VIEW_TYPE_PHOTO_SELF:
                itemView = ChatMsgPhotoSelfItemView_.build(context);
                break;
            case VIEW_TYPE_PHOTO_OTHER:
                itemView = ChatMsgPhotoOtherItemView_.create(context);
                break;
            case VIEW_TYPE_GOODS_TIPS:
                itemView = ChatMsgGoodsTipsItemView_.create(context);
                break;
            case VIEW_TYPE_GOODS_LINK_SELF:
                itemView = ChatMsgGoodsLinkSelfItemView_.create(context);
                break;
            case VIEW_TYPE_GOODS_LINK_OTHER:
                itemView = ChatMsgGoodsLinkOtherItemView_.create(context);
                break;
            case VIEW_TYPE_EMPTY_MARGIN:
                itemView = ChatMsgEmptyMarginItemView_.create(context);
                break;
            case VIEW_TYPE_GIF_SELF:
                itemView = ChatMsgGifSelfItemView_.create(context);
                break;
            case VIEW_TYPE_GIF_OTHER:
                itemView = ChatMsgGifOtherItemView_.create(context);
                break;
            case VIEW_TYPE_BRAND_BIG_IMG:
                itemView = ChatMsgBrandWithBigImgItemView_.build(context);
                break;
            case VIEW_TYPE_BRAND_TITLE:
                itemView = ChatMsgBrandWithTitleItemView_.build(context);
                break;
            case VIEW_TYPE_SHOW_DETAIL_SELF:
                itemView = ChatMsgShowDetailSelfItemView_.build(context);
                break;
            case VIEW_TYPE_PROFILE_DETAIL_SELF:
                itemView = ChatMsgProfileDetailSelfItemView_.build(context);
                break;
            case VIEW_TYPE_PROFILE_DETAIL_OTHER:
                itemView = ChatMsgProfileDetailOtherItemView_.build(context);
                break;
            case VIEW_TYPE_TAG_DETAIL_SELF:
                itemView = ChatMsgTagDetailSelfItemView_.build(context);
                break;
            case VIEW_TYPE_TAG_DETAIL_OTHER:
                itemView = ChatMsgTagDetailOtherItemView_.build(context);
                break;
            case VIEW_TYPE_ACTIVITY_LINK_SELF:
                itemView = ChatMsgActivityLinkSelfItemView_.build(context);
                break;
            case VIEW_TYPE_STORY_SELF:
                itemView = ChatMsgStorySelfItemView_.build(context);
                break;
            case VIEW_TYPE_STORY_OTHER:
                itemView = ChatMsgStoryOtherItemView_.build(context);
                break;
        }
        if (itemView != null) {
            // All rows share one long-click listener, which opens the message menu.
            itemView.setOnLongClickListener(longClickListener);
        }

        // Reached only for a view type that getItemViewType never returns; the exception is
        // logged, not thrown, and the null view goes back to the base adapter.
        if (itemView == null) {
            DebugUtils.log(new Exception("null view for " + viewType));
        }
        return itemView;
    }

    @Override
    public void update(List<ChatMsgHolder> list) {
        // Row count before the new list replaces the old one. On a first load it is zero and the
        // new size is used instead, which flags the last new item.
        int oldCount = getItemCount();
        if (oldCount <= 0) {
            oldCount = list.size();
        }
        int count = list.size();
        int time = 0;
        int lastTime = 0;
        // Item i is checked when it is first, sits at the old last index, or follows its
        // predecessor by more than three minutes. Example with creation times 100, 150 and 400:
        // item 0 is first; item 1 has a 50 s gap, or 50000 ms, which is not over 180000; item 2
        // has a 250 s gap, or 250000 ms, so it is checked. Whichever index equals oldCount - 1 is
        // checked too.
        for (int i = 0; i < count; i++) {
            time = list.get(i).msg.getCTime();
            if (i - 1 < 0) {
                lastTime = 0;
            } else {
                lastTime = list.get(i - 1).msg.getCTime();
            }
            // The gap is widened to long before multiplying so that gaps above about 2147483 s do
            // not overflow int. A negative gap, from out-of-order times, is never checked.
            list.get(i).checked = i == oldCount - 1 || i == 0 || (((long) (time - lastTime)) * 1000L > SHOW_TIME_INTERVAL);
        }
        super.update(list);
    }

    @Override
    public void append(ChatMsgHolder item) {
        int count = getItemCount();
        // Compares only with the current last row. With an empty adapter lastTime stays 0, so any
        // creation time over 180 counts as a long gap.
        int time = item.msg.getCTime();
        int lastTime = 0;
        if (count - 1 >= 0) {
            lastTime = getItem(count - 1).msg.getCTime();
        }
        item.checked = (((long) (time - lastTime)) * 1000L > SHOW_TIME_INTERVAL);
        super.append(item);
    }


    /**
     * Returns true to consume the press when a menu is shown or the Context is gone, and false for
     * a null message so the press passes on.
     */
    private OnMessageLongClickListener longClickListener = new OnMessageLongClickListener() {
        @Override
        public boolean onLongClick(final Msg msg) {
            if (contextRef.get() == null) {
                return true;
            }
            // Every action below captures this msg, so it acts on the message that was pressed
            // even if the list changes while the dialog is open.
            ChatMenuDialog dialog = new ChatMenuDialog(contextRef.get());
            if (msg != null) {
                dialog.bindMessage(msg);
                dialog.setShareClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WXShareHelper.shareChatEmoticonToWechat(msg.getEmoticon());
                    }
                });
                dialog.setDeleteClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storage removal is queued first on a worker thread. The row is then
                        // removed here on the calling thread, using the same rule as
                        // deleteMessage: match by non-empty extra text, else by a positive msgId.
                        try {
                            deleteMessage(msg);
                            Log.e(TAG, "try to remove message " + msg.getMsgId() + " " + msg.getExtraText());
                            for (ChatMsgHolder item : items) {
                                if (!TextUtils.isEmpty(msg.getExtraText())) {
                                    if (msg.getExtraText().equals(item.msg.getExtraText())) {
                                        Log.e(TAG, "removed localId " + msg.getExtraText());
                                        // Only the first match is removed and the loop stops at
                                        // once; continuing the for-each after remove would throw
                                        // ConcurrentModificationException.
                                        items.remove(item);
                                        break;
                                    }
                                } else if (msg.getMsgId() > 0) {
                                    if (item.msg.getMsgId() == msg.getMsgId()) {
                                        Log.e(TAG, "removed msgId " + msg.getMsgId());
                                        items.remove(item);
                                        break;
                                    }
                                }
                            }
                            // Runs even when nothing matched, such as for a message with empty
                            // extra text and msgId 0. Any exception is printed and swallowed, so
                            // it does not propagate out of the menu tap.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryMessage(msg);
                    }
                });
                dialog.setCopyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (contextRef.get() == null) {
                            return;
                        }
                        // Copies the message's content text, whatever the message type.
                        AppUtils.copyToClipboard(contextRef.get(), msg.getContent());
                    }
                });
                dialog.show();
            } else {
                return false;
            }
            return true;
        }
    };


    private void deleteMessage(final Msg msg) {
        Worker.postWorker(new Runnable() {
            // Runs off the main thread; the table is looked up with getTableName from the
            // message's cid before deleting by extra text or msgId.
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg.getExtraText())) {
                    PhotoMsgDao.getInstance().deleteByLocalId(
                            PhotoMsgDao.getInstance().getTableName(msg.getCid()),
                            msg.getExtraText());
                } else if (msg.getMsgId() > 0) {
                    PhotoMsgDao.getInstance().deleteById(
                            PhotoMsgDao.getInstance().getTableName(msg.getCid()),
                            msg.getMsgId());
                }
                // The refresh broadcast is posted back to the main thread after the delete
                // attempt, whichever branch ran, including when neither applied.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        SocketBroadcastSender.sendChatListRefresh(NiceApplication.getApplication());
                    }
                });
            }
        });
    }

    // 通知重发消息
    private void retryMessage(final Msg msg) {
        // The message is identified only by its extra text, so NoteEvent subscribers must resolve
        // the resend from that value alone.
        EventBus.getDefault().post(new NoteEvent().setNote(msg.getExtraText()));
    }

    /**
     * Implementations return whether the long press was handled; the adapter's own one returns
     * false only for a null message.
     */
    public interface OnMessageLongClickListener {

        boolean onLongClick(final Msg msg);
    }


}
