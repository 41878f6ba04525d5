package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.quaronia.main.activities.TwoImgOpenScreenActivity;

/**
 * Brand image countdown of the two-image launch screen: the skip label appears on the tick whose
 * remaining whole seconds equal brandStay - 1, and the main screen opens when it runs out.
 */
public final class LauncherSkipTimer extends CountDownTimer {

    private final TwoImgOpenScreenActivity activity;

    public LauncherSkipTimer(TwoImgOpenScreenActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.launcherConfig != null && millisUntilFinished / 1000 == activity.launcherConfig.brandStay - 1) {
            activity.skipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        activity.openMainScreen();
    }
}
