/*
 * Maps a tapped Show back to its index in the pager's NiceBoxAdapter. It then logs like or unlike
 * from the current likeStates entry and asks the fragment to toggle it.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.data.NiceBoxBean;
import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * A tap on a show of the nice box likes that show, or takes its like back.
 */
public final class NiceBoxItemListener implements ItemListener {

    private final NiceBoxFragment fragment;

    public NiceBoxItemListener(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    private NiceBoxBean.BaseShow boxShowOf(Show show) {
        for (NiceBoxBean.BaseShow item : ((NiceBoxAdapter) fragment.viewPager.getAdapter()).items) {
            // Matches by identity, so it finds the exact BaseShow whose show filled the tapped
            // page.
            if (item.show == show) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onShowClick(Show show) {
        int pos = -1;
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() instanceof NiceBoxAdapter) {
            // When no item matches, this becomes indexOf(null), which is -1 unless the list holds
            // a null entry.
            pos = ((NiceBoxAdapter) fragment.viewPager.getAdapter()).items.indexOf(boxShowOf(show));
        }
        if (pos < 0 || fragment.likeStates == null || pos >= fragment.likeStates.length) {
            return;
        }
        try {
            // The event is chosen before the toggle, so it names the action taken. A liked page
            // logs "unlike".
            NiceBoxFragment.trackTapped(fragment, fragment.likeStates[pos] ? "unlike" : "like");
            fragment.toggleLike(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
