/*
 * Maps a search list view type number to a newly built item view.
 */
package app.search.factory;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.search.views.SearchMsgItemView_;
import com.quaronia.main.search.views.SearchResultItemView_;
import com.quaronia.main.search.views.SearchResultTitleItemView_;
import com.quaronia.main.search.views.SearchingItemView_;

/**
 * 搜索item工厂类
 */
public class SearchItemViewFactory {

    public BaseItemView createItemView(Context context, int viewType) {
        BaseItemView baseItemView = null;
        // Types 1 and 2 share the result view, and types 3 and 5 share the message view. Any
        // number outside 0 to 5 falls through and returns null, so callers must handle that case.
        switch (viewType) {
            case 0:
                baseItemView = SearchResultTitleItemView_.build(context);
                break;
            case 1:
            case 2:
                baseItemView = SearchResultItemView_.create(context);
                break;
            case 3:
            case 5:
                baseItemView = SearchMsgItemView_.create(context);
                break;
            case 4:
                baseItemView = SearchingItemView_.build(context);
                break;
        }
        return baseItemView;
    }
}
