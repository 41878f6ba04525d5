package unnamed;

import com.quaronia.main.data.enumerable.Sticker;

import java.util.List;

/**
 * Holds the listener that a sticker request's callback (StickerListCallback) reports to.
 */
public class StickerDataPrvdr {

    public Listener listener;

    public interface Listener {
        void onStickers(List<Sticker> stickers, String nextKey);

        void onError(Throwable e);
    }
}
