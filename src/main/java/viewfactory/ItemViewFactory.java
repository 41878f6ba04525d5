package viewfactory;

import android.content.Context;

import com.quaronia.main.coin.view.RankingBarView_;
import com.quaronia.main.coin.view.RankingEmptyView_;
import com.quaronia.main.coin.view.RankingStarView_;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.live.view.BillTopItemView;
import com.quaronia.main.live.view.TotalIncomeView_;

/**
 * Row views of the gift ranking list, by the view type its IndexedItems carry: 0 star level,
 * 1 ranking tabs, 2 income title, 3 bill row, 5 empty list.
 */
public class ItemViewFactory {

    public BaseItemView create(Context context, int viewType) {
        switch (viewType) {
            case 0:
                return RankingStarView_.build(context);
            case 1:
                return RankingBarView_.build(context);
            case 2:
                return TotalIncomeView_.create(context, null);
            case 3:
                return new BillTopItemView(context);
            case 5:
            default:
                return RankingEmptyView_.build(context);
        }
    }
}
