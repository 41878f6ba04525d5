package unnamed;

import com.quaronia.main.fragments.NewUserChooseTagFragment;

import org.json.JSONObject;

/**
 * The tag loader of the new user's choosing page: a failed load gives the refresh button back.
 */
public class TagLoadListener implements ApiRequest.Listener {
    private final NewUserChooseTagFragment fragment;

    public TagLoadListener(NewUserChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject result) {
        NewUserChooseTagFragment.getConfirmButton(fragment).setEnabled(true);
    }

    @Override
    public void onError(Throwable error) {
        ErrorLogger.log(error);
        NewUserChooseTagFragment.getConfirmButton(fragment).setEnabled(true);
    }
}
