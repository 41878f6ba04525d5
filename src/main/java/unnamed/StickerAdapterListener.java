package unnamed;

/**
 * StickerListAdapter's listener: handed to every ExploreStickerItemView row.
 */
public interface StickerAdapterListener extends StickerItemListener {
}
