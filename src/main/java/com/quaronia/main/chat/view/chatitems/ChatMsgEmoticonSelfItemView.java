/*
 * Displays an emoticon message sent by the current user. bindContent shows the current user's
 * avatar and parses the emoticon JSON stored on the message to choose the image URI. It shows an
 * error badge when the push type is 4. The @ViewById fields are filled and the handlers wired by
 * the ChatMsgEmoticonSelfItemView_ subclass, which must have run before bindContent uses them.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.DebugUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EViewGroup(R.layout.chat_message_emoticon_item_view_own)
public class ChatMsgEmoticonSelfItemView extends BaseChatMsgItemView {
  @ViewById(R.id.txt_time)
  protected TextView timeView;
  @ViewById(R.id.avatar)
  protected BaseAvatarView avatarView;
  @ViewById(R.id.chat_message_emoticon_image)
  protected RemoteDraweeView contentView;
  @ViewById(R.id.img_status)
  protected ImageView statusView;

  public ChatMsgEmoticonSelfItemView(Context context) {
    super(context);
  }

  @Override
  protected TextView getTimeView() {
    return this.timeView;
  }

  @Override
  public void bindContent() {
    this.avatarView.setData(Me.getCurrentUser());

    try {
      // Malformed JSON throws JSONException, which is printed. Any other exception raised in this
      // block is logged through DebugUtils and printed. In both cases the image is left unchanged.
      JSONObject extra = new JSONObject(
          this.message.getEmoticon());
      // Without an "id" key no URI is set, so the view keeps whatever image it had before.
      if (extra.has("id")) {
        ChatEmoticon chatEmoticon = ChatEmoticonManager.getInstance()
            .getEmoticonById(extra.optLong("id"));

        // An emoticonId of 0 selects the message's own img_url; any other value uses the locally
        // known emoticon's fileRaw. For example, {"id":7,"img_url":...} with a manager entry whose
        // emoticonId is 7 loads that entry's fileRaw.
        if (chatEmoticon.emoticonId == 0) {
          this.contentView
              .setUri(Uri.parse(extra.optString("img_url")), true);
        } else {
          this.contentView.setUri(Uri.parse(chatEmoticon.fileRaw), true);
        }
      }
    } catch (JSONException jsonException) {
      jsonException.printStackTrace();
    } catch (Exception exception) {
      DebugUtils.log(exception);
      exception.printStackTrace();
    }

    // push type 4: sending failed
    if (4 == this.message.getPushType()) {
      this.statusView.setVisibility(View.VISIBLE);
      this.statusView.setImageResource(R.drawable.ic_chat_send_satus_error);
    } else {
      // Hidden for every other push type, so a view bound again for another message does not keep
      // a stale error badge.
      this.statusView.setVisibility(View.GONE);
    }
  }

  @Click(R.id.avatar)
  protected void onAvatarClick() {
    super.openUserProfile();
  }

  /**
   * The subclass calls this from the image's long-click listener and consumes the press.
   */
  @LongClick(R.id.chat_message_emoticon_image)
  protected void onContentLongClick() {
    super.onLongClick2();
  }
}
