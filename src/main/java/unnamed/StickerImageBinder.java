package unnamed;

import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Sticker;

/**
 * Ties a sticker cell's picture to its click handling: taps on the picture go to the listener.
 * sticker is the sticker the cell shows now; the adapter sets it on every rebind.
 */
public class StickerImageBinder {

    public Sticker sticker;

    public void bind(RemoteDraweeView picture, View.OnClickListener listener) {
        if (picture != null) {
            picture.setOnClickListener(listener);
        }
    }
}
