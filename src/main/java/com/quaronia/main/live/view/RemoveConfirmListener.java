/*
 * Handles the confirm button of the remove dialog. It asks LiveDataProvider.unsetAdmin to drop the
 * manager's admin role in the dialog's live room and subscribes RemoveSuccessTask and
 * RemoveErrorHandler to the result. Both get this listener as their route back to the dialog, the
 * manager and the row position.
 */
package com.quaronia.main.live.view;

import android.view.View;

import com.quaronia.main.live.data.LiveManagerInfo;
import com.quaronia.main.live.view.data.LiveDataProvider;

class RemoveConfirmListener implements View.OnClickListener {
    final LiveManagerInfoDialog dialog;
    final LiveManagerInfo.LiveManager manager;
    final int position;

    RemoveConfirmListener(LiveManagerInfoDialog dialog, LiveManagerInfo.LiveManager manager, int position) {
        this.dialog = dialog;
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads dialog.live without a check, so it relies on the dialog having been built with a
        // live room.
        LiveDataProvider.unsetAdmin(dialog.live.liveId, manager.getUser().uid)
                .subscribe(new RemoveSuccessTask(this),
                        new RemoveErrorHandler(this));
    }
}
