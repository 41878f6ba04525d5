/*
 * Carries one NicePhotoSelectActivity.SelectMode value in a public mutable field set by the
 * constructor.
 */
package app.event;

import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

public class CallbackHolder {

    public NicePhotoSelectActivity.SelectMode callback;

    public CallbackHolder(final NicePhotoSelectActivity.SelectMode callback) {
        this.callback = callback;
    }
}
