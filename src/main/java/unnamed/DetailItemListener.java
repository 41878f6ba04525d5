package unnamed;

import com.quaronia.main.fragments.ThreeTabDetailFragment;

import java.lang.ref.WeakReference;

/**
 * ThreeTabDetailFragment's item listener. The thumbnail rows open shows themselves, so every
 * callback keeps ItemListener's empty default.
 */
public class DetailItemListener implements ItemListener {

    private final WeakReference<ThreeTabDetailFragment> fragmentRef;

    public DetailItemListener(ThreeTabDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }
}
