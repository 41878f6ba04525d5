package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.TrenderShowCommonItem;

/**
 * The like sent from a TrenderShowCommonItem: the item showed the new state before sending, so a failure
 * puts the like state and count back and shows the error toast.
 */
public final class CommonItemLikeCallback implements RequestListener {

    private final TrenderShowCommonItem item;

    public CommonItemLikeCallback(TrenderShowCommonItem item) {
        this.item = item;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Show show = TrenderShowCommonItem.getShow(item);
        if (show != null) {
            int oldCount = show.zanNum;
            show.zaned = !show.zaned;
            show.zanNum = show.zaned ? show.zanNum + 1 : show.zanNum - 1;
            TrenderShowCommonItem.updateLikeCount(item, oldCount, show.zanNum);
            TrenderShowCommonItem.updateLikeState(item, show.zaned);
        }
        TrenderShowCommonItem.showError(item);
    }
}
