package unnamed;

import com.quaronia.main.views.SmallAvatarLayout;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;

/**
 * Tap on an avatar of the trend goods "like" users row: the host screen opens the list of users whose
 * status for the goods is "want".
 */
public final class WantAvatarClickListener implements SmallAvatarLayout.ChildClickCallback {

    private final TrendGoodsUserActionView view;

    public WantAvatarClickListener(TrendGoodsUserActionView view) {
        this.view = view;
    }

    @Override
    public void onChildClick(int position) {
        if (view.hostRef != null && view.hostRef.get() != null) {
            view.hostRef.get().openUserStatus("want");
        }
    }
}
