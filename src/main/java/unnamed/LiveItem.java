package unnamed;

import com.quaronia.main.live.data.Live;

/**
 * Side-slip feed row of a live broadcast card.
 */
public class LiveItem {

    public Live live;

    public LiveItem(Live live) {
        this.live = live;
    }
}
