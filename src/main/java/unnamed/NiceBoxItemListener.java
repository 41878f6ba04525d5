package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * A tap on a show of the nice box likes it, or takes the like back.
 */
public final class NiceBoxItemListener implements ItemListener {

    private final NiceBoxFragment fragment;

    public NiceBoxItemListener(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowClick(Show show) {
        int pos = fragment.viewPager == null ? -1 : fragment.viewPager.getCurrentItem();
        if (pos < 0 || fragment.likeStates == null || pos >= fragment.likeStates.length) {
            return;
        }
        try {
            NiceBoxFragment.trackTapped(fragment, fragment.likeStates[pos] ? "unlike" : "like");
            fragment.toggleLike(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
