package unnamed;

import android.view.View;

import com.quaronia.main.activities.ChooseProvinceActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Tap on the current-province row of ChooseProvinceActivity: when a province is shown (its hint is
 * visible), it is picked as the list rows pick theirs, and the screen closes.
 */
public final class ProvinceLayoutClickListener implements View.OnClickListener {

    private final ChooseProvinceActivity activity;

    public ProvinceLayoutClickListener(ChooseProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ChooseProvinceActivity.getProvinceHint(activity).getVisibility() != View.VISIBLE) {
            return;
        }
        AppUtils.setPrefString("user_choose_province", ChooseProvinceActivity.getProvinceText(activity).getText().toString());
        EventBus.getDefault().post(new ProvinceChangedEvent());
        activity.finish();
    }
}
