package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.quaronia.main.activities.TwoImgOpenScreenActivity;

/**
 * Display time of the first image of the two-image launch screen: when it runs out the brand
 * image replaces it and the brand countdown (LauncherSkipTimer) starts.
 */
public final class LauncherCloseTimer extends CountDownTimer {

    private final TwoImgOpenScreenActivity activity;

    public LauncherCloseTimer(TwoImgOpenScreenActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.imageTwo.setVisibility(View.VISIBLE);
        activity.imageOne.setVisibility(View.GONE);
        TwoImgOpenScreenActivity.startSkipTimer(activity);
    }
}
