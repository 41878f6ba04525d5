package editorevents;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * The strength of the current filter was changed.
 */
public class FilterStrengthChangedEvent {
    public final FilterOption filter;

    public FilterStrengthChangedEvent(FilterOption filter) {
        this.filter = filter;
    }
}
