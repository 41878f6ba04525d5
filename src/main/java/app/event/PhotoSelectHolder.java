/*
 * Pairs a NicePhotoSelectActivity.SelectMode with a selected flag; the constructor takes the mode
 * first, opposite to the field order.
 */
package app.event;

import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

public class PhotoSelectHolder {

    public boolean selected;

    public NicePhotoSelectActivity.SelectMode callback;

    public PhotoSelectHolder(final NicePhotoSelectActivity.SelectMode callback, final boolean selected) {
        this.selected = selected;
        this.callback = callback;
    }
}
