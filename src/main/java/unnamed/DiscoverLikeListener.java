package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.DiscoverItemViewFresco;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

/**
 * Failure of DiscoverItemViewFresco's like request: the view already flipped the show's like
 * state, so it is flipped back (count and button), and the server's refusal codes get their toast.
 */
public class DiscoverLikeListener implements Consumer<Throwable> {

    private final WeakReference<DiscoverItemViewFresco> viewRef;

    public DiscoverLikeListener(DiscoverItemViewFresco view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        DiscoverItemViewFresco view = viewRef.get();
        if (view == null) {
            return;
        }
        Show show = DiscoverItemViewFresco.getShow(view);
        if (show != null) {
            show.zaned = !show.zaned;
            int oldCount = show.zanNum;
            show.zanNum = show.zaned ? show.zanNum + 1 : show.zanNum - 1;
            DiscoverItemViewFresco.updateLikeCount(view, oldCount, show.zanNum);
            DiscoverItemViewFresco.setLikedState(view, show.zaned);
        }
        if (throwable.getMessage() != null) {
            DiscoverItemViewFresco.showErrorToast(view, throwable);
        }
    }
}
