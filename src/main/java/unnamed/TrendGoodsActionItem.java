package unnamed;

import com.quaronia.main.data.enumerable.TrendGoodsAction;

/**
 * A row of TrendGoodsActionAdapter: an "unlike" action gets the unlike row, any other the like row.
 */
public class TrendGoodsActionItem extends AdapterItem<TrendGoodsAction> {

    public static final int TYPE_LIKE = 0;
    public static final int TYPE_UNLIKE = 1;

    public TrendGoodsActionItem(TrendGoodsAction action) {
        super(action != null && "unlike".equals(action.status) ? TYPE_UNLIKE : TYPE_LIKE, action);
    }
}
