package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.ThreeTabDetailFragment;
import com.quaronia.main.helpers.listeners.ShowCommentListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * ThreeTabDetailFragment's item listener. A tapped thumbnail opens its show through the host
 * activity (a ShowCommentListener); the other callbacks keep ItemListener's empty defaults.
 */
public class DetailItemListener implements ItemListener {

    private final WeakReference<ThreeTabDetailFragment> fragmentRef;

    public DetailItemListener(ThreeTabDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onShowListClick(List<Show> shows, int index) {
        ThreeTabDetailFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() instanceof ShowCommentListener) {
            ((ShowCommentListener) fragment.getActivity()).onShowListLoaded(shows, index, fragment.getPageType(), new JSONObject());
        }
    }
}
