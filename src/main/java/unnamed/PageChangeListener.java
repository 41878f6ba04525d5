package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.RegisterTestFragment;

import java.lang.ref.WeakReference;

/**
 * RegisterTestFragment's pager: once the test has moved to another page, the loading shown
 * while its answers were sent is over.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final WeakReference<RegisterTestFragment> fragmentRef;

    public PageChangeListener(RegisterTestFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onPageSelected(int position) {
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).dismissProgressDialogOnUi();
        }
    }
}
