package unnamed;

import android.content.Context;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.manager.FilterManager;
import java.util.ArrayList;
import java.util.List;
import rx.Observable;

/**
 * Loads the photo editor's filter strip from FilterManager's filters (on the subscriber's scheduler): one FilterItem a filter, in order, its id the filter's number (its place when the id isn't a number). The last list loaded is kept in filterItems for the filter panel.
 */
public final class FilterListLoader {

    public static volatile ArrayList<FilterItem> filterItems = new ArrayList<>();

    private FilterListLoader() {
    }

    public static Observable<List<FilterItem>> load(final Context context) {
        return Observable.fromCallable(() -> {
            FilterManager manager = FilterManager.getInstance();
            manager.loadAllFilters();
            ArrayList<FilterItem> items = new ArrayList<>();
            List<FilterOption> options = manager.getFilterList();
            for (int i = 0; i < options.size(); i++) {
                FilterOption option = options.get(i);
                int id;
                try {
                    id = Integer.parseInt(option.getId());
                } catch (NumberFormatException e) {
                    id = i;
                }
                FilterConfig config = new FilterConfig(id, false, option.getPath());
                items.add(new FilterItem(config, option.getGpuFilter(), option.getTitle(), option.getThumbnail(), i));
            }
            filterItems = items;
            return (List<FilterItem>) items;
        });
    }
}
