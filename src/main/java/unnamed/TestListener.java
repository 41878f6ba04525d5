package unnamed;

import com.quaronia.main.fragments.RegisterTestFragment;
import com.quaronia.main.views.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * RegisterTestFragment's pages' listener: a one-choice answer moves the test on, the multi-choice
 * answer is kept and confirmed before it is sent, a result page's submit leads to the next page,
 * and the end page's button opens the main screen.
 */
public final class TestListener implements RegisterTestListener {

    private final WeakReference<RegisterTestFragment> fragmentRef;

    public TestListener(RegisterTestFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onItemSelected(int step, int value) {
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onItemSelected(step, value);
        }
    }

    @Override
    public void onAnswer(String answer) {
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment != null) {
            RegisterTestFragment.setAnswer(fragment, answer);
            RegisterTestFragment.showConfirmDialog(fragment);
        }
    }

    @Override
    public void onSubmit(RegisterTestData.Result result, int position) {
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.viewPager != null) {
            // The result pages sit at pager indexes 2 and 3, the end page at 4.
            fragment.viewPager.setCurrentItem(Math.min(position + 3, 4), true);
        }
    }

    @Override
    public void onFinish() {
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.launchMainActivity();
        }
    }

    @Override
    public void showTips(String tips) {
        ToastUtils.show(tips);
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.show(message);
    }
}
