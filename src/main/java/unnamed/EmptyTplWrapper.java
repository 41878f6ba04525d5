package unnamed;

import com.quaronia.main.discovery.data.DiscoverEmptyTpl;

/**
 * Discover list row of an empty-template card.
 */
public class EmptyTplWrapper {

    public DiscoverEmptyTpl tpl;

    public EmptyTplWrapper(DiscoverEmptyTpl tpl) {
        this.tpl = tpl;
    }
}
