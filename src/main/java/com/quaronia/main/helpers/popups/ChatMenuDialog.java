/*
 * Shows a menu of share, retry, copy and delete buttons for one chat message inside an
 * AlertDialog. The caller binds a message with bindMessage, which sets button visibility and fills
 * actions, sets the listeners it needs, and then calls show, which does nothing while actions is
 * empty. Each button first forwards the click to its listener, if one is set, and then dismisses
 * the dialog.
 */
package com.quaronia.main.helpers.popups;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMsgData;

import java.util.ArrayList;
import java.util.List;

public class ChatMenuDialog {
    private Button shareButton;
    private Button copyButton;
    private Button retryButton;
    private Button deleteButton;

    private final View view;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    // message
    private ChatMsgData.Msg message = null;

    // listener
    private View.OnClickListener shareListener;
    private View.OnClickListener copyListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener retryListener;

    /**
     * Names of the visible buttons. show() uses only its size, so an empty list means no menu
     * appears.
     */
    private List<String> actions = new ArrayList<>();

    public ChatMenuDialog(Context context) {
        this.builder = new AlertDialog.Builder(context);
        // The view is inflated once; show() builds a single dialog around it and reuses it.
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_menu_popup, null);
        this.builder.setView(this.view);

        findViews();
        setupClickListeners();
    }

    private void setupClickListeners() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onClick(view);
                }

                // dialog is non-null here because a button can only be clicked after show() has
                // created and displayed it.
                dialog.dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onClick(view);
                }

                dialog.dismiss();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    retryListener.onClick(view);
                }

                dialog.dismiss();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (copyListener != null) {
                    copyListener.onClick(view);
                }

                dialog.dismiss();
            }
        });
    }

    private void findViews() {
        this.shareButton = this.view.findViewById(R.id.chat_popup_share);
        this.deleteButton = this.view.findViewById(R.id.chat_popup_delete);
        this.retryButton = this.view.findViewById(R.id.chat_popup_retry);
        this.copyButton = this.view.findViewById(R.id.chat_popup_copy);
    }

    public void bindMessage(ChatMsgData.Msg message) {
        // A null message leaves the previous binding and the button visibility untouched. The
        // shareButton check returns early when the layout lacks that view.
        if (message == null || this.shareButton == null) {
            return;
        }

        this.message = message;

        updateButtonVisibility();
    }

    public void show() {
        if (this.actions.size() == 0) {
            return;
        }

        // The first show() builds the AlertDialog from the builder and view; later calls reuse it.
        if (this.dialog == null) {
            this.dialog = builder.create();
            this.dialog.setCanceledOnTouchOutside(true);
        }
        this.dialog.show();
    }

    public void updateButtonVisibility() {
        // The list is reset first so that actions from a previously bound message don't carry
        // over. With no message the list stays empty and show() does nothing.
        actions = new ArrayList<>();
        if (this.message == null) {
            return;
        }

        if ("emoticon".equalsIgnoreCase(this.message.getType())) {
            this.shareButton.setVisibility(View.VISIBLE);
            actions.add("share");
        } else {
            this.shareButton.setVisibility(View.GONE);
        }

        // Retry is offered for push type 4 whatever the message type. Example: a text message with
        // push type 4 gets actions [retry, copy].
        if (4 == this.message.getPushType()) {
            this.retryButton.setVisibility(View.VISIBLE);
            actions.add("retry");
        } else {
            this.retryButton.setVisibility(View.GONE);
        }

        // Type comparisons ignore case, so "TEXT" also shows copy.
        if ("text".equalsIgnoreCase(this.message.getType()) ||
                "tag".equalsIgnoreCase(this.message.getType()) ||
                "hail".equalsIgnoreCase(this.message.getType())) {
            this.copyButton.setVisibility(View.VISIBLE);

            actions.add("copy");
        } else {
            this.copyButton.setVisibility(View.GONE);
        }

        // Delete is always hidden and never counted in actions, so deleteListener is never reached
        // from this menu.
        this.deleteButton.setVisibility(View.GONE);
    }

    /**
     * Listeners may be set before or after bindMessage, since they are read at click time.
     */
    public void setCopyClickListener(View.OnClickListener listener) {
        this.copyListener = listener;
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        this.deleteListener = listener;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setShareClickListener(View.OnClickListener listener) {
        this.shareListener = listener;
    }
}
