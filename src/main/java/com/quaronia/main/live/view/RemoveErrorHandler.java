/*
 * Shows a generic error toast when the remove request fails, leaving the list and counts
 * unchanged.
 */
package com.quaronia.main.live.view;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;

import io.reactivex.functions.Consumer;

class RemoveErrorHandler implements Consumer<Throwable> {
    final RemoveConfirmListener listener;

    @Override
    public void accept(Throwable t) {
        Toaster.show(R.string.error);
    }

    RemoveErrorHandler(RemoveConfirmListener listener) {
        this.listener = listener;
    }
}
