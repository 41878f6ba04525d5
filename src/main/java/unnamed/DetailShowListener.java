/*
 * Shows ThreeTabDetailFragment's no-shows footer when its adapter reports an empty collection.
 */
package unnamed;

import com.quaronia.main.fragments.ThreeTabDetailFragment;

import java.lang.ref.WeakReference;

/**
 * ThreeTabDetailFragment's adapter callback: an empty collection shows the fragment's no-shows
 * footer.
 */
public class DetailShowListener implements BaseShowAdapter.ShowListener {

    private final WeakReference<ThreeTabDetailFragment> fragmentRef;

    public DetailShowListener(ThreeTabDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onNoShows() {
        ThreeTabDetailFragment fragment = fragmentRef.get();
        // Nothing happens once the fragment has been collected, since only a weak reference is
        // held, or once its view is gone.
        if (fragment != null && fragment.getView() != null) {
            fragment.handleNoShowsView();
        }
    }
}
