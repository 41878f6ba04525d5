/*
 * Relays the outcome of EditedImageSaver's background save to its listener: completion reports the
 * updated state through onOperationSaved, failure reports the throwable through onError, and a
 * null listener ignores both.
 */
package com.quaronia.main.editor.view.editview;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableCompletableObserver;

class SaveObserver extends DisposableCompletableObserver {
    final EditedImageSaver editedImageSaver;

    @Override
    public void onComplete() {
        if (this.editedImageSaver.listener != null) {
            this.editedImageSaver.listener.onOperationSaved(this.editedImageSaver.state);
        }
    }

    @Override
    public void onError(@NonNull Throwable error) {
        if (this.editedImageSaver.listener != null) {
            this.editedImageSaver.listener.onError(error);
        }
    }

    public SaveObserver(EditedImageSaver editedImageSaver) {
        this.editedImageSaver = editedImageSaver;
    }
}
