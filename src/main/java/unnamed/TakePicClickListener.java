package unnamed;

import android.content.Context;
import android.view.View;
import com.quaronia.main.views.trendgoodsview.TrendGoodsTakePicView_;

/**
 * The take-picture tile of a trend goods detail: asks the host screen to start the goods' photo.
 */
public final class TakePicClickListener implements View.OnClickListener {

    private final TrendGoodsTakePicView_ owner;

    public TakePicClickListener(TrendGoodsTakePicView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.getContext();
        if (context instanceof GoodsDetailListener) {
            ((GoodsDetailListener) context).toggleFavorite();
        }
    }
}
