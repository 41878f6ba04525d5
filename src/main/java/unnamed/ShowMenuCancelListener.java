package unnamed;

import android.view.View;

import com.quaronia.main.fragments.BannerFourFragment;
import com.quaronia.main.helpers.events.DeleteTrendGoodsNotesPicEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Cancel of BannerFourFragment's delete dialog: the show stays, and the pictures leave delete
 * mode (their overlays hide, as the notes screen's exitDeleteMode does).
 */
public final class ShowMenuCancelListener implements View.OnClickListener {

    private final WeakReference<BannerFourFragment> fragmentRef;

    public ShowMenuCancelListener(BannerFourFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View v) {
        if (fragmentRef.get() != null) {
            EventBus.getDefault().postSticky(new DeleteTrendGoodsNotesPicEvent(false));
        }
    }
}
