package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.views.PaperPlaneCameraBottomView_;

/**
 * Send button of a screen: runs the owner's send action for that view.
 */
public final class SendClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Hands the click on to the listener the host set with setOnSendClickListner, if any. */
    public SendClickListener(PaperPlaneCameraBottomView_ owner) {
        this.action = v -> {
            if (owner.sendClickListener != null) {
                owner.sendClickListener.onClick(v);
            }
        };
    }

    /** Sends the photo on show and closes the camera screen. */
    public SendClickListener(PaperPlaneCameraActivity owner) {
        this.action = v -> owner.sendAndFinish(owner.showUri);
    }

    public SendClickListener(com.quaronia.main.chat.activity.SayHiActivity_ owner) {
        this.action = v -> owner.sendHailMessage();
    }

    /** The group chat's send button: the typed text goes to the group as a text message. */
    public SendClickListener(com.quaronia.main.chat.groupchat.NiceGroupChatActivity owner) {
        this.action = v -> {
            String text = owner.getInputText();
            if (text.isEmpty()) {
                return;
            }
            com.quaronia.main.chat.data.ChatMsgData.Msg msg = new ChatMsgBuilder().setChatType(1).setType("text").build();
            msg.setContent(text);
            com.quaronia.main.chat.groupchat.NiceGroupChatActivity.getPresenter(owner).sendMessage(msg, owner.getGroupIdString());
            owner.inputEdit.setText("");
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
