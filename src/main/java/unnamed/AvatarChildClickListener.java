package unnamed;

import com.quaronia.main.views.SmallAvatarLayout;
import com.quaronia.main.views.TrendGoodsZanView;

/**
 * Tap on one avatar of an avatar row.
 */
public final class AvatarChildClickListener implements SmallAvatarLayout.ChildClickCallback {

    private final TrendGoodsZanView zanView;

    /** Trend goods zan row: an avatar tap is handled like a tap on the row's count. */
    public AvatarChildClickListener(TrendGoodsZanView zanView) {
        this.zanView = zanView;
    }

    @Override
    public void onChildClick(int position) {
        ZanCountClickListener.notifyZanClick(zanView);
    }
}
