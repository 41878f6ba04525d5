package unnamed;

import com.quaronia.main.search.fragments.SearchResultFragment;

/**
 * Clears a SearchResultFragment's search results after its keyword was emptied: the list goes
 * back to the layout without a keyword.
 */
public final class ClearResultTask implements Runnable {

    private final SearchResultFragment fragment;

    public ClearResultTask(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new UpdateLayoutTask(fragment).run();
    }
}
