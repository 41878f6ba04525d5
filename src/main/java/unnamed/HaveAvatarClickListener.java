package unnamed;

import com.quaronia.main.views.SmallAvatarLayout;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;

/**
 * Tap on an avatar of the trend goods "share" users row: the host screen opens the list of users whose
 * status for the goods is "have".
 */
public final class HaveAvatarClickListener implements SmallAvatarLayout.ChildClickCallback {

    private final TrendGoodsUserActionView view;

    public HaveAvatarClickListener(TrendGoodsUserActionView view) {
        this.view = view;
    }

    @Override
    public void onChildClick(int position) {
        if (view.hostRef != null && view.hostRef.get() != null) {
            view.hostRef.get().openUserStatus("have");
        }
    }
}
