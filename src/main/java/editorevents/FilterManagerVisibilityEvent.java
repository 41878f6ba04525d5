package editorevents;

import com.quaronia.main.editor.bean.FilterOption;

import java.util.List;

/**
 * Shows or hides the filter manager with the filters to manage.
 */
public class FilterManagerVisibilityEvent {
    private final boolean visible;
    private final List<FilterOption> filters;

    public FilterManagerVisibilityEvent(boolean visible, List<FilterOption> filters) {
        this.visible = visible;
        this.filters = filters;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<FilterOption> getFilters() {
        return filters;
    }
}
