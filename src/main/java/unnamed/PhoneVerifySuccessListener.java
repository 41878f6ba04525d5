package unnamed;

import android.content.Intent;

import com.quaronia.main.login.activities.FillVerifyCodeActivity_;
import com.quaronia.main.login.activities.PhoneVerifyActivity;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * The code was sent: the loading ends and the code screen opens with the same "extra" bundle
 * (country, mobile, password, countryInfo). Its OK result closes the phone-verify screen
 * (PhoneVerifyActivity.onActivityResult).
 */
public final class PhoneVerifySuccessListener implements Consumer<JSONObject> {
    public static final int REQUEST_FILL_CODE = 1;

    private final PhoneVerifyActivity activity;

    public PhoneVerifySuccessListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(JSONObject json) {
        activity.dismissProgressDialogOnUi();
        Intent intent = new Intent(activity, FillVerifyCodeActivity_.class);
        intent.putExtra("extra", PhoneVerifyActivity.getExtras(activity));
        activity.startActivityForResult(intent, REQUEST_FILL_CODE);
    }
}
