/*
 * Chat row that only inflates a spacer layout; it has no time view, so getTimeView returns null,
 * and bindContent has nothing to set.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.chat_empty_margin)
public class ChatMsgEmptyMarginItemView extends BaseChatMsgItemView {

  public ChatMsgEmptyMarginItemView(Context context) {
    super(context);
  }

  @Override
  protected TextView getTimeView() {
    return null;
  }

  @Override
  public void bindContent() {

  }
}
