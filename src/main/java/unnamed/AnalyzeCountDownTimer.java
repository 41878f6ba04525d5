package unnamed;

import android.os.CountDownTimer;

import com.quaronia.main.fragments.NewUserAnalyzeFragment;

/**
 * The new user's analysis animation: when it ends, the choosing page opens if the recommended
 * tags are there; otherwise it opens as they arrive (AnalyzeErrorHandler).
 */
public class AnalyzeCountDownTimer extends CountDownTimer {
    private final NewUserAnalyzeFragment fragment;

    public AnalyzeCountDownTimer(NewUserAnalyzeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (NewUserAnalyzeFragment.getRecommendTags(fragment) != null) {
            NewUserAnalyzeFragment.navigateToChooseTag(fragment);
        } else {
            NewUserAnalyzeFragment.clearShouldRequest(fragment, false);
        }
    }
}
