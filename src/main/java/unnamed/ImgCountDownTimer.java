package unnamed;

import android.os.CountDownTimer;

import com.quaronia.main.activities.OneImgOpenScreenActivity;

/**
 * Display time of the one-image launch screen: when it runs out the main screen opens.
 */
public final class ImgCountDownTimer extends CountDownTimer {

    private final OneImgOpenScreenActivity activity;

    public ImgCountDownTimer(OneImgOpenScreenActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.openMainScreen();
    }
}
