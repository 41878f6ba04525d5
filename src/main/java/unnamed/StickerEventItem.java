package unnamed;

import com.quaronia.main.discovery.data.DiscoverStickerEvent;

/**
 * Discover list row of a sticker event card.
 */
public class StickerEventItem {

    public DiscoverStickerEvent event;

    public StickerEventItem(DiscoverStickerEvent event) {
        this.event = event;
    }
}
