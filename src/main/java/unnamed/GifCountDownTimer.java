package unnamed;

import android.os.CountDownTimer;

import com.quaronia.main.activities.OneGifOpenScreenActivity;

/**
 * Display time of the GIF launch screen: when it runs out the main screen opens.
 */
public final class GifCountDownTimer extends CountDownTimer {

    private final OneGifOpenScreenActivity activity;

    public GifCountDownTimer(OneGifOpenScreenActivity activity, long millisInFuture, long countDownInterval) {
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
