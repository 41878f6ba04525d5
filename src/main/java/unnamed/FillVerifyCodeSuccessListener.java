package unnamed;

import android.app.Activity;

import com.quaronia.main.login.activities.FillVerifyCodeActivity;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * A login code was sent to the number: the code screen may now submit, and its host shows the
 * "code sent" dialog with the number.
 */
public final class FillVerifyCodeSuccessListener implements Consumer<JSONObject> {

    private final FillVerifyCodeFragment fragment;

    public FillVerifyCodeSuccessListener(FillVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(JSONObject json) {
        fragment.dismissProgress();
        fragment.codeSent = true;
        Object ref = FillVerifyCodeFragment.getActivityRef(fragment) != null
                ? FillVerifyCodeFragment.getActivityRef(fragment).get() : null;
        if (ref instanceof FillVerifyCodeActivity && !((Activity) ref).isFinishing()) {
            FillVerifyCodeActivity activity = (FillVerifyCodeActivity) ref;
            FillVerifyCodeActivity.showVerifyDialog(activity, FillVerifyCodeActivity.getMobile(activity));
        }
    }
}
