/*
 * Shows a two-button menu dialog with share and delete actions; the constructor inflates the
 * layout into an AlertDialog builder and binds the buttons. Each button first calls the listener
 * set through its setter, if there is one, and then dismisses the dialog. The dialog itself is
 * created lazily by show(), and the buttons live in that dialog's view.
 */
package com.quaronia.main.live.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.quaronia.main.R;

/**
 * 回看 弹出菜单
 *
 */
public class ReplayMenuPopup {

    private Context context;

    private View view;

    private AlertDialog.Builder builder;

    /**
     * Null until show() is called; the first call builds the dialog and later calls show it again.
     */
    private AlertDialog dialog;

    private Button shareButton;

    private Button deleteButton;

    /**
     * Both click listeners are read when a button is clicked, so they can be set before or after
     * show(); a null listener makes the button only dismiss the menu.
     */
    private View.OnClickListener deleteClickListener;

    private View.OnClickListener shareClickListener;

    public ReplayMenuPopup(Context context) {
        this.context = context;

        builder = new AlertDialog.Builder(context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_replay_menu_popup, null);
        builder.setView(view);

        findViews();
        bindListeners();
    }

    private void bindListeners() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onClick(v);
                }
                // dialog is non-null here because the button is part of the dialog's view, which
                // is displayed only after show() has created the dialog.
                dialog.dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private void findViews() {
        shareButton = (Button) view.findViewById(R.id.chat_popup_share);
        deleteButton = (Button) view.findViewById(R.id.chat_popup_delete);
    }

    public void show() {
        // Builder.show() creates and displays the dialog in one step. Keeping the result lets
        // later calls redisplay the same instance and its already bound buttons.
        if (dialog == null) {
            dialog = builder.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Setter of field delete
     */
    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Setter of field share
     */
    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }
}
