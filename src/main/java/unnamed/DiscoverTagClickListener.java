package unnamed;

import android.view.View;

import com.quaronia.main.views.DiscoverItemViewFresco;
import com.quaronia.main.views.feedview.ItemClickListener;

import java.lang.ref.WeakReference;

/**
 * A single tap on DiscoverItemViewFresco's image opens the show, as a tap on the row does.
 */
public class DiscoverTagClickListener implements ItemClickListener {

    private final WeakReference<DiscoverItemViewFresco> viewRef;

    public DiscoverTagClickListener(DiscoverItemViewFresco view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onItemClick(View target, int position) {
        DiscoverItemViewFresco view = viewRef.get();
        if (view != null) {
            view.itemLayout();
        }
    }
}
