/*
 * Runs when a manager's removal succeeds. It drops the row, shows a toast with the manager's name,
 * lowers the counts in the dialog's managerInfo and redraws the title.
 */
package com.quaronia.main.live.view;

import android.content.res.Resources;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;

import io.reactivex.functions.Action;

class RemoveSuccessTask implements Action {
    final RemoveConfirmListener listener;

    @Override
    public void run() {
        // Removes the index recorded when the row was bound.
        listener.dialog.adapter.remove(listener.position);

        Resources r = listener.dialog.getContext().getResources();
        Toaster.show(String.format(r.getString(R.string.live_manager_remove_success), listener.manager.getUser().getName()));

        try {
            // The counts are strings, so they are parsed, decremented and stored back: count "5"
            // becomes "4", and onlineCount falls too only for an online manager. A non-numeric
            // count throws, which is caught below and leaves the title unchanged.
            listener.dialog.managerInfo.count = String.valueOf(Integer.valueOf(listener.dialog.managerInfo.count) - 1);
            if (listener.manager.online) {
                listener.dialog.managerInfo.onlineCount = String.valueOf(Integer.valueOf(listener.dialog.managerInfo.onlineCount) - 1);
            }
            listener.dialog.titleView.setText(String.format(listener.dialog.getContext().getResources().getString(R.string.live_my_manager), listener.dialog.managerInfo.onlineCount + "/" + listener.dialog.managerInfo.count));
            // Shows the empty label once the last row has been removed.
            if (listener.dialog.adapter.getItemCount() == 0) {
                listener.dialog.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    RemoveSuccessTask(RemoveConfirmListener listener) {
        this.listener = listener;
    }
}
