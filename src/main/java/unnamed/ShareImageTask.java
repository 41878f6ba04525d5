package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew;
import com.quaronia.main.share.popups.PopupShareWindowHelper;

/**
 * Posted by a side-slip show card's share button once its id label is in place: opens the share
 * window for the card's show.
 */
public final class ShareImageTask implements Runnable {

    private final ShowExpandSideSlipViewNew owner;

    public ShareImageTask(ShowExpandSideSlipViewNew owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Context context = (Context) ShowExpandSideSlipViewNew.getContextRef(owner).get();
            if (owner.show == null || !(context instanceof FragmentActivity)) {
                return;
            }
            PopupShareWindowHelper.create((FragmentActivity) context)
                    .showPopupShareWindowSimple(owner.show, ShowListFragmentType.INDEX, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
