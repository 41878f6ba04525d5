package editorevents;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * Another filter was picked in the photo editor. showName tells whether its name is shown;
 * strength is the position the filter panel reports with it (0 when none).
 */
public class FilterChangedEvent {
    public final FilterOption filter;
    public final boolean showName;
    public final int strength;

    public FilterChangedEvent(FilterOption filter, boolean showName, int strength) {
        this.filter = filter;
        this.showName = showName;
        this.strength = strength;
    }

    public FilterChangedEvent(FilterOption filter, boolean showName) {
        this(filter, showName, 0);
    }

    public FilterChangedEvent(FilterOption filter) {
        this(filter, true, 0);
    }
}
