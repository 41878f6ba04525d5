/*
 * The row's context is read through a weak reference and the goods id from its zan data. The
 * status passed in is not used, so a tap opens the same action screen for like and unlike.
 */
package unnamed;

import android.content.Context;

import com.quaronia.main.activities.TrendGoodsActionActivity_;
import com.quaronia.main.views.TrendGoodsCommentZanView;
import com.quaronia.main.views.TrendGoodsZanView;

import java.lang.ref.WeakReference;

/**
 * Zan tap on the comment screen's zan row: opens the goods' like / unlike list.
 */
public final class ZanClickListener implements TrendGoodsZanView.OnZanClickListener {

    private final TrendGoodsCommentZanView view;

    public ZanClickListener(TrendGoodsCommentZanView view) {
        this.view = view;
    }

    @Override
    public void onZanClick(int zanStatus) {
        WeakReference ref = TrendGoodsCommentZanView.getContextRef(view);
        Object context = ref != null ? ref.get() : null;
        TrendGoodsZanView.ZanData data = TrendGoodsCommentZanView.getData(view);
        // This check also covers a cleared reference, because instanceof is false for null, so no
        // screen opens.
        if (!(context instanceof Context) || data == null) {
            return;
        }
        ((Context) context).startActivity(
                TrendGoodsActionActivity_.intentBuilder((Context) context).setGoodsId(data.goodsId).get());
    }
}
