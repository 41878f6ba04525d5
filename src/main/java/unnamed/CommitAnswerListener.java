package unnamed;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.RegisterTestFragment;
import com.quaronia.main.views.ToastUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The sign-up test's answers were sent (test/commitAnswer): the reply's results fill the two
 * result pages and the end page, and the test goes on to the first result page; a reply without
 * results ends the test on the main screen. A failure is shown and the test stays where it is.
 */
public final class CommitAnswerListener implements ApiRequest.Listener {

    private final WeakReference<RegisterTestFragment> fragmentRef;

    public CommitAnswerListener(RegisterTestFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onResult(JSONObject result) {
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).dismissProgressDialogOnUi();
        RegisterTestData data = RegisterTestData.fromJson(result.optJSONObject("data"));
        if (data.results.isEmpty()) {
            fragment.launchMainActivity();
            return;
        }
        fragment.firstResultView.setData(data, 0);
        fragment.secondResultView.setData(data, 1);
        fragment.endView.setData(data);
        fragment.viewPager.setCurrentItem(2, true);
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        RegisterTestFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissProgressDialogOnUi();
            ToastUtils.show(fragment.getActivity(), com.quaronia.main.R.string.network_error);
        }
    }
}
