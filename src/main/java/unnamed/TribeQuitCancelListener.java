package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeSettingActivity;

/**
 * The cancel button of TribeSettingActivity's quit dialog: the dialog closes, the user stays.
 */
public final class TribeQuitCancelListener implements View.OnClickListener {

    public TribeQuitCancelListener(TribeSettingActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
