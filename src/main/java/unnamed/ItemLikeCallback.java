package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.TrenderShowItem;

/**
 * The like sent from a TrenderShowItem: the item showed the new state before sending, so a failure
 * puts the like state and count back and shows the error toast.
 */
public final class ItemLikeCallback implements RequestListener {

    private final TrenderShowItem item;

    public ItemLikeCallback(TrenderShowItem item) {
        this.item = item;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Show show = TrenderShowItem.getShow(item);
        if (show != null) {
            int oldCount = show.zanNum;
            show.zaned = !show.zaned;
            show.zanNum = show.zaned ? show.zanNum + 1 : show.zanNum - 1;
            TrenderShowItem.updateLikeCount(item, oldCount, show.zanNum);
            TrenderShowItem.updateLikeState(item, show.zaned);
        }
        TrenderShowItem.showError(item);
    }
}
