package com.quaronia.main.helpers.events;

import android.graphics.Bitmap;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.data.enumerable.Sticker;

/**
 * The edited photo of the editor: the composed bitmap, the filtered bitmap, filter and sticker.
 */
public class EditPhotoFragmentSubmitEvent {
    public Bitmap composedBitmap;
    public JniBitmapHolder filteredBitmapHolder;
    public String filterId;
    public Sticker sticker;

    public EditPhotoFragmentSubmitEvent() {
    }
}
