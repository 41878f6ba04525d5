package unnamed;

import android.content.Context;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.manager.FilterManager;
import java.util.ArrayList;
import java.util.List;
import rx.Observable;

/**
 * Loads the photo editor's filter strip from FilterManager's filters (on the subscriber's scheduler): one FilterItem a filter, in order, its id the filter's number (its place when the id isn't a number). The list is kept in FilterManager.filterItems for the filter panel; the default filter is left out (the strip has its own built-in one, id 0).
 */
public final class FilterListLoader {

    private FilterListLoader() {
    }

    public static Observable<List<FilterItem>> load(final Context context) {
        return Observable.fromCallable(() -> {
            FilterManager manager = FilterManager.getInstance();
            manager.loadAllFilters();
            ArrayList<FilterItem> items = new ArrayList<>();
            List<FilterOption> options = manager.getFilterList();
            FilterOption normal = manager.getDefaultFilter();
            for (int i = 0; i < options.size(); i++) {
                FilterOption option = options.get(i);
                if (normal != null && normal.getId() != null && normal.getId().equals(option.getId())) {
                    continue;
                }
                int id;
                try {
                    id = Integer.parseInt(option.getId());
                } catch (NumberFormatException e) {
                    id = i + 1;
                }
                FilterConfig config = new FilterConfig(id, false, option.getPath());
                items.add(new FilterItem(config, option.getGpuFilter(), option.getTitle(), option.getThumbnail(), items.size()));
            }
            FilterManager.filterItems = items;
            return (List<FilterItem>) items;
        });
    }
}
