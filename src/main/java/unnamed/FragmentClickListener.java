package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.chat.fragment.PaperPlaneFragment;

/**
 * Title bar button of the paper plane page (the first page of the screen): leaves the screen.
 */
public final class FragmentClickListener implements View.OnClickListener {

    private final PaperPlaneFragment fragment;

    public FragmentClickListener(PaperPlaneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
