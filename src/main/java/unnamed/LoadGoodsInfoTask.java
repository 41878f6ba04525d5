package unnamed;

import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;

/**
 * A group chat opened from a goods page shows that goods (cover, title, price) as a tips card in the list, as the
 * one-to-one chat does with its share_sectrade_tips message. It is shown only, not sent.
 */
public final class LoadGoodsInfoTask implements Runnable {

    private final NiceGroupChatActivity activity;

    public LoadGoodsInfoTask(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || NiceGroupChatActivity.getPresenter(activity) == null) {
            return;
        }
        ChatMsgData.Msg msg = new ChatMsgBuilder().setChatType(1).setType("share_sectrade_tips").build();
        msg.setTitle(NiceGroupChatActivity.getGoodsTitle(activity));
        msg.setPhotoUrl(NiceGroupChatActivity.getGoodsCover(activity));
        msg.setExDesc(NiceGroupChatActivity.getGoodsPrice(activity));
        msg.setPid(NiceGroupChatActivity.getGoodsPid(activity));
        NiceGroupChatActivity.getPresenter(activity).sendMessage(msg);
    }
}
