package unnamed;

import android.content.Context;

import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapter;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * The shows of one show collection as thumbnail rows (ShowThumbnailListViewAdapter in browse
 * mode). An empty list given to setItems/setShows tells the ShowListener.
 */
public class ShowCollectionDetailAdapter extends ShowThumbnailListViewAdapter {

    public ItemListener itemListener;
    private BaseShowAdapter.ShowListener showListener;

    public ShowCollectionDetailAdapter(Context context) {
        super(context, MODE_BROWSE);
    }

    public void setShowListener(BaseShowAdapter.ShowListener showListener) {
        this.showListener = showListener;
    }

    public void setShows(List<Show> shows) {
        setItems(shows);
    }

    @Override
    public void setItems(List<Show> items) {
        super.setItems(items);
        if (items.isEmpty() && showListener != null) {
            showListener.onNoShows();
        }
    }
}
