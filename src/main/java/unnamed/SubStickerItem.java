package unnamed;

import com.quaronia.main.data.enumerable.Sticker;

/**
 * One entry of the sub-sticker strip of the photo editor: the sticker it shows and whether it is
 * the one picked.
 */
public class SubStickerItem {

    public Sticker paster;

    public boolean selected;
}
