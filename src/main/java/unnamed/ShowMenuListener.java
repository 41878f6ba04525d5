/*
 * On click, asks ShowDataProvider to delete the show. On success it shows a toast, posts
 * ShowDeletedEvent and removes the show from the fragment's grid; on failure it prints the error
 * and shows a toast. The fragment is referenced weakly so the pending delete does not keep it
 * alive.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.fragments.BannerFourFragment;
import com.quaronia.main.helpers.events.ShowDeletedEvent;
import com.quaronia.main.views.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Confirm of BannerFourFragment's delete dialog: deletes the show (show/del); once the server
 * agrees, the show leaves the grid and ShowDeletedEvent tells the other lists.
 */
public final class ShowMenuListener implements View.OnClickListener {

    private final WeakReference<BannerFourFragment> fragmentRef;
    private final Show show;

    public ShowMenuListener(BannerFourFragment fragment, Show show) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        ShowDataProvider.deleteShow(show).subscribe(() -> {
            ToastUtils.show(R.string.delete_photo_success);
            EventBus.getDefault().post(new ShowDeletedEvent(show));
            // The event is posted even when the fragment is gone. The local removal happens only
            // when the fragment still exists and its list uses TrendGoodsAdapter.
            BannerFourFragment fragment = fragmentRef.get();
            RecyclerView list = fragment == null ? null : fragment.getRecyclerView();
            if (list != null && list.getAdapter() instanceof TrendGoodsAdapter) {
                ((TrendGoodsAdapter) list.getAdapter()).removeItem(show);
            }
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtils.show(R.string.delete_photo_error);
        });
    }
}
