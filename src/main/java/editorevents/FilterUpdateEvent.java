package editorevents;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * The photo is drawn again with this filter.
 */
public class FilterUpdateEvent {
    public final FilterOption filter;

    public FilterUpdateEvent(FilterOption filter) {
        this.filter = filter;
    }
}
