package editorevents;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * Shows the photo without (show false) or with its filter again.
 */
public class OriginalFilterEvent {
    public final boolean show;
    public final FilterOption filter;

    public OriginalFilterEvent(boolean show, FilterOption filter) {
        this.show = show;
        this.filter = filter;
    }
}
