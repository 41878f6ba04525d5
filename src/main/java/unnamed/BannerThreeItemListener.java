package unnamed;

import com.quaronia.main.fragments.BannerThreeFragment;

import java.lang.ref.WeakReference;

/**
 * BannerThreeFragment's row listener. The wall's thumbnails open their shows themselves, so the
 * ItemListener defaults serve.
 */
public class BannerThreeItemListener implements ItemListener {

    private final WeakReference<BannerThreeFragment> fragmentRef;

    public BannerThreeItemListener(BannerThreeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }
}
